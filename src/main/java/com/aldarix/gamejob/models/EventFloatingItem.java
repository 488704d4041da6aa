/*
 * Carries the settings of a floating event banner, filled by Gson from the snake_case keys named
 * in each annotation and exposed only through getters, so its values stay as deserialized. It is
 * Serializable, so a whole instance can be passed where Java serialization is used.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventFloatingItem implements Serializable{

	/**
	 * Fixed version identifier for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts at -1 and keeps that value when the JSON lacks this key, since Gson only overwrites
	 * fields whose keys are present.
	 */
	@SerializedName("event_landing_type")
	private int eventLandingType = -1;
	
	@SerializedName("event_floating_url")
	private String eventFloatingUrl;
	@SerializedName("event_floating_imgurl")
	private String eventFloatingImgurl;
	@SerializedName("event_floating_closeimgurl")
	private String eventFloatingCloseimgurl;
	/**
	 * Image sizes and the close-image offsets arrive as strings, so callers must parse them before
	 * using them as numbers.
	 */
	@SerializedName("event_floating_imgwidth")
	private String eventFloatingImgwidth;
	@SerializedName("event_floating_imgheight")
	private String eventFloatingImgheight;
	@SerializedName("event_floating_closeimgwidth")
	private String eventFloatingCloseimgWidth;
	@SerializedName("event_floating_closeimgheight")
	private String eventFloatingCloseimgHeight;
	@SerializedName("event_floating_closeimg_x")
	private String eventFloatingCloseimgX;
	@SerializedName("event_floating_closeimg_y")
	private String eventFloatingCloseimgY;
	
	public String getEventFloatingUrl() {
		return eventFloatingUrl;
	}
	public String getEventFloatingImgurl() {
		return eventFloatingImgurl;
	}
	public String getEventFloatingCloseimgurl() {
		return eventFloatingCloseimgurl;
	}
	public String getEventFloatingImgwidth() {
		return eventFloatingImgwidth;
	}
	public String getEventFloatingImgheight() {
		return eventFloatingImgheight;
	}
	public String getEventFloatingCloseimgWidth() {
		return eventFloatingCloseimgWidth;
	}
	public String getEventFloatingCloseimgHeight() {
		return eventFloatingCloseimgHeight;
	}
	public String getEventFloatingCloseimgX() {
		return eventFloatingCloseimgX;
	}
	public String getEventFloatingCloseimgY() {
		return eventFloatingCloseimgY;
	}
	public int getEventLandingType() {
		return eventLandingType;
	}
}
