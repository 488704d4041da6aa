/*
 * Shows one gallery post with its comments in a RecyclerView: a single type-160 header row built
 * from GalleryDetailDomain, then one type-161 row per comment, and optionally a type-102 loading
 * row at the end. A scroll listener installed in the constructor calls onLoadMore when the list
 * nears its end and sets the loading flag so it fires once; removedBottomLoading, bindComment with
 * isfirst false, or setIsLoding(false) clear it for the next page. The count getters and
 * setRecommendCount read and write the header item in place, and deleteComment removes a comment,
 * lowers the header's reply count and reports back to the hosting Act_GalleryDetail.
 */
package com.aldarix.gamejob.adapter.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.models.CommentItem;
import com.aldarix.gamejob.models.CommentsDomain;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GalleryDetailDomain;
import com.aldarix.gamejob.models.GalleryItem;
import com.aldarix.gamejob.ui.community.Act_GalleryDetail;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = "GalleryDetailAdapter";

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	private List<CommonItem> items;
	private Context mContext;

	private OnLoadMoreListener onLoadMoreListener;

	/**
	 * True from the moment onLoadMore is requested until the page's result is handled; while it is
	 * true, further scrolling triggers nothing.
	 */
	private boolean loading;
	private int lastVisibleItem, totalItemCount, visibleThreshold = 2;
	private View mProgressView;

	/**
	 * The scroll listener is installed only when the RecyclerView already has a
	 * LinearLayoutManager set; otherwise load-more never fires.
	 */
	public GalleryDetailAdapter(Context context, RecyclerView recyclerView, View progress) {
		this.mContext = context;
		if (this.items != null)
			this.items.clear();
		else
			this.items = new ArrayList<CommonItem>();

		this.mProgressView = progress;

		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();

			recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					// Fires when the last visible position is within visibleThreshold of the end:
					// with 10 items, a last visible position of 8 gives 10 <= 10 and loads, while
					// 7 gives 10 <= 9 and does not.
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
	 * Replaces everything: the header is added only when details are present, then comments follow
	 * with isfirst true, so no loading row is looked for.
	 */
	public void bindData(GalleryDetailDomain data) {

		items.clear();

		GalleryItem item = data.getDetails();
		if (item != null) {
			item.setType(160);
			items.add(item);
		}
		bindComment(data.getComments(), true);
	}

	/**
	 * For a later page the loading row is removed and loading reset before the null check, so even
	 * an empty response lets the next scroll request another page. Comments are appended after the
	 * existing rows.
	 */
	public void bindComment(CommentsDomain data, boolean isfirst) {

		if (!isfirst) {
			removedBottomLoading();
		}

		if (data == null) {
			return;
		}

		if (data.getCommentList() != null && data.getCommentList().size() != 0) {
			CommentItem item;
			for (int i = 0; i < data.getCommentList().size(); i++) {

				item = data.getCommentList().get(i);
				item.setType(161);
				items.add(item);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Reads the first type-160 row and returns 0 when there is no header; the two getters below
	 * work the same way.
	 */
	public int getReadCount() {
		int readcount = 0;
		GalleryItem item;
		for (int i = 0; i < items.size(); i++) {
			CommonItem citem = items.get(i);
			if (citem.getType() == 160) {
				item = (GalleryItem) citem;
				readcount = item.getDesign_Readcount();
				break;
			}
		}
		return readcount;
	}

	public int getReplyCount() {
		int replycount = 0;
		GalleryItem item;
		for (int i = 0; i < items.size(); i++) {
			CommonItem citem = items.get(i);
			if (citem.getType() == 160) {
				item = (GalleryItem) citem;
				replycount = item.getRe_Cnt();
				break;
			}
		}
		return replycount;
	}

	public int getRecommendCount() {
		int likecount = 0;
		GalleryItem item;
		for (int i = 0; i < items.size(); i++) {
			CommonItem citem = items.get(i);
			if (citem.getType() == 160) {
				item = (GalleryItem) citem;
				likecount = item.getDesign_Goodcount();
				break;
			}
		}
		return likecount;
	}

	/**
	 * Notifies the whole list even when no header row was found.
	 */
	public void setRecommendCount(int count) {

		GalleryItem item;
		for (int i = 0; i < items.size(); i++) {

			CommonItem citem = items.get(i);
			if (citem.getType() == 160) {

				item = (GalleryItem) citem;
				item.setDesign_GoodCount(count);

				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * The new row's index is size minus one after the add; with five rows it goes in at index 5.
	 */
	public void addBottomLoading() {
		items.add(new CommonItem(102));
		notifyItemInserted(items.size() - 1);
	}

	/**
	 * Removes the last row only if it is the loading row, but always clears loading.
	 */
	public void removedBottomLoading() {
		if (items.size() != 0) {
			if (items.get(items.size() - 1).getType() == 102) {
				items.remove(items.size() - 1);
				notifyDataSetChanged();
			}
		}
		loading = false;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return Holders.getHolder(parent, viewType, this, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		switch (holder.getItemViewType()) {

		case 160:

			GalleryItem item1 = (GalleryItem) items.get(position);
			Holders.GalleryDetailContentsHolder holder1 = (Holders.GalleryDetailContentsHolder) holder;

			holder1.txtCateName.setText(item1.getDesign_Category_Name());
			holder1.txtDate.setText(item1.getW_Date());
			// Mask the last three characters of the member ID
			String nic = item1.getM_ID();
			// Example of the masking: "abcdef" shows as "abc***"; IDs of three characters or
			// fewer, or null, are shown as they are.
			if (nic != null && nic.length() > 3) {
				nic = nic.substring(0, (nic.length() - 3)) + "***";
			}
			holder1.txtID.setText(nic);
			holder1.txtRepCount.setText(JKUtils.CountNumberFromat(item1.getRe_Cnt()));
			holder1.txtRepCount2.setText(JKUtils.CountNumberFromat(item1.getRe_Cnt()));
			holder1.txtTitle.setText(item1.getDesign_Title());
			holder1.txtViewsCount.setText(JKUtils.CountNumberFromat(item1.getDesign_Readcount()));
			holder1.txtLikeCount.setText(JKUtils.CountNumberFromat(item1.getDesign_Goodcount()));
			holder1.tv_introduce_msg.setText(item1.getDesign_Content());

			// The progress view is hidden only once Picasso reports success or failure for this
			// load; with no image path it is left as it was.
			if (item1.getDesign_FilePath_Name() != null
					&& !item1.getDesign_FilePath_Name().equals("")) {

				Picasso.with(mContext).load(item1.getDesign_FilePath_Name())
						.transform(new PicassoTransformations().resizeTransformation)
						.into(holder1.iv_content, new Callback() {

							@Override
							public void onSuccess() {
								if (mProgressView != null) {
									mProgressView.setVisibility(View.GONE);
								}
							}

							@Override
							public void onError() {
								if (mProgressView != null) {
									mProgressView.setVisibility(View.GONE);
								}
							}
						});

			}

			break;

		case 161:

			CommentItem item2 = (CommentItem) items.get(position);
			Holders.GalleryCommentHolder holder2 = (Holders.GalleryCommentHolder) holder;
			holder2.itemView.setTag(item2);

			// Owners see the delete button in place of the right margin; both views are set each
			// time because holders are recycled.
			if (item2.isOwner()) {
				holder2.layRightMargin.setVisibility(View.GONE);
				holder2.btnDelete.setVisibility(View.VISIBLE);
			} else {
				holder2.layRightMargin.setVisibility(View.VISIBLE);
				holder2.btnDelete.setVisibility(View.GONE);
			}

			holder2.txtNicName.setText(item2.getWriter());
			holder2.txtDate.setText(item2.getCommentDate());
			holder2.txtComment.setText(item2.getComment());

			break;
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

	public class PicassoTransformations {
		public int targetWidth = 1280;
		public Transformation resizeTransformation = new Transformation() {

			@Override
			public Bitmap transform(Bitmap source) {

				Bitmap result = null;

				// Scales to a fixed width keeping the aspect ratio: a 640x480 source gives 0.75
				// and a 1280x960 result. The source is recycled only when a new bitmap was
				// created, since Bitmap.createScaledBitmap can return the source itself when the
				// size already matches.
				double aspectRatio = (double) source.getHeight() / (double) source.getWidth();

				int targetHeight = (int) (targetWidth * aspectRatio);
				result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);

				if (result != source) {
					source.recycle();
				}
				return result;
			}

			@Override
			public String key() {
				return "resizeTransformation" + "#" + System.currentTimeMillis();
			}
		};
	}

	public void setIsLoding(boolean isloding) {
		loading = isloding;
	}

	/**
	 * The argument is compared with each comment's getIdx, not with a list position; only the
	 * first match is removed, and the reply count of each type-160 row drops by one. mContext must
	 * be an Act_GalleryDetail, or the cast fails.
	 */
	public void deleteComment(int position) {

		for (int i = 0; i < items.size(); i++) {

			CommonItem item = items.get(i);
			if (item.getType() == 161) {

				CommentItem commitem = (CommentItem) item;
				if (commitem.getIdx() == position) {

					items.remove(item);
					for (int j = 0; j < items.size(); j++) {
						CommonItem comitem = items.get(j);
						if (comitem.getType() == 160) {
							GalleryItem gameitem = (GalleryItem) comitem;
							gameitem.setRe_Cnt(gameitem.getRe_Cnt() - 1);
						}
					}

					((Act_GalleryDetail) mContext).setResult();
					notifyDataSetChanged();
					return;
				}
			}
		}
	}

	public int getCommentItemCount() {

		if (items == null) {
			return 0;
		}

		int count = 0;
		for (CommonItem item : items) {
			if (item.getType() == 161)
				count++;
		}

		return count;
	}

	/**
	 * Returns getRno of the last comment row in list order, or 0 when there are none.
	 */
	public int getCommentLastItemID() {

		if (items == null) {
			return 0;
		}

		int maxid = 0;
		for (CommonItem item : items) {
			if (item.getType() == 161) {
				maxid = ((CommentItem) item).getRno();
			}
		}

		return maxid;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener mLoadMoreListener) {
		this.onLoadMoreListener = mLoadMoreListener;
	}
}
