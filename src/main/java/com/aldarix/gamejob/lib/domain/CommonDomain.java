/*
 * Gson model of the common response envelope. Missing keys leave resultcode at 0 and the strings
 * null, so toString gives "[0] null - null".
 */
package com.aldarix.gamejob.lib.domain;

import com.google.gson.annotations.SerializedName;

public class CommonDomain {
	
	@SerializedName("ResultCode")
	private int resultcode;
	
	@SerializedName("ResultMessage")
	private String resultmsg;
	
	@SerializedName("ErrorMessage")
	private String errorMessage;
	

	public int getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	@Override
	public String toString() {
		return "[" + resultcode + "] " + resultmsg + " - " + errorMessage;
	}

}
