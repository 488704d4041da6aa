/*
 * Builds the fixed side-menu list and binds its rows. setMenuList rebuilds items from a fixed
 * sequence of string-resource entries, inserting one entry per code from the GuinHomeDomain's two
 * code lists after the matching heading. getItemViewType passes each item's getType to
 * RecyclerView, Holders.getHolder creates a holder for that type, and onBindViewHolder fills it.
 * Bound MenuItem objects are stored as the row view's tag, and selectItem hands a chosen item to
 * the OnLeftMenuClick callback given at construction.
 */
package com.aldarix.gamejob.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GuinHomeDomain;
import com.aldarix.gamejob.models.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@SuppressWarnings("unused")
	private static final String TAG = "MenuAdapter";

	/**
	 * Receiver of menu selections; selectItem is the only caller shown, and it skips the call when
	 * no listener was given.
	 */
	public interface OnLeftMenuClick {
		public void onLeftMenuClick(MenuItem item);
	}

	private List<CommonItem> items;
	private Context mContext;
	private OnLeftMenuClick mOnLeftMenuClick;

	/**
	 * items is still null here because the field has no initializer, so the else branch creates
	 * the list; setMenuList(null) then fills only the fixed entries, with no code-list entries.
	 */
	public MenuAdapter(Context context, OnLeftMenuClick onMenuClick) {

		mOnLeftMenuClick = onMenuClick;
		this.mContext = context;
		if (this.items != null)
			this.items.clear();
		else
			this.items = new ArrayList<CommonItem>();

		setMenuList(null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return Holders.getHolder(parent, viewType, this, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		MenuItem item = null;
		// Dispatches on the holder's view type, which came from getItemViewType for the same
		// position, so the cast of items.get(position) to MenuItem matches the list entry. View
		// types other than the five cases bind nothing.
		switch (holder.getItemViewType()) {

		case 131:

			item = (MenuItem) items.get(position);

			Holders.MenuHolder mMenuHolder1 = (Holders.MenuHolder) holder;
			mMenuHolder1.mTxtName.setText(item.getName() + " " + mContext.getString(R.string.home));
			mMenuHolder1.mTxtTitle.setText(item.getName());
			break;

		case 134:

			item = (MenuItem) items.get(position);

			Holders.MenuHolder mMenuHolder2 = (Holders.MenuHolder) holder;
			mMenuHolder2.mTxtName.setText(item.getName());
			mMenuHolder2.imgIcon.setImageResource(item.getResId());
			// Both visibility branches are set explicitly because recycled holders keep the state
			// of the row they showed before; the last three entries of setMenuList pass
			// true/false, false/false and false/true, so the first of them shows the top block and
			// the last shows the bottom block instead of the separator line.
			if (item.isFirst()) {
				mMenuHolder2.layTop.setVisibility(View.VISIBLE);
			} else {
				mMenuHolder2.layTop.setVisibility(View.GONE);
			}

			if (item.isLast()) {
				mMenuHolder2.layBottom.setVisibility(View.VISIBLE);
				mMenuHolder2.layBottomLine.setVisibility(View.GONE);
			} else {
				mMenuHolder2.layBottom.setVisibility(View.GONE);
				mMenuHolder2.layBottomLine.setVisibility(View.VISIBLE);
			}

			break;
		case 132:

			item = (MenuItem) items.get(position);

			Holders.MenuHolder mMenuHolder3 = (Holders.MenuHolder) holder;
			mMenuHolder3.mTxtName.setText(item.getName());
			break;

		case 133:

			item = (MenuItem) items.get(position);

			Holders.MenuHolder mMenuHolder4 = (Holders.MenuHolder) holder;
			mMenuHolder4.mTxtName.setText(item.getName());

			break;
		// item stays null in this branch, so the row gets no tag. Holders are pooled per view
		// type, so the zero height only carries over to other type-100 rows.
		case 100:

			// Collapse the empty row to zero height
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			lp.height = 0;
			holder.itemView.setLayoutParams(lp);
			break;

		}

		// Only rows bound to a MenuItem get a tag, so click handling can read the item back from
		// itemView.
		if (item != null) {
			holder.itemView.setTag(item);
		}
	}

	public void selectItem(MenuItem item) {

		if (mOnLeftMenuClick != null) {
			mOnLeftMenuClick.onLeftMenuClick(item);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Clears and refills items but does not notify the RecyclerView, so a caller changing the list
	 * after the first layout has to call notifyDataSetChanged itself. With data null both loops
	 * are skipped; otherwise each CodePartItem becomes a MenuItem from its name and getCodeInt,
	 * placed after the heading whose second argument (110 or 120) it repeats as its third
	 * argument.
	 */
	public void setMenuList(GuinHomeDomain data) {

		if (items == null)
			items = new ArrayList<CommonItem>();
		else
			items.clear();

		int sdkver = Build.VERSION.SDK_INT;

		items.add(new MenuItem(mContext.getString(R.string.main_guni_info),
				100, -1, 0));

		items.add(new MenuItem(mContext.getString(R.string.main_class_job_home),
				110, 100, 1));

		if (data != null) {
			for (CodePartItem codePartItem : data.getCodePartList()) {
				items.add(new MenuItem(codePartItem.getName(), codePartItem.getCodeInt(),
						110, 2));
			}
		}
		
		items.add(new MenuItem(mContext.getString(R.string.main_class_plat_home),
				120, 100, 1));

		if (data != null) {
			for (CodePartItem codePartItem : data.getCodeGameDiviceList()) {
				items.add(new MenuItem(codePartItem.getName(), codePartItem.getCodeInt(),
						120, 2));
			}
		}

		items.add(new MenuItem(mContext.getString(R.string.main_class_area_home),
				130, 100, 1));
		items.add(new MenuItem(mContext.getString(R.string.main_category_all),
				0, 100, 1));

		items.add(new MenuItem(mContext.getString(R.string.main_class_community),
				300, -1, 0));

		items.add(new MenuItem(mContext.getString(R.string.main_class_talk),
				301, 300, 1));
		items.add(new MenuItem(mContext.getString(R.string.main_class_gallery),
				304, 300, 1));

		items.add(new MenuItem(mContext.getString(R.string.main_class_game_news),
				302, 300, 1));

		items.add(new MenuItem(mContext.getString(R.string.main_menu_search),
				-102, -1, -1,
				R.drawable.leftmenu_icon_search_normal, true, false));
		items.add(new MenuItem(mContext.getString(R.string.main_menu_notices),
				-103, -1, -1,
				R.drawable.leftmenu_icon_notice_normal, false, false));
		items.add(new MenuItem(mContext.getString(R.string.main_menu_conditions),
				-104, -1, -1,
				R.drawable.leftmenu_icon_provision_normal, false, true));

	}

}
