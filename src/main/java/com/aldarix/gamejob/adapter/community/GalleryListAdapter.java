/*
 * Shows a paged list of gallery posts, each a type-137 row with a Picasso thumbnail, plus a
 * type-102 loading row while the next page is fetched. A scroll listener set up in the constructor
 * calls onLoadMore once the last visible row is within two of the end and sets loading. Each
 * bindData overload either replaces the list or, when appending, calls removedBottomLoading to
 * drop the trailing row and clear loading before adding the new page. refreshItem updates the
 * counters of one post after they changed elsewhere.
 */
package com.aldarix.gamejob.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GalleryItem;
import com.aldarix.gamejob.models.GalleryListDomain;
import com.aldarix.gamejob.models.TalkItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = "GalleryListAdapter";

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	private Context mContext;
	private List<CommonItem> items;

	private OnLoadMoreListener onLoadMoreListener;

	private boolean loading;
	private int lastVisibleItem, totalItemCount, visibleThreshold = 2;

	public GalleryListAdapter(Context context, ObservableRecyclerView recyclerView) {
		mContext = context;
		if (this.items != null)
			this.items.clear();
		else
			this.items = new ArrayList<CommonItem>();

		// Load-more is wired only when the RecyclerView already has a LinearLayoutManager; with 10
		// items, a last visible position of 8 triggers it (10 <= 10) and 7 does not.
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();

			recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

					if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
						if (onLoadMoreListener != null) {
							onLoadMoreListener.onLoadMore();
						}
						loading = true;
					}
				}
			});
		}
	}

	/**
	 * isnew true starts over; otherwise the trailing row is dropped first, so an append must
	 * follow addBottomLoading. Each item's type is set to 137 so it binds as a gallery row.
	 */
	public void bindData(GalleryListDomain data, boolean isnew) {
		if (isnew) {
			items.clear();
		} else {
			removedBottomLoading();
		}

		for (int i = 0; i < data.getGalleryListSize(); i++) {
			GalleryItem item = data.getGalleryLIst().get(i);
			item.setType(137);
			items.add(item);
		}

		notifyDataSetChanged();
	}

	/**
	 * startid 0 means a first page and clears the list; any other value appends after removing the
	 * trailing row, as in the overload above.
	 */
	public void bindData(ArrayList<GalleryItem> ret, int startid) {

		if (startid == 0) {
			items.clear();
		} else {
			removedBottomLoading();
		}

		for (int i = 0; i < ret.size(); i++) {
			GalleryItem item = ret.get(i);
			item.setType(137);
			items.add(item);
		}

		notifyDataSetChanged();
	}

	public void addBottomLoading() {
		items.add(new CommonItem(102));
		notifyItemInserted(items.size() - 1);
	}

	/**
	 * Removes the final row without checking its type, so it must only follow addBottomLoading; on
	 * an empty list the remove throws IndexOutOfBoundsException.
	 */
	public void removedBottomLoading() {
		items.remove(items.size() - 1);
		notifyDataSetChanged();
		loading = false;
	}

	/**
	 * Matches by getIdx, updates the good, read and reply counts of the first matching row,
	 * notifies and stops.
	 */
	public void refreshItem(int itemid, int gcount, int rcount, int readcount) {

		if (items != null) {

			for (CommonItem item : items) {

				if (item.getType() == 137) {
					if (item instanceof GalleryItem) {
						if (((GalleryItem) item).getIdx() == itemid) {
							((GalleryItem) item).setDesign_GoodCount(gcount);
							((GalleryItem) item).setDesign_ReadCount(readcount);
							((GalleryItem) item).setRe_Cnt(rcount);
							notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return Holders.getHolder(parent, viewType, this, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		switch (holder.getItemViewType()) {
		case 113:
			Holders.RowTitleHolder holder1 = (Holders.RowTitleHolder) holder;

			holder1.mTitle1.setTextColor(mContext.getResources().getColor(
					R.color.goods_grind_title));
			holder1.mTitle1.setText(R.string.main_class_gallery);
			holder1.mTitle2.setVisibility(View.GONE);
			holder1.mTopMargin.setVisibility(View.GONE);
			holder1.mBottomLine.setVisibility(View.VISIBLE);

			break;

		case 137:

			GalleryItem item = (GalleryItem) items.get(position);
			Holders.GalleryHolder holder2 = (Holders.GalleryHolder) holder;
			holder2.itemView.setTag(item);

			// A missing or empty path still loads the placeholder drawable, so a recycled
			// ImageView never keeps the previous row's thumbnail.
			if (item.getDesign_S_FilePath_Name() != null
					&& !item.getDesign_S_FilePath_Name().equals("")) {
				Picasso.with(mContext).load(item.getDesign_S_FilePath_Name())
						.placeholder(R.drawable.img_none_56).error(R.drawable.img_none_56)
						.into(holder2.iv_thumbnail);
			} else {
				Picasso.with(mContext).load(R.drawable.img_none_56).into(holder2.iv_thumbnail);
			}
			holder2.txtCateName.setText(item.getDesign_Category_Name());
			holder2.txtTitle.setText(item.getDesign_Title());
			// Mask the last three characters of the member ID
			String nic = item.getM_ID();
			// Same masking as the detail screen: "abcdef" becomes "abc***"; IDs of three
			// characters or fewer are left as they are.
			if (nic != null && nic.length() > 3) {
				nic = nic.substring(0, (nic.length() - 3)) + "***";
			}
			holder2.txtID.setText(nic);
			holder2.txtViewsCount.setText(JKUtils.CountNumberFromat(item.getDesign_Readcount()));
			holder2.txtLikeCount.setText(JKUtils.CountNumberFromat(item.getDesign_Goodcount()));
			holder2.txtDate.setText(item.getW_Date());
			holder2.txtRepCount.setText(JKUtils.CountNumberFromat(item.getRe_Cnt()));

			break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	public void setIsLoding(boolean isloding) {
		loading = isloding;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Returns getIdx of the last TalkItem in the list, or 0 when the list is empty or holds none.
	 */
	public int getLastid() {
		if (items.size() == 0) {
			return 0;
		}

		int maxnum = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof TalkItem) {
				maxnum = ((TalkItem) items.get(i)).getIdx();
			}
		}
		return maxnum;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener mLoadMoreListener) {
		this.onLoadMoreListener = mLoadMoreListener;
	}
}
