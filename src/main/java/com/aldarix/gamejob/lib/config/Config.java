/*
 * Compile-time app settings. IMAGE_CAPTURE_FOLDER is built once, at class load, from the shared
 * Pictures directory plus a subfolder.
 */
package com.aldarix.gamejob.lib.config;

import android.os.Environment;

public class Config {

	public static final boolean isDebug	= false;
	
	public static final String POST_PM_URL = "http://pm.service.example/mon_app_pm_chk.asp";
	public static final String AM_APP_NO = "17";

	public final static String IMAGE_CAPTURE_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/JobLib";
	public static final String PROPERTY_REG_ID = "registration_id";
	public static final String PROPERTY_APP_VERSION = "appVersion";
}
