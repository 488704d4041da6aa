/*
 * One resume entry read by Gson: number, title, default flag and edit date, all read-only. The
 * constructor leaves the view type to the parent's no-argument constructor.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class ResumeItem extends CommonItem {

	@SerializedName("R_No")
	private int mRNo;
	
	@SerializedName("R_Title")
	private String mRTitle;
	
	@SerializedName("IsDefault")
	private boolean mIsDefault;
	
	@SerializedName("Edit_Date")
	private String mEditDate;
	
	public ResumeItem() {
	}

	public int getRNo() {
		return mRNo;
	}

	public String getRTitle() {
		return mRTitle;
	}

	public String getEditDate() {
		return mEditDate;
	}

	public boolean isDefault() {
		return mIsDefault;
	}

}
