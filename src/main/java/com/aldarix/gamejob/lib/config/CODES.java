/*
 * Static constants shared across the library: server hosts chosen by server type, activity request
 * codes, intent extra keys, network status codes and a broadcast action name. Nothing here holds
 * state.
 */
package com.aldarix.gamejob.lib.config;

import com.aldarix.gamejob.lib.type.JKServerTypeCode;

public class CODES {

	private static final String mProtocolHttp = "http://";

	/**
	 * Only JKServerTypeCode.Real picks the production host. Every other value, including null,
	 * falls through to the test host. Both hosts end with a slash, so a path can be appended
	 * directly.
	 */
	public static String getCheckPMDomain(JKServerTypeCode serverTypeCode)
	{
		if (serverTypeCode==JKServerTypeCode.Real)
		{
			return mProtocolHttp + "pm.company.example/";
		}
		else
		{
			return mProtocolHttp + "test-pm.company.example/";
		}
	}

	public static class URLCode {
		public static String getCheckPMPath(JKServerTypeCode serverTypeCode)
		{
			return getCheckPMDomain(serverTypeCode) + "app_pm_chk.asp";
		}
	}

	public static class RequestCode {
		/**
		 * PICK_FROM_GALLERY and COMMON are both 900, so a result handler gets the same code for
		 * either request.
		 */
		public static final int PICK_FROM_GALLERY = 900;
		public static final int COMMON			  = 900;
		public static final int PICK_FROM_CAMERA  = 901;
		public static final int AFTER_CROP        = 902;
		public static final int PM                = 903;
	}

	public static class IntentExtra {
		public static final String PUSH_HASH_MAP			= "hashMap";
		public static final String SHORTCUT_START	= "isShortcut";
	}

	public static class NetworkStatusCode {
		/**
		 * NETWORK_SUCCESS and NETWORK_AVAILABLE are both 0. The failure codes are negative.
		 */
		public static final int NETWORK_SUCCESS			= 0;
		public static final int NETWORK_FAIL			= -1;
		public static final int NETWORK_TIMEOUT			= -11;
		public static final int NETWORK_AVAILABLE		= 0;
		public static final int NETWORK_SERVER_ERROR	= -25;
		public static final int NETWORK_SERVER_FAIL		= -26;	// 재 요청 가능
		public static final int NETWORK_SERVER_INSPECTION= -27; // 서버 점검
		public static final int NETWORK_INSTABILITY_ERROR = -99;
		public static final int NETWORK_ADDPRM_ERROR	= -98;
	}

	public static class BroadcastCode	{
		public static final String PUSH	= "kr.co.aldarix.com.aldarix.gamejob.lib.push";
	}
}
