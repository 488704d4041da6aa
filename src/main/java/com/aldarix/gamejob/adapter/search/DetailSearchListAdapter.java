package com.aldarix.gamejob.adapter.search;

import android.content.Context;

import com.aldarix.gamejob.adapter.guininfo.GuinSubListAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Detail-search result list: the same sectioned job list, paging and scrap handling as
 * GuinSubListAdapter, since both bind a GuinListDomain.
 */
public class DetailSearchListAdapter extends GuinSubListAdapter {

    public DetailSearchListAdapter(Context context, ObservableRecyclerView view) {
        super(context, view);
    }

    public interface OnLoadMoreListener extends GuinSubListAdapter.OnLoadMoreListener {
    }
}
