package com.aldarix.gamejob.models;

import com.aldarix.gamejob.lib.util.JKUtils;

public class ProjectCountItem extends CommonItem {

	private int mCount;
	
	public ProjectCountItem(int type, int count){
		super(type);
		mCount = count;
	}

	public int getCount() {
		return mCount;
	}

	/**
	 * Formatted again on every call, so a setCount change shows up at once.
	 */
	public String getCountString(){
		return JKUtils.CountNumberFromat(mCount);
	}
	
	public void setCount(int count) {
		mCount = count;
	}
	
}
