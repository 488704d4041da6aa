/*
 * One page of projects parsed by Gson, with the CPage value, the total count and the project list.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class ProjectListDomain extends CommonDomain {
	@SerializedName("CPage")
	private int mCPage;

	@SerializedName("List")
	private ArrayList<ProjectItem> mList;
	
	@SerializedName("TotalCnt")
	private int mTotalCount;
	
	public ArrayList<ProjectItem> getList() {
		return mList;
	}
	/**
	 * Returns 0 for a missing list, whereas getList then returns null.
	 */
	public int getListSize() {
		return (mList==null)?0:mList.size();
	}
	public int getTotalCount() {
		return mTotalCount;
	}
	public int getCPage(){
		return mCPage;
	}
}
