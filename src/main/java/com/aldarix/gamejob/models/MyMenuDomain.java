/*
 * Holds seven integer counters parsed by Gson from the keys named on each field, such as pass,
 * talk, scrap, resume and scout counts. Only getters are defined, and a key missing from the JSON
 * leaves its counter at 0, the Java default for int.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

public class MyMenuDomain extends CommonDomain {

	@SerializedName("OnPassCnt")
	private int mOnPassCnt;
	@SerializedName("MyTalkCnt")
	private  int mMyTalkCnt;
	@SerializedName("MyResumeReadCnt")
	private int mMyResumeReadCnt;
	@SerializedName("ProjectScrapCnt")
	private int mProjectScrapCnt;
	@SerializedName("GIScrapCnt")
	private int mGIScrapCnt;
	@SerializedName("ResumeCnt")
	private int mResumeCnt;
	
	@SerializedName("ScoutCnt")
	private int mScoutCnt;

	public int getOnPassCnt() {
		return mOnPassCnt;
	}

	public int getScoutCnt(){
		return mScoutCnt;
	}
	
	public int getGIScrapCnt() {
		return mGIScrapCnt;
	}

	public int getProjectScrapCnt() {
		return mProjectScrapCnt;
	}
	
	public int getResumeCnt(){
		return mResumeCnt;
	}

	public int getMyTalkCnt() {
		return mMyTalkCnt;
	}
	
	public int getMyResumeReadCnt(){
		return mMyResumeReadCnt;
	}
	
	
}
