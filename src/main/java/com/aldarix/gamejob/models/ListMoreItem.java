/*
 * List row holding a title and an integer code, with its view type passed to the parent
 * constructor.
 */
package com.aldarix.gamejob.models;

public class ListMoreItem extends CommonItem {

	private String mTitle = null;
	private int mCode;
	
	public ListMoreItem(){}
	
	public ListMoreItem(int type){
		super(type);
	}
	
	/**
	 * Also sets the inherited mIsRight flag.
	 */
	public ListMoreItem(int type, boolean isRight){
		super(type);
		mIsRight = isRight;
	}
	
	public String getTitle(){
		return mTitle;
	}
	public void setTitle(String title){
		mTitle = title;
	}
	public int getCode(){
		return mCode;
	}
	public void setCode(int code){
		mCode = code;
	}
	
}
