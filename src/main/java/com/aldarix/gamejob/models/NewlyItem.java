/*
 * List row with a title, a string code and an integer ID; the constructor sets its view type
 * through setType rather than the parent constructor.
 */
package com.aldarix.gamejob.models;

public class NewlyItem extends CommonItem {

	private String mTitle = null;
	private String mCode = null;
	private int mID;

	public NewlyItem(int type){
		setType(type);
	}
	
	public String getTitle() {
		return mTitle;
	}

	public String getCode() {
		return mCode;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setCode(String code) {
		mCode = code;
	}

	public int getID() {
		return mID;
	}

	public void setID(int iD) {
		mID = iD;
	}
	
	
	
}
