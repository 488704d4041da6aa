/*
 * Response wrapper pairing one gallery entry's details with its comments, mapped by Gson from the
 * "Details" and "Comments" keys.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

public class GalleryDetailDomain extends CommonDomain {
	@SerializedName("Details")
	private GalleryItem mDetails;
	
	@SerializedName("Comments")
	private CommentsDomain mComments;

	public GalleryItem getDetails() {
		return mDetails;
	}
	public CommentsDomain getComments() {
		return mComments;
	}
}
