package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class NoticeItem extends CommonItem {

	@SerializedName("Idx")
	private int mIdx;

	@SerializedName("ViewUrl")
	private String ViewUrl;

	@SerializedName("Title")
	private String Title;

	@SerializedName("RegDate")
	private String RegDate;

	@SerializedName("ReadCount")
	private int ReadCount;

	/**
	 * Gson calls this constructor, so every deserialized notice carries view type 153.
	 */
	public NoticeItem() {
		setType(153);
	}
	
	public int getIdx() {
		return mIdx;
	}

	/**
	 * Null becomes "". Only the literal &nbsp; is replaced, so "A&nbsp;B" gives "A B" and any
	 * other entity is left as it is.
	 */
	public String getTitle() {
		if( Title == null ) return "";
		return Title.replace("&nbsp;", " ");
	}

	public String getRegDate() {
		return RegDate;
	}

	public int getReadCount() {
		return ReadCount;
	}

	public String getViewUrl() {
		return ViewUrl;
	}
	
}
