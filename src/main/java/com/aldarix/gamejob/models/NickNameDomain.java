/*
 * Carries the M_NickName value of a response, starting as an empty string.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

public class NickNameDomain extends CommonDomain {

	@SerializedName("M_NickName")
	public String nickName = "";
	
}
