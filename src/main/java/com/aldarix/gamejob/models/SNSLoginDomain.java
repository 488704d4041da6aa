/*
 * Result of an SNS login call read by Gson: a result code and messages plus the Mid and EncPwd
 * values. It has no base class, unlike the CommonDomain responses.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class SNSLoginDomain {
	@SerializedName("ResultCode")
	private int resultcode;
	
	@SerializedName("ResultMessage")
	private String resultmsg;
	
	@SerializedName("ErrorMessage")
	private String errorMessage;
	
	@SerializedName("Mid")
	private String Mid;
	
	@SerializedName("EncPwd")
	private String EncPwd;

	public int getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	public String getMid() {
		return Mid;
	}

	public String getEncPwd() {
		return EncPwd;
	}

	/**
	 * For example, code 0 with result message "ok" and no error gives "[0] ok - null".
	 */
	public String toString(){
		return "["+resultcode+"] "+resultmsg+" - "+errorMessage;
	} 
	
}
