/*
 * Shows search-history entries in a RecyclerView. bindData keeps the given list itself, so
 * removeAll also empties the caller's list. removeItem drops one row by its ID and animates only
 * that row. selectItem forwards a tapped entry to the listener set through setOnSpinnerItemClick.
 */
package com.aldarix.gamejob.adapter.search;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.models.HistoryItem;

import java.util.ArrayList;

/**
 * Search-history rows (view type 147, Holders.HistoryHolder). The holder calls back removeItem and
 * selectItem with the HistoryItem set as the row's tag.
 */
public class HistoryKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HistoryItem> mItems = new ArrayList<>();
    private OnHistoryItemClick mOnHistoryItemClick;

    public HistoryKeywordAdapter(Context context) {
    }

    public void setOnSpinnerItemClick(OnHistoryItemClick onHistoryItemClick) {
        mOnHistoryItemClick = onHistoryItemClick;
    }

    public void bindData(ArrayList<HistoryItem> items) {
        // The list is kept as passed, without a copy; later changes made by the caller show only
        // after another notify.
        mItems = items;
        notifyDataSetChanged();
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the first row with a matching ID is removed; an ID that matches no row changes nothing.
     */
    public void removeItem(int id) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getID() == id) {
                mItems.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void selectItem(HistoryItem item) {
        // With no listener set, a tap on an entry is ignored.
        if (mOnHistoryItemClick != null)
            mOnHistoryItemClick.onHistoryItemClick(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses holder type 147, whatever viewType is passed.
        return Holders.getHolder(parent, 147, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryItem item = mItems.get(position);
        // The holder reads this tag to know which entry its remove or select action refers to.
        holder.itemView.setTag(item);
        ((Holders.HistoryHolder) holder).txtKeyword.setText(item.getName());
        ((Holders.HistoryHolder) holder).txtDate.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnHistoryItemClick {
        void onHistoryItemClick(HistoryItem item);
    }
}
