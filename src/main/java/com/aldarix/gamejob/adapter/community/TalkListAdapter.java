/*
 * Feeds a paged list of talk posts into a RecyclerView. Each post's category code picks one of
 * three row view types, and the next page is requested when the user scrolls near the end. The
 * constructor hooks a scroll listener that calls OnLoadMoreListener and sets the shared loading
 * flag. A bindData overload then strips the last row, which should be the footer added by
 * addBottomLoading, resets loading and appends the new posts. onBindViewHolder fills rows
 * according to each item's stored type, and refreshItem patches the counters of one post in place.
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
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.models.TalkListDomain;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TalkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds every row in display order; the type stored on each CommonItem also serves as the
     * RecyclerView view type through getItemViewType.
     */
    private List<CommonItem> items;
    private OnLoadMoreListener onLoadMoreListener;

    private Context mContext;
    // 스크롤 시 마지막 리스트 확인 불러오기를 위한 변수들
    private int visibleThreshold = 2;
    /**
     * Set true once a load-more request fires and cleared by removedBottomLoading or setIsLoding;
     * while it is true the scroll listener does not fire again, so only one request is outstanding
     * at a time.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private static final String TAG = "TalkListAdapter";

    /**
     * The scroll listener is attached only if the view already has a LinearLayoutManager, so the
     * layout manager must be set before this adapter is built or paging never triggers.
     */
    public TalkListAdapter(Context context, final ObservableRecyclerView view) {

        this.mContext = context;
        if (items != null)
            items.clear();
        else
            items = new ArrayList<>();

        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();

            view.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible position is within visibleThreshold of the end:
                    // with 20 items and last visible position 18, 20 <= 18 + 2 holds and
                    // onLoadMore runs. loading is set even when no listener is registered, which
                    // blocks further triggers until something resets it.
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
     * When Flag is true the list is replaced; otherwise the last row is removed before the page is
     * appended, so the list must end with the footer or a data row is lost, and an empty list
     * throws from the remove call.
     */
    public void bindData(TalkListDomain obj, boolean Flag) {
        if (Flag)
            items.clear();
        else
            removedBottomLoading();
        for (int i = 0; i < obj.getTalkListSize(); i++) {
            TalkItem item = obj.getTalkList().get(i);
            // Category code 15 maps to view type 169 and 16 to 168, any other code to 135, and
            // each type is bound with a different set of fields below.
            if (item.getCategoryCode() == 15)
                item.setType(169);
            else if (item.getCategoryCode() == 16)
                item.setType(168);
            else
                item.setType(135);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Works like the other overload but keyed by page number: page 0 replaces the list, any other
     * page strips the last row and appends, and a null list only clears or strips without adding
     * rows.
     */
    public void bindData(ArrayList<TalkItem> list, int page) {
        if (page == 0)
            items.clear();
        else
            removedBottomLoading();
        for (int i = 0; list != null && i < list.size(); i++) {
            TalkItem item = list.get(i);
            if (item.getCategoryCode() == 15)
                item.setType(169);
            else if (item.getCategoryCode() == 16)
                item.setType(168);
            else
                item.setType(135);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a row of type 102, which onBindViewHolder leaves unbound, and reports only that
     * insertion; removedBottomLoading relies on this row staying last.
     */
    public void addBottomLoading() {
        items.add(new CommonItem(102));
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes whatever row is last and clears loading so the scroll listener can request the next
     * page.
     */
    public void removedBottomLoading() {
        items.remove(items.size() - 1);
        notifyDataSetChanged();
        loading = false;
    }

    /**
     * Finds the first talk row whose idx equals index, overwrites its recommend, read and reply
     * counts and redraws; if nothing matches, no change is reported, and any exception inside the
     * loop is discarded.
     */
    public void refreshItem(int index, int recommandCount, int repCount, int viewCount) {
        try {
            for (int i = 0; i < items.size(); i++) {
                CommonItem item = items.get(i);
                // Only rows of the three talk types reach the TalkItem cast, so header and footer
                // rows are skipped.
                if (item.getType() == 135 || item.getType() == 169 || item.getType() == 168) {
                    if (((TalkItem) item).getIdx() == index) {
                        ((TalkItem) item).setRecommendCount(recommandCount);
                        ((TalkItem) item).setReadCount(viewCount);
                        ((TalkItem) item).setReplyCount(repCount);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = Holders.getHolder(parent, viewType, this, null);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type equals the item type returned by getItemViewType for this
        // position, so each case can cast items.get(position) to the matching model; types without
        // a case, such as the footer, are left as created.
        int type = holder.getItemViewType();


        switch (type) {
            case 112: {
                Holders.RowTitleHolder holders = (Holders.RowTitleHolder) holder;
                holders.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                holders.mTitle1.setText(R.string.main_class_talk);
                holders.mTitle2.setVisibility(View.GONE);
                holders.mTopMargin.setVisibility(View.GONE);
                holders.mBottomLine.setVisibility(View.VISIBLE);
            }
            break;

            case 168: {
                TalkItem data = (TalkItem) items.get(position);
                Holders.TalkHolder holders = (Holders.TalkHolder) holder;
                holders.itemView.setTag(data);

                // An empty image path shows img_none_56 without a request; otherwise Picasso only
                // scales the image down, never up, to fit inside a 99 by 56 box converted with
                // SystemUtil.getConvertPixel.
                if (data.getImagePath().equals(""))
                    holders.iv_thumbnail.setImageResource(R.drawable.img_none_56);
                else
                    Picasso.with(mContext).load(data.getImagePath()).resize(SystemUtil.getConvertPixel(99, mContext), SystemUtil.getConvertPixel(56, mContext)).onlyScaleDown().centerInside().placeholder(R.drawable.img_none_56).error(R.drawable.img_none_56).into(holders.iv_thumbnail);

                holders.txtCate.setText(data.getCategoryName());
                holders.txtDate.setText(data.getWriteDate());
                holders.txtRepCount.setText(JKUtils.CountNumberFromat(data.getReplyCount()));
                holders.txtTitle.setText(data.getSubject());
                holders.txtViewsCount.setText(JKUtils.CountNumberFromat(data.getReadCount()));
                holders.txtLikeCount.setText(JKUtils.CountNumberFromat(data.getRecommendCount()));
            }
            break;
            case 169: {
                TalkItem data = (TalkItem) items.get(position);
                Holders.TalkHolder holders = (Holders.TalkHolder) holder;
                holders.itemView.setTag(data);


                // Same as type 168, but with a 99 by 70 box, the img_none_70 placeholder, and the
                // writer shown in txtCateName.
                if (data.getImagePath().equals(""))
                    holders.iv_thumbnail.setImageResource(R.drawable.img_none_70);
                else
                    Picasso.with(mContext).load(data.getImagePath()).resize(SystemUtil.getConvertPixel(99, mContext), SystemUtil.getConvertPixel(70, mContext)).onlyScaleDown().centerInside().placeholder(R.drawable.img_none_70).error(R.drawable.img_none_70).into(holders.iv_thumbnail);

                holders.txtCate.setText(data.getCategoryName());
                holders.txtCateName.setText(data.getWriter());
                holders.txtDate.setText(data.getWriteDate());
                holders.txtRepCount.setText(JKUtils.CountNumberFromat(data.getReplyCount()));
                holders.txtTitle.setText(data.getSubject());
                holders.txtViewsCount.setText(JKUtils.CountNumberFromat(data.getReadCount()));
                holders.txtLikeCount.setText(JKUtils.CountNumberFromat(data.getRecommendCount()));

            }
            break;
            // This layout loads no thumbnail; the category name goes into txtCateName and the
            // writer into txtNicName.
            case 135: {
                TalkItem data = (TalkItem) items.get(position);
                Holders.TalkHolder holders = (Holders.TalkHolder) holder;
                holders.itemView.setTag(data);
                holders.txtCateName.setText(data.getCategoryName());
                holders.txtNicName.setText(data.getWriter());
                holders.txtDate.setText(data.getWriteDate());
                holders.txtRepCount.setText(JKUtils.CountNumberFromat(data.getReplyCount()));
                holders.txtTitle.setText(data.getSubject());
                holders.txtViewsCount.setText(JKUtils.CountNumberFromat(data.getReadCount()));
                holders.txtLikeCount.setText(JKUtils.CountNumberFromat(data.getRecommendCount()));
            }
            break;

        }


    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Sets the flag directly, for cases where no bindData or removedBottomLoading call follows a
     * triggered load.
     */
    public void setIsLoding(boolean value) {
        loading = value;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scans the whole list and keeps overwriting id, so it returns the idx of the last TalkItem in
     * list order, or 0 when the list is empty or holds no TalkItem; the footer is skipped by the
     * instanceof check.
     */
    public int getLastid() {
        int id = 0;
        if (items.size() == 0)
            return 0;
        else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof TalkItem) {
                    id = ((TalkItem) items.get(i)).getIdx();
                }
            }
        }
        return id;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
