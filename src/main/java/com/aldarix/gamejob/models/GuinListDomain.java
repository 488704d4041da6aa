/*
 * Holds one Gson-parsed page of goods with the current page, the total count, a general list,
 * three more goods lists and a category list. Every goods list getter returns a new empty list
 * when its key was absent from the JSON, and each size getter returns 0 then, so callers can loop
 * without null checks.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class GuinListDomain extends CommonDomain {
	@SerializedName("CPage")
	private int mCPage;

	@SerializedName("List")
	private ArrayList<GoodsItem> mList;
	
	@SerializedName("TotalCnt")
	private int mTotalCount;
	
	@SerializedName("SwordList")
	private ArrayList<GoodsItem> mSwordList;
	
	@SerializedName("ShieldList")
	private ArrayList<GoodsItem> mShieldList;
	
	@SerializedName("ArmorList")
	private ArrayList<GoodsItem> mArmorList;

	@SerializedName("GuinList")
	private ArrayList<GoodsItem> mGuinList;
	
	@SerializedName("CtgrList")
	private ArrayList<CodePartItem> mCodePartList;
	
	/**
	 * The empty list handed back for a missing field is new on each call and never stored, so
	 * anything added to it is lost.
	 */
	public ArrayList<GoodsItem> getSwordList(){
		return (mSwordList==null)?new ArrayList<GoodsItem>():mSwordList;
	}
	public int getSwordListSize(){
		return (mSwordList==null)?0:mSwordList.size();
	}
	public ArrayList<GoodsItem> getShieldList(){
		return (mShieldList==null)?new ArrayList<GoodsItem>():mShieldList;
	}
	public int getShieldListSize(){
		return (mShieldList==null)?0:mShieldList.size();
	}
	public ArrayList<GoodsItem> getArmorList(){
		return (mArmorList==null)?new ArrayList<GoodsItem>():mArmorList;
	}
	public int getArmorListSize(){
		return (mArmorList==null)?0:mArmorList.size();
	}
	
	public ArrayList<GoodsItem> getList() {
		return (mList==null)?new ArrayList<GoodsItem>():mList;
	}
	public int getListSize() {
		return (mList==null)?0:mList.size();
	}
	public int getTotalCount() {
		return mTotalCount;
	}
	public int getCPage(){
		return mCPage;
	}
	
	/**
	 * Unlike the goods list getters, returns null when CtgrList was absent.
	 */
	public ArrayList<CodePartItem> getCodePartList(){
		return mCodePartList;
	}
	
	public ArrayList<GoodsItem> getGuinList() {
		return (mGuinList==null)?new ArrayList<GoodsItem>():mGuinList;
	}
	public int getGuinListSize() {
		return (mGuinList==null)?0:mGuinList.size();
	}
}
