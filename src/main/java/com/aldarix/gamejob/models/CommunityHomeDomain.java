/*
 * Holds the community home data parsed by Gson: talk, news and gallery lists, plus an officer map
 * from which getOfficer reads a single text entry.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityHomeDomain extends CommonDomain {
    @SerializedName("TalkList") private ArrayList<TalkItem> mTalkList;
    @SerializedName("officer") private HashMap<String, String> mOfficer;
    @SerializedName("GameNewsList") private ArrayList<NewsItem> mGameNewsList;
    @SerializedName("GalleryList") private ArrayList<GalleryItem> mGalleryList;

    public ArrayList<TalkItem> getTalkList() {
        return mTalkList;
    }

    /**
     * Returns "" when the map or its "text_value" entry is missing, so callers always get a
     * non-null string.
     */
    public String getOfficer() {
        if(mOfficer == null)
            return "";

        return mOfficer.get("text_value") == null ? "" : mOfficer.get("text_value");
    }

    /**
     * Unlike getOfficer, these size getters have no null guard, so the matching list must be
     * present or a NullPointerException follows.
     */
    public int getTalkListSize() {
        return mTalkList.size();
    }

    public ArrayList<NewsItem> getGameNewsList() {
        return mGameNewsList;
    }

    public int getGameNewsListSize() {
        return mGameNewsList.size();
    }

    public ArrayList<GalleryItem> getGalleryList() {
        return mGalleryList;
    }

    public int getGalleryListSize() {
        return mGalleryList.size();
    }
}
