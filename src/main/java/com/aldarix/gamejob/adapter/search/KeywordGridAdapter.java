package com.aldarix.gamejob.adapter.search;

import android.content.Context;

import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

/**
 * Keyword grid of the in-list filter dialog; taps toggle keywords without any count limit.
 */
public class KeywordGridAdapter extends CateGridAdapter {

    public KeywordGridAdapter(Context context, ArrayList<CodePartItem> items) {
        super(context, items);
    }

    /**
     * Selected keyword codes joined with ",", the form the dialog splits again when it reopens.
     */
    public String getSelectKeyword() {
        return getSelectCate();
    }
}
