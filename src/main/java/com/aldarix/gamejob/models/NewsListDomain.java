/*
 * One page of news parsed by Gson, with the page number, the news entries and the news category
 * codes.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class NewsListDomain extends CommonDomain {
	
	@SerializedName("Page")
	private int mPage;

	@SerializedName("NewsList")
	private ArrayList<NewsItem> mNewsLIst;
	
	@SerializedName("NewsCategories")
	private ArrayList<CodePartItem> mNewsCategories;
	
	public ArrayList<NewsItem> getNewsLIst() {
		return mNewsLIst;
	}

	/**
	 * Returns 0 for a missing list, while getNewsLIst then returns null.
	 */
	public int getNewsLIstSize() {
		return mNewsLIst == null ? 0 : mNewsLIst.size();
	}

	public int getPage() {
		return mPage;
	}

	public ArrayList<CodePartItem> getNewsCategories(){
		return mNewsCategories;
	}

}
