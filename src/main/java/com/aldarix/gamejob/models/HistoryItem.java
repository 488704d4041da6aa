package com.aldarix.gamejob.models;

/**
 * One row of the search history: keyword and the "MM.dd" date it was searched.
 */
public class HistoryItem extends CommonItem {
    private int mID;
    private String mName;
    private String mDate;

    public int getID() {
        return mID;
    }

    public void setID(int id) {
        this.mID = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }
}
