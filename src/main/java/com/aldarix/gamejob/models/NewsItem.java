/*
 * One news entry read by Gson from the keys on its fields, with read-only getters; the
 * constructors only pass an optional view type to the parent.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class NewsItem extends CommonItem {

	@SerializedName("DetailsUrl")
	private String mDetailsUrl;
	
	@SerializedName("Idx")
	private int mIdx;
	
	@SerializedName("NewsCategory")
	private int mNewsCategory;
	
	@SerializedName("Subject")
	private String mSubject;
	
	@SerializedName("Content")
	private String mContent;
	
	/**
	 * Kept as the raw string from the JSON; no date parsing happens here.
	 */
	@SerializedName("NewsDate")
	private String mNewsDate;
	
	@SerializedName("ImagePath")
	private String mImagePath;
	
	public NewsItem() {
		super();
	}
	/**
	 * The no-argument form leaves the type to the parent's default.
	 */
	public NewsItem(int type) {
		super(type);
	}

	public int getIdx() {
		return mIdx;
	}

	public String getSubject() {
		return mSubject;
	}

	public String getContent() {
		return mContent;
	}

	public String getDetailsUrl() {
		return mDetailsUrl;
	}

	public String getNewsDate() {
		return mNewsDate;
	}

	public String getImagePath() {
		return mImagePath;
	}

	public int getNewsCategory() {
		return mNewsCategory;
	}

}
