/*
 * Describes one gallery post as read from JSON: Gson fills each field from the key in its
 * annotation, and most values are then only read through getters. The like, read and reply counts
 * also have setters, so a held item can be changed in place without deserializing it again. The
 * index constructor hands its argument to CommonItem, while Gson builds instances through the
 * no-argument one.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class GalleryItem extends CommonItem {

	@SerializedName("idx")
	private int mIdx;
	@SerializedName("M_ID")
	private String mM_ID;
	@SerializedName("Design_Category")
	private String mDesign_Category;
	@SerializedName("Design_Category_Name")
	private String mDesign_Category_Name;
	@SerializedName("Design_Title")
	private String mDesign_Title;
	@SerializedName("Design_Tool")
	private String mDesign_Tool;
	@SerializedName("Design_S_YM")
	private String mDesign_S_YM;
	@SerializedName("Design_E_YM")
	private String mDesign_E_YM;
	/**
	 * Design_Div, Design_Staff, From_Portfolio, Design_Goodcount, Design_Readcount and Re_Cnt are
	 * ints, so a missing key leaves them at 0 rather than null.
	 */
	@SerializedName("Design_Div")
	private int mDesign_Div;
	@SerializedName("Design_Staff")
	private int mDesign_Staff;
	@SerializedName("Design_Content")
	private String mDesign_Content;
	
	/**
	 * HtmlContent and DetailsContentUrl are separate keys from Design_Content; each getter returns
	 * only its own field, with no fallback between them.
	 */
	@SerializedName("HtmlContent")
	private String mHtmlContent;
	
	@SerializedName("Design_FileName")
	private String mDesign_FileName;
	@SerializedName("Design_FilePath_Name")
	private String mDesign_FilePath_Name;
	@SerializedName("Design_S_FilePath_Name")
	private String mDesign_S_FilePath_Name;
	@SerializedName("Design_From")
	private String mDesign_From;
	@SerializedName("Design_Goodcount")
	private int mDesign_Goodcount;
	@SerializedName("Design_Readcount")
	private int mDesign_Readcount;
	@SerializedName("W_Date")
	private String mW_Date;
	@SerializedName("E_Date")
	private String mE_Date;
	@SerializedName("From_Portfolio")
	private int mFrom_Portfolio;
	@SerializedName("Re_Cnt")
	private int mRe_Cnt;
	
	@SerializedName("IsOwner")
	private boolean mIsOwner;
	@SerializedName("DetailsContentUrl")
	private String mDetailsContentUrl;
	
	public GalleryItem() {}

	public GalleryItem(int index) {
		super(index);
	}

	public int getIdx() {
		return mIdx;
	}

	public String getDesign_Category() {
		return mDesign_Category;
	}
	
	public String getDesign_Category_Name() {
		return mDesign_Category_Name;
	}
	
	public String getM_ID() {
		return mM_ID;
	}

	public String getDesign_Title() {
		return mDesign_Title;
	}

	public String getDesign_Tool() {
		return mDesign_Tool;
	}

	public String getDesign_S_YM() {
		return mDesign_S_YM;
	}
	
	public String getDesign_E_YM() {
		return mDesign_E_YM;
	}

	public int getDesign_Div() {
		return mDesign_Div;
	}
	
	public int getDesign_Staff() {
		return mDesign_Staff;
	}
	
	public String getDesign_Content() {
		return mDesign_Content;
	}
	
	public String getHtmlContent() {
		return mHtmlContent;
	}

	public String getDesign_FileName() {
		return mDesign_FileName;
	}
	
	public String getDesign_FilePath_Name() {
		return mDesign_FilePath_Name;
	}

	public String getDesign_S_FilePath_Name() {
		return mDesign_S_FilePath_Name;
	}
	
	
	public String getDesign_From() {
		return mDesign_From;
	}
	
	public int getDesign_Goodcount() {
		return mDesign_Goodcount;
	}

	public int getDesign_Readcount() {
		return mDesign_Readcount;
	}

	public String getW_Date() {
		return mW_Date;
	}
	
	public String getE_Date() {
		return mE_Date;
	}
	
	public int getFrom_Portfolio() {
		return mFrom_Portfolio;
	}
	
	public int getRe_Cnt() {
		return mRe_Cnt;
	}
	
	/**
	 * Overwrites the count read from Re_Cnt; for example, a call with 5 makes getRe_Cnt return 5
	 * until the item is deserialized again.
	 */
	public void setRe_Cnt(int cnt) {
		mRe_Cnt = cnt;
	}
	
	
	public String getDetailsContentUrl() {
		return mDetailsContentUrl;
	}
	
	/**
	 * Setter for the value read by getDesign_Goodcount; the capital C in Count differs from the
	 * getter, which matters when searching for callers.
	 */
	public void setDesign_GoodCount(int value)
	{
		mDesign_Goodcount=value;
	}
	
	public void setDesign_ReadCount(int value)
	{
		mDesign_Readcount=value;
	}
	
	/**
	 * True only when the JSON sent IsOwner as true; an absent key leaves it false.
	 */
	public boolean isOwner() {
		return mIsOwner;
	}
	
}
