/*
 * Holds one page of gallery posts together with the gallery category list, the category code and
 * the LastIdx value, all filled by Gson.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class GalleryListDomain extends CommonDomain {

	@SerializedName("GalleryList")
	private ArrayList<GalleryItem> mGalleryLIst;

	@SerializedName("CategoryCode")
	private int mCategoryCode;
	
	@SerializedName("LastIdx")
	private int mLastID;
	
	@SerializedName("GalleryCategories")
	private ArrayList<CodePartItem> mGalleryCategories;
	
	public ArrayList<GalleryItem> getGalleryLIst() {
		return mGalleryLIst;		
	}
	
	/**
	 * Calls size() on the list directly, so it may only be used when GalleryList was present in
	 * the response; otherwise it throws NullPointerException.
	 */
	public int getGalleryListSize() {
		return mGalleryLIst.size();	
	}
	
	public int getCategoryCode() {
		return mCategoryCode;
	}
	
	public int getLastID() {
		return mLastID;
	}
	
	public ArrayList<CodePartItem> getGalleryCategories() {
		return mGalleryCategories;
	}
	
	private int getGalleryCategoriesSize() {
		return mGalleryCategories.size();	
	}
}
