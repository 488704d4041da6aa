/*
 * Menu entry with a name, code, parent code, depth level and resource id; init maps the level to a
 * view type and then stores the other values.
 */
package com.aldarix.gamejob.models;

public class MenuItem extends CommonItem {

	private String mName 	= null;
	private int mCode;
	private int mLevel;
	private int mResId;
	private int mParentCode;
	
	public MenuItem(){
	}
	
	/**
	 * Sets the inherited first and last flags and the resource id, then hands the rest to init.
	 */
	public MenuItem(String name, int code, int parentCode, int level, int resId, boolean isFirst, boolean isLast){
		mIsFirst 	= isFirst;
		mIsLast		= isLast;
		mResId		= resId;
		init(name, code, parentCode, level);
	}
	
	/**
	 * Leaves the resource id at 0.
	 */
	public MenuItem(String name, int code, int parentCode, int level){
		init(name, code, parentCode, level);
	}
	
	public void init(String name, int code, int parentCode, int level){
		// view type by menu depth; -1 is the header
		if(level==0){
			setType(131);
		}else if(level==1){
			setType(132);
		}else if(level==2){
			setType(133);
		}else if(level==-1){
			setType(134);
		}
		// Any level other than -1, 0, 1 or 2 leaves the type unchanged, yet the level is still
		// stored.
		setName(name);
		setCode(code);
		setLevel(level);
		setParentCode(parentCode);
	}
	
	public int getCode(){
		return mCode;
	}
	
	public void setCode(int code){
		mCode = code;
	}
	
	public int getParentCode(){
		return mParentCode;
	}
	
	public void setParentCode(int code){
		mParentCode = code;
	}
	
	public String getName(){
		return mName;
	}
	
	public void setName(String name){
		mName = name;
	}
	
	public int getLevel(){
		return mLevel;
	}
	
	public void setLevel(int level){
		mLevel = level;
	}
	
	public int getResId(){
		return mResId;
	}
	
	public void setResId(int resId){
		mResId = resId;
	}
	
	
}
