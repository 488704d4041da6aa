/*
 * The adapter holds the caller's list itself, not a copy, so the selection flags set here are seen
 * by the caller, and getSelectCate reads them back. getView tags each row with its position and
 * sets this adapter as its click listener. onClick uses that tag to find the item, flips its flag,
 * and redraws the whole grid.
 */
package com.aldarix.gamejob.adapter.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

/**
 * Grid of CodePartItem choices; a tap toggles the item's selected flag. With the total-count
 * check on, checking is left to OnItemChecked, while unchecking still happens here.
 */
public class CateGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private ArrayList<CodePartItem> mItems;
    /**
     * Off by default. When it is on and a listener is set, taps on unselected items go to
     * mOnItemChecked instead of selecting them.
     */
    private boolean mIsTotlaCountCheck = false;
    private OnItemChecked mOnItemChecked;

    public CateGridAdapter(Context context, ArrayList<CodePartItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setIsTotlaCountCheck(boolean isTotlaCountCheck) {
        mIsTotlaCountCheck = isTotlaCountCheck;
    }

    public void setOnItemChecked(OnItemChecked onItemChecked) {
        mOnItemChecked = onItemChecked;
    }

    /**
     * Selected codes in grid order joined with ",", e.g. "3,7"; "" when nothing is selected.
     */
    public String getSelectCate() {
        StringBuilder st = new StringBuilder();
        for (CodePartItem item : mItems) {
            if (item.isSelected()) {
                st.append(st.length() == 0 ? "" : ",").append(item.getCode());
            }
        }
        return st.toString();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The root of row_search_spinner2 has to be a
        // TextView, since the result is cast to one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.row_search_spinner2, parent, false));
        CodePartItem item = mItems.get(position);
        view.setText(item.getName());
        view.setSelected(item.isSelected());
        view.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        // Set on every bind because a recycled view can come back at another position; onClick
        // reads it back as an Integer.
        view.setTag(position);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        CodePartItem item = mItems.get(position);
        // Nothing is changed here in that case, so the item stays unselected unless the listener
        // selects it and refreshes the grid.
        if (mIsTotlaCountCheck && !item.isSelected() && mOnItemChecked != null) {
            mOnItemChecked.onItemChecked(position);
            return;
        }
        item.setSelected(!item.isSelected());
        // A full refresh, because the flag drives both the selected state and the bold typeface in
        // getView.
        notifyDataSetChanged();
    }

    public interface OnItemChecked {
        void onItemChecked(int position);
    }
}
