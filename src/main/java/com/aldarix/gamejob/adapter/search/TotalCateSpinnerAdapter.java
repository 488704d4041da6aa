/*
 * Shows CodePartItem entries in a spinner by putting each entry's name into a
 * row_total_search_category row. The closed spinner row hides the layBottomLine view. Each
 * dropdown row keeps that view and paints its text background white. The list is copied into the
 * adapter once, in the constructor.
 */
package com.aldarix.gamejob.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

public class TotalCateSpinnerAdapter extends ArrayAdapter<CodePartItem> {
	private Context mContext;

    public TotalCateSpinnerAdapter(Context context, ArrayList<CodePartItem> list) {
        // The layout given to the base class is used only by ArrayAdapter's own view methods,
        // which both overrides below replace.
        super(context, android.R.layout.simple_spinner_dropdown_item);
        mContext = context;
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView;

		// A new row is inflated on every call. Because no parent is passed, layout params declared
		// on the XML root are not applied.
		convertView = mInflater.inflate(R.layout.row_total_search_category, null);

		CodePartItem item = getItem(position);

		textView = (TextView)convertView.findViewById(R.id.txtName);

		// The closed spinner shows a single row, so the divider is hidden there but kept in the
		// dropdown rows.
		convertView.findViewById(R.id.layBottomLine).setVisibility(View.GONE); // bottom line
        textView.setText(item.getName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView;

		convertView = mInflater.inflate(R.layout.row_total_search_category, null);

		CodePartItem item = getItem(position);

		textView = (TextView)convertView.findViewById(R.id.txtName);
		// Each dropdown row gets a white text background, while the closed row keeps whatever
		// background the layout defines.
		textView.setBackgroundResource(android.R.color.white);

        textView.setText(item.getName());

        return convertView;

    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count;
    }
}
