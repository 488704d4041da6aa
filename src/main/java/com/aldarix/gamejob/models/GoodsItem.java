/*
 * Represents one job posting summary: Gson fills the posting number, title, company, logo, end
 * date and scrap state from the annotated keys, and setters let the same object be built or
 * altered by hand. The constructors pass an index to CommonItem, and the two-argument form also
 * sets the inherited mIsRight flag.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class GoodsItem extends CommonItem {

	@SerializedName("GI_No")
	private int mGINo;
	@SerializedName("GI_Title")
	private String mTitle;
	@SerializedName("C_Logo_Image")
	private String mImageUrl;
	@SerializedName("C_ID")
	private String mCID;
	@SerializedName("C_Name")
	private String mCompanyName;
	@SerializedName("GI_End_Date")
	private String mGIEndDate;
	@SerializedName("IsScrap")
	private boolean mIsScrap;
	/**
	 * Scrap_Idx has only a getter; an absent key leaves it 0, just as an absent IsScrap leaves the
	 * flag false.
	 */
	@SerializedName("Scrap_Idx")
	private int mScrapIdx;
	
	@SerializedName("GI_Carrer")
	private String mGICarrer;
	@SerializedName("GI_Game_Divice")
	private String mGIGame_Divice;
	
	
	
	public GoodsItem() {}

	public GoodsItem(int index) {
		super(index);
	}
	
	public GoodsItem(int index,boolean isRight) {
		super(index);
		mIsRight = isRight;
	}

	

	public String getTitle() {
		return mTitle;
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}

	public String getImageUrl() {
		return  mImageUrl;
	}
	
	public void setImageUrl(String imageUrl) {
		 mImageUrl = imageUrl;
	}
	
	public String getCID() {
		return mCID;
	}

	public void setCID(String cid) {
		mCID = cid;
	}
	
	public String getCompanyName() {
		return  mCompanyName;
	}
	
	public void setCompanyName(String companyName) {
		 mCompanyName = companyName;
	}
	
	
	public int getGINo() {
		return  mGINo;
	}
	
	/**
	 * Decimal text of GI_No; for example, 1234 becomes "1234", and an absent key gives "0".
	 */
	public String getGINoString() {
		return  Integer.toString(mGINo);
	}
	
	public void setGINo(int GINo) {
		 mGINo = GINo;
	}
	
	
	public String getGIEndDate() {
		return mGIEndDate;
	}

	public void setGIEndDate(String start) {
		mGIEndDate = start;
	}
	
	public boolean isScrap() {
		return mIsScrap;
	}
	
	public void setIsScrap(boolean isScrap) {
		 mIsScrap = isScrap;
	}
	
	
	public String getGICarrer() {
		return mGICarrer;
	}
	public String getGIGame_Divice() {
		return mGIGame_Divice;
	}
	
	public int getScrapIdx() {
		return  mScrapIdx;
	}
	
}
