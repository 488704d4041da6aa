/*
 * Holds a total count and a list of scout entries parsed by Gson; getScoutList returns null when
 * the List key is absent.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class ScoutDomain extends CommonDomain{

	@SerializedName("TotalCnt")
	private int mTotalCnt;
	
	@SerializedName("List")
	private ArrayList<ScoutItem> mScoutList;
	
	public int getTotalCnt() {
		return mTotalCnt;
	}

	public ArrayList<ScoutItem> getScoutList() {
		return mScoutList;
	}
	
}
