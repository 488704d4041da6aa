/*
 * A horizontal strip of equal-width tab buttons built from one of three fixed menu sets.
 * setButtons chooses the set by type, inflates one button per MenuItem and stores the item as that
 * view's tag. onClick reads the tag back and hands it to the registered OnButtonClick.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.MenuItem;

import java.util.ArrayList;

public class TopButtonsView extends LinearLayout implements View.OnClickListener {
	/**
	 * Values accepted by setButtons to pick which button set is built.
	 */
	public static final int BUTTONS_GUIN = 0;
	public static final int BUTTONS_PROJECT = 1;
	public static final int BUTTONS_COMMUNITY = 2;
	
	private Context mContext;
	private OnButtonClick mOnButtonClick;

	public TopButtonsView(Context context) {
		super(context);
		init(context);
	}

	public TopButtonsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopButtonsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TopButtonsView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setOrientation(HORIZONTAL);
	}
	
	/**
	 * An unknown buttonType adds no buttons, though the listener is stored either way. Each button
	 * gets width 0 and weight 1, so three buttons split the row into thirds and two into halves.
	 */
	public void setButtons(int buttonType, OnButtonClick onButtonClick) {
		mOnButtonClick = onButtonClick;
		
		ArrayList<MenuItem> buttons = new ArrayList<>();
		
		if(buttonType == BUTTONS_GUIN) {
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_job), 110, 100, 0));
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_plat), 120, 100, 0));
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_area), 130, 100, 0));
		}
		else if(buttonType == BUTTONS_PROJECT) {
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_plat), 201, 200, 0));
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_request), 202, 200, 0));
		}
		else if(buttonType == BUTTONS_COMMUNITY) {
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_talk), 301, 300, 0));
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_gallery), 304, 300, 0));
			buttons.add(new MenuItem(mContext.getString(R.string.main_class_game_news), 302, 300, 0));
		}
		
		for (MenuItem item : buttons) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LayoutParams layoutParams = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1f;

			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.item_top_button, null);
			
			TextView txtName = (TextView) layout.findViewById(R.id.txtName);
			txtName.setText(item.getName());
			
			layout.setTag(item);
			
			layout.setOnClickListener(this);

			layout.setLayoutParams(layoutParams);
			addView(layout);
		}
	}

	/**
	 * The tag is the MenuItem attached in setButtons, so each click reports which menu entry was
	 * tapped.
	 */
	@Override
	public void onClick(View v) {
		if (mOnButtonClick != null)
			mOnButtonClick.onButtonClick((MenuItem) v.getTag());
	}

	public interface OnButtonClick {
		public void onButtonClick(MenuItem item);
	}
}
