package com.aldarix.gamejob.adapter.search;

import android.content.Context;

import com.aldarix.gamejob.adapter.guininfo.GuinSubListAdapter;
import com.aldarix.gamejob.models.GuinListDomain;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Detail-search result list: the same sectioned job list, paging and scrap handling as
 * GuinSubListAdapter, since both bind a GuinListDomain.
 */
public class DetailSearchListAdapter extends GuinSubListAdapter {

    public DetailSearchListAdapter(Context context, ObservableRecyclerView view) {
        super(context, view);
    }

    /** E23 sends its rows as GuinList, not List: page 1 keeps the ad sections and the rows follow them. */
    @Override
    public void bindData(GuinListDomain list) {
        if (list.getCPage() == 1) {
            super.bindData(list);
            addBottomLoading();
        }
        addData(list.getGuinList());
    }

    public interface OnLoadMoreListener extends GuinSubListAdapter.OnLoadMoreListener {
    }
}
