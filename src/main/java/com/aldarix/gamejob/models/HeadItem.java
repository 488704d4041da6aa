/*
 * Code and name pair read by Gson from the Code and Name keys.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class HeadItem {

	@SerializedName("Code")
	public int code;
	
	@SerializedName("Name")
	public String name;
	
}
