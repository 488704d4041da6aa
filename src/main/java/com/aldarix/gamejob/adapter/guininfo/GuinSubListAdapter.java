/*
 * Builds a sectioned list of GoodsItem rows for a RecyclerView. The first page lays out up to
 * three highlighted groups, each headed by its own title row, followed by the general list, and
 * later pages append general rows only. Paging follows a fixed cycle: when the last visible row
 * nears the end, OnLoadMoreListener fires and loading is set, and addData then removes the last
 * row, clearing loading, before appending. Scrap flags on rows can be changed afterwards by GINo,
 * and onBindViewHolder picks the fields to fill from each item's stored type.
 */
package com.aldarix.gamejob.adapter.guininfo;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.GuinListDomain;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GuinSubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; each item's type doubles as its view type through getItemViewType.
     */
    private List<CommonItem> items;
    private OnLoadMoreListener onLoadMoreListener;
    private Context mContext;
    // 스크롤 시 마지막 리스트 확인 불러오기를 위한 변수들
    private int visibleThreshold = 2;
    /**
     * True from the moment a load-more request fires until removedBottomLoading, addData or
     * setIsLoding clears it; the scroll listener stays silent meanwhile.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private static final String TAG = "GuinSubListAdapter";

    /**
     * The paging listener is attached only when the view already has a LinearLayoutManager, so set
     * the layout manager first.
     */
    public GuinSubListAdapter(Context context, final ObservableRecyclerView view) {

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
                    // With 15 rows and last visible position 13, 15 <= 13 + 2 holds, so the next
                    // page is requested once and loading blocks repeats until it is reset.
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
     * Page 1 rebuilds the whole list and reports a full change; any other page goes through
     * addData, which expects the footer to be the last row.
     */
    public void bindData(GuinListDomain list) {
        if (list.getCPage() == 1) {
            items.clear();
            // A header is added only when its group has entries, so an empty group leaves no
            // header. Example: two sword items and no shield or armor items give header 165, then
            // two type 121 rows with the second marked last, then the general rows.
            if (list.getSwordListSize() != 0)
                items.add(new CommonItem(165));
            for (int i = 0; i < list.getSwordList().size(); i++) {
                list.getSwordList().get(i).setType(121);
                // Flagging the final entry of a group lets onBindViewHolder swap in rowBottomLine2
                // as the closing line of that section.
                if (i == list.getSwordListSize() - 1) {
                    list.getSwordList().get(i).setIsLast(true);
                }
                items.add(list.getSwordList().get(i));

            }
            if (list.getShieldListSize() != 0)
                items.add(new CommonItem(166));
            for (int i = 0; i < list.getShieldList().size(); i++) {
                list.getShieldList().get(i).setType(121);
                if (i == list.getShieldListSize() - 1) {
                    list.getShieldList().get(i).setIsLast(true);
                }
                items.add(list.getShieldList().get(i));
            }
            if (list.getArmorListSize() != 0)
                items.add(new CommonItem(167));
            for (int i = 0; i < list.getArmorList().size(); i++) {
                list.getArmorList().get(i).setType(121);
                if (i == list.getArmorListSize() - 1) {
                    list.getArmorList().get(i).setIsLast(true);
                }
                items.add(list.getArmorList().get(i));
            }
            // General rows get type 122 and no last flag, so they bind the fuller field set in
            // onBindViewHolder.
            for (int i = 0; i < list.getList().size(); i++) {
                list.getList().get(i).setType(122);
                items.add(list.getList().get(i));
            }
            notifyDataSetChanged();
        } else {
            addData(list.getList());
        }
    }


    /**
     * Adds a type 102 row that onBindViewHolder does not bind and reports only that insertion; it
     * must stay last for removedBottomLoading.
     */
    public void addBottomLoading() {
        items.add(new CommonItem(102));
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes whatever row is last, with no type check, and clears loading; on an empty list the
     * remove call throws.
     */
    public void removedBottomLoading() {
        items.remove(items.size() - 1);
        notifyDataSetChanged();
        loading = false;
    }

    public void setIsLoding(boolean value) {
        loading = value;
    }

    /**
     * Strips the last row first, so call it only after addBottomLoading; every appended row is
     * retyped to 122 whatever type it carried.
     */
    public void addData(ArrayList<GoodsItem> list) {
        removedBottomLoading();
        for (CommonItem item : list) {
            item.setType(122);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the scrap flag on every GoodsItem whose GINo appears in idx, checking each number
     * against the whole list; an exception is logged and the list is still redrawn.
     */
    public void removesScrap(int[] idx) {
        try {
            if (items != null) {
                for (int i : idx) {
                    for (CommonItem p : items) {
                        if (p instanceof GoodsItem) {
                            if (((GoodsItem) p).getGINo() == i)
                                ((GoodsItem) p).setIsScrap(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            JKLog.d(e.getMessage());
        }
        notifyDataSetChanged();
    }

    /**
     * Does not stop at the first match, so every row sharing the GINo is updated, with one redraw
     * per match; if no row matches, nothing is redrawn.
     */
    public void changedScrapStatus(boolean isScrap, int idx) {
        if (items == null)
            return;
        for (CommonItem p : items) {
            if (p instanceof GoodsItem) {
                if (((GoodsItem) p).getGINo() == idx) {
                    ((GoodsItem) p).setIsScrap(isScrap);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = Holders.getHolder(parent, viewType, this, null);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type equals the stored item type, so each case can cast items.get(position) to
        // the model it expects.
        int type = holder.getItemViewType();
        GoodsItem data;
        Holders.RowTitleHolder rowHodler;
        Holders.GoodsDefaultHolder goodsHodler;

        switch (type) {
            case 121: {
                data = (GoodsItem) items.get(position);
                holder.itemView.setTag(data);
                goodsHodler = (Holders.GoodsDefaultHolder) holder;
                goodsHodler.mTitle.setText(data.getTitle());
                goodsHodler.mCompanyName.setText(data.getCompanyName());
                goodsHodler.mChkScrap.setChecked(data.isScrap());
                // The last row of a section shows rowBottomLine2 in place of the usual
                // mBottomLine.
                if (data.isLast()) {
                    goodsHodler.rowBottomLine2.setVisibility(View.VISIBLE);
                    goodsHodler.mBottomLine.setVisibility(View.GONE);
                } else {
                    goodsHodler.rowBottomLine2.setVisibility(View.GONE);
                    goodsHodler.mBottomLine.setVisibility(View.VISIBLE);
                }
                // The logo is loaded without resizing, and logo_default is shown while it loads
                // and if loading fails.
                Picasso.with(mContext)
                        .load(data.getImageUrl())
                        .placeholder(R.drawable.logo_default)
                        .error(R.drawable.logo_default)
                        .into(goodsHodler.mImgLogo);
            }
            break;
            case 122: {
                data = (GoodsItem) items.get(position);
                holder.itemView.setTag(data);
                if (data.getTitle() != null) {
                    // Titles containing "&#" character references are passed through Html.fromHtml
                    // so they are shown decoded; a null title is shown as empty.
                    if (data.getTitle().contains("&#"))
                        ((Holders.GoodsDefaultHolder) holder).mTitle.setText(Html.fromHtml(data.getTitle()));
                    else
                        ((Holders.GoodsDefaultHolder) holder).mTitle.setText(data.getTitle());
                } else
                    ((Holders.GoodsDefaultHolder) holder).mTitle.setText("");

                goodsHodler = (Holders.GoodsDefaultHolder) holder;

                goodsHodler.mCompanyName.setText(data.getCompanyName());
                goodsHodler.mTxtEndDate.setText(data.getGIEndDate());
                String career = data.getGICarrer();
                // Shortens the career text, so "경력 3년이상" becomes "3년↑", and "이하" becomes "↓";
                // getGICarrer must not return null here.
                career = career.replace("경력 ", "").replace("이상", "↑").replace("이하", "↓");
                goodsHodler.mTxtCareer.setText(career);
                goodsHodler.mTxtField.setText(data.getGIGame_Divice());

                goodsHodler.mChkScrap.setChecked(data.isScrap());
                goodsHodler.mBottomLine.setVisibility(View.VISIBLE);
            }
            break;
            // Headers 165, 166 and 167 differ only in the mTitle1 string, and all three share the
            // same mTitle2 text and styling.
            case 165: {
                rowHodler = (Holders.RowTitleHolder) holder;
                rowHodler.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowHodler.mTitle1.setText(R.string.main_top_sword);
                rowHodler.mTitle2.setText(R.string.main_guni_info);
                rowHodler.mTopMargin.setVisibility(View.GONE);
                rowHodler.mBottomLine.setVisibility(View.VISIBLE);
            }
            break;
            case 166: {
                rowHodler = (Holders.RowTitleHolder) holder;
                rowHodler.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowHodler.mTitle1.setText(R.string.main_top_shield);
                rowHodler.mTitle2.setText(R.string.main_guni_info);
                rowHodler.mTopMargin.setVisibility(View.GONE);
                rowHodler.mBottomLine.setVisibility(View.VISIBLE);
            }
            break;
            case 167: {
                rowHodler = (Holders.RowTitleHolder) holder;
                rowHodler.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowHodler.mTitle1.setText(R.string.main_top_armor);
                rowHodler.mTitle2.setText(R.string.main_guni_info);
                rowHodler.mTopMargin.setVisibility(View.GONE);
                rowHodler.mBottomLine.setVisibility(View.VISIBLE);
            }
            break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type decides which holder Holders.getHolder creates in onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
