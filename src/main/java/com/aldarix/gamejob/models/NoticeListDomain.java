/*
 * One page of notices parsed by Gson: the CPage value and the notice list.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class NoticeListDomain extends CommonDomain {
	
	@SerializedName("CPage")
	private int mPage;

	@SerializedName("NoticeList")
	private ArrayList<NoticeItem> mNoticeList;
	
	/**
	 * Calls size() directly, so it needs the NoticeList key to have been present.
	 */
	public int getNoticeListSize() {
		return mNoticeList.size();
	}

	public int getPage() {
		return mPage;
	}

	public ArrayList<NoticeItem> getNoticeList(){
		return mNoticeList;
	}
	
}
