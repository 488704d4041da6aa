package com.aldarix.gamejob.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

/**
 * Spinner adapter for CodePartItem entries, shown by getName() in row_search_spinner.
 */
public class SearchSpinnerAdapterDefault extends ArrayAdapter<CodePartItem> {

    public SearchSpinnerAdapterDefault(Context context) {
        super(context, R.layout.row_search_spinner);
    }

    /**
     * Replaces the entries, so calling it again for another parent does not pile up items.
     */
    public void addItems(ArrayList<CodePartItem> items) {
        clear();
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
