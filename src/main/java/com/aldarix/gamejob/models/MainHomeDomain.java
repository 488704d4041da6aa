/*
 * Holds the main home response lists parsed by Gson: two lists of special items and two of goods
 * items.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class MainHomeDomain extends CommonDomain{
	@SerializedName("SpecialPlusList")
	private ArrayList<SpecialItem> SpecialPlusList;
	
	@SerializedName("SpecialList")
	private ArrayList<SpecialItem> SpecialList;
	
	@SerializedName("PremiumList")
	private ArrayList<GoodsItem> PremiumList;
	
	@SerializedName("HotList")
	private ArrayList<GoodsItem> HotList;
	
	/**
	 * This and the other getters return the parsed list as is, so a list absent from the JSON
	 * comes back as null.
	 */
	public ArrayList<SpecialItem> getSpecialPlusList(){
		return SpecialPlusList;
	}
	
	public ArrayList<SpecialItem> getSpecialList(){
		return SpecialList;
	}
	
	public ArrayList<GoodsItem> getPremiumList(){
		return PremiumList;
	}
	
	public ArrayList<GoodsItem> getHotList(){
		return HotList;
	}

	
}
