package com.aldarix.gamejob.adapter.search;

import android.content.Context;

import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

/**
 * Spinner adapter with a hint entry (code "-1") kept last and left out of getCount(), so
 * setSelection(getCount()) shows the hint and the dropdown lists only real choices.
 */
public class SearchSpinnerAdapter extends SearchSpinnerAdapterDefault {
    private final String mHint;

    public SearchSpinnerAdapter(Context context, String hint) {
        super(context);
        mHint = hint;
    }

    /**
     * The hint is appended to the given list itself, so callers that index their own list by the
     * spinner position (including getCount()) find it there too. It is added only once.
     */
    @Override
    public void addItems(ArrayList<CodePartItem> items) {
        if (items.isEmpty() || !"-1".equals(items.get(items.size() - 1).getCode())) {
            items.add(new CodePartItem(0, mHint, "-1"));
        }
        super.addItems(items);
    }

    @Override
    public int getCount() {
        return Math.max(super.getCount() - 1, 0);
    }
}
