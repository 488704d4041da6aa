/*
 * Wraps the TalkHeaderCode array of a response as a list of code and name header items.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;
import java.util.List;

public class HeadItemListDomain extends CommonDomain {
	
	@SerializedName("TalkHeaderCode")
	public List<HeadItem> list = new ArrayList<HeadItem>();

}
