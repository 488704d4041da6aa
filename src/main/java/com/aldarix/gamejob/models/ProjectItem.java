/*
 * One project entry read by Gson from the keys on its fields: contact details, title, request and
 * work types, Game_Divice and Game_Genre values, member count, pay, request dates, period,
 * content, summary, and scrap and end state. Most fields only have getters; the scrap flag, end
 * date, work type, request type, title and M_Idx also have setters, so those values can be changed
 * locally after parsing without a new response.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class ProjectItem extends CommonItem {
	
	@SerializedName("M_Idx")
	private int mMIdx;
	
	@SerializedName("HR_Name")
	private String mHRName;
	
	@SerializedName("HR_Phone")
	private String mHRPhone;
	
	@SerializedName("HR_CName")
	private String mHRCName;
	
	@SerializedName("HR_CellPhone")
	private String mHRCellPhone;
	
	@SerializedName("HR_Email")
	private String mHREmail;
	
	@SerializedName("Project_Title")
	private String mProjectTitle;
	
	@SerializedName("Req_Type")
	private String mReqType;
	
	@SerializedName("Game_Divice")
	private String mGameDivice;
	
	@SerializedName("Game_Genre")
	private String mGameGenre;
	
	@SerializedName("Work_Type")
	private String mWorkType;
	
	/**
	 * The only count field; Pay and the other descriptive values stay raw strings.
	 */
	@SerializedName("Member_Cnt")
	private int mMemberCnt;
	
	@SerializedName("Pay")
	private String mPay;
	
	@SerializedName("Req_Start_Date")
	private String mReqStartDate;
	
	@SerializedName("Req_End_Date")
	private String mReqEndDate;
	
	@SerializedName("Project_Period")
	private String mProjectPeriod;
	
	/**
	 * Changed locally through setIsScrap; false when the key is absent.
	 */
	@SerializedName("IsScrap")
	private boolean mIsScrap;
	
	@SerializedName("IsEnd")
	private boolean mIsEnd;
	
	@SerializedName("End_Date")
	private String mEndDate;
	
	@SerializedName("Content")
	private String mContent;
	
	@SerializedName("Summary")
	private String mSummary;
	
	/**
	 * 0 when Scrap_Idx is absent, as the int keeps its default.
	 */
	@SerializedName("Scrap_Idx")
	private int mScrapIdx;
	
	/**
	 * Gson can construct through this no-argument form; the other passes a view type to the
	 * parent.
	 */
	public ProjectItem() {
		super();
	}

	public ProjectItem(int type) {
		super(type);
	}

	public boolean isScrap() {
		return mIsScrap;
	}

	public void setIsScrap(boolean isScrap) {
		mIsScrap = isScrap;
	}
	
	public String getEndDate() {
		return mEndDate;
	}

	/**
	 * Stores the value as given, with no date check; the parameter shadows the field, hence this.
	 */
	public void setEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	public String getWorkType() {
		return mWorkType;
	}

	public void setWorkType(String mWorkType) {
		this.mWorkType = mWorkType;
	}

	public String getReqType() {
		return mReqType;
	}

	public void setReqType(String mReqType) {
		this.mReqType = mReqType;
	}

	public String getProjectTitle() {
		return mProjectTitle;
	}

	public void setProjectTitle(String mProjectTitle) {
		this.mProjectTitle = mProjectTitle;
	}

	public int getMIdx() {
		return mMIdx;
	}

	public void setMIdx(int mMIdx) {
		this.mMIdx = mMIdx;
	}

	public String getGameDivice() {
		return mGameDivice;
	}

	public String getGameGenre() {
		return mGameGenre;
	}

	public int getMemberCnt() {
		return mMemberCnt;
	}

	public String getPay() {
		return mPay;
	}

	public String getReqStartDate() {
		return mReqStartDate;
	}

	public String getReqEndDate() {
		return mReqEndDate;
	}

	public String getProjectPeriod() {
		return mProjectPeriod;
	}

	public String getHRName() {
		return mHRName;
	}

	public String getHRPhone() {
		return mHRPhone;
	}

	public String getHRCName() {
		return mHRCName;
	}

	public String getHRCellPhone() {
		return mHRCellPhone;
	}

	public String getHREmail() {
		return mHREmail;
	}

	public boolean isEnd() {
		return mIsEnd;
	}

	public String getSummary() {
		return mSummary;
	}

	public String getContent() {
		return mContent;
	}

	public int getScrapIdx() {
		return mScrapIdx;
	}
	
	
}
