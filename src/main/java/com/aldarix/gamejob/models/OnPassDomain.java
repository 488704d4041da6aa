/*
 * Holds a total count and a list of pass entries from the TotalCnt and List keys; the list getter
 * returns null if List was absent.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class OnPassDomain extends CommonDomain {

	@SerializedName("TotalCnt")
	private int mTotalCnt;
	
	@SerializedName("List")
	private ArrayList<OnPassItem> mOnPassList;
	
	public ArrayList<OnPassItem> getOnPassList() {
		return mOnPassList;
	}

	public int getTotalCnt() {
		return mTotalCnt;
	}
	
}
