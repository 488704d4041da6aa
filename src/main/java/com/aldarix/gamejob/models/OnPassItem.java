/*
 * One pass entry read by Gson from the keys on its fields, with read-only getters; dates stay as
 * the raw strings from the JSON.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class OnPassItem extends CommonItem {

	@SerializedName("GI_No")
	private int mGINo;
	
	@SerializedName("C_ID")
	private String mCID;
	
	@SerializedName("GI_Title")
	private String mGITitle;
	
	@SerializedName("R_Title")
	private String mRTitle;
	
	@SerializedName("Pass_Date")
	private String mPassDate;
	
	@SerializedName("GI_End_Date")
	private String mGIEndDate;
	
	@SerializedName("Pass_No")
	private int mPassNo;
	
	@SerializedName("Pass_Divice")
	private String mPassDivice;
	
	@SerializedName("C_Name")
	private String mCName;
	
	/**
	 * False when the key is absent, as the boolean keeps its default.
	 */
	@SerializedName("IsResumeRead")
	private boolean mIsResumeRead;
	
	/**
	 * Fixes the view type at 148 for every instance, since no constructor takes a type.
	 */
	public OnPassItem(){
		setType(148);
	}
	
	public String getPassDivice(){
		return mPassDivice;
	}

	public String getPassDate() {
		return mPassDate;
	}

	public boolean isResumeRead() {
		return mIsResumeRead;
	}

	public String getRTitle() {
		return mRTitle;
	}

	public String getGIEndDate() {
		return mGIEndDate;
	}

	public String getGITitle() {
		return mGITitle;
	}

	public int getGINo() {
		return mGINo;
	}

	public String getCName() {
		return mCName;
	}

	public String getCID(){
		return mCID;
	}

	public int getPassNo() {
		return mPassNo;
	}
	
}
