package com.aldarix.gamejob.adapter.search;

import android.content.Context;

import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

/**
 * Spinner adapter with a hint entry (code "-1") kept last and left out of getCount(), so
 * setSelection(getCount()) shows the hint and the dropdown lists only real choices. A new adapter
 * holds only its hint, which then counts as its one entry.
 */
public class SearchSpinnerAdapter extends SearchSpinnerAdapterDefault {
    private final String mHint;

    public SearchSpinnerAdapter(Context context, String hint) {
        super(context);
        mHint = hint;
        add(new CodePartItem(0, hint, "-1"));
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
        return Math.max(super.getCount() - 1, 1);
    }

    /** Position getCount() is the hint, also when the hint is the only entry. */
    @Override
    public CodePartItem getItem(int position) {
        return super.getItem(Math.min(position, super.getCount() - 1));
    }
}
