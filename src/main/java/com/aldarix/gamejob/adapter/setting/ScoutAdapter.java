/*
 * Backs a paged RecyclerView of scout entries bound to a ScoutHolder. The constructor attaches the
 * same scroll trigger used elsewhere in this package. When the last visible row is within two rows
 * of the end and no load is pending, it calls OnLoadMoreListener and sets loading. The caller can
 * append a type-102 loading row with addBottomLoading. addDatas strips that row, clearing the
 * flag, and appends the next page, while bindDatas replaces everything. Rows keep the type their
 * items carry; only type 149 is filled with text built from string resources.
 */
package com.aldarix.gamejob.adapter.setting;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.ScoutDomain;
import com.aldarix.gamejob.models.ScoutItem;

import java.util.ArrayList;
import java.util.List;

public class ScoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ScoutAdapter";

    private List<CommonItem> mItems = new ArrayList<>();

    private int lastVisibleItem, totalItemCount;
    /**
     * Stays true after a load request until removedBottomLoading or setIsLoding(false) clears it.
     */
    private boolean loading;

    /**
     * With 30 items, a request fires once the last visible position reaches 28.
     */
    private int visibleThreshold = 2;
    private ScoutAdapter.OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public ScoutAdapter(RecyclerView recyclerView) {
        // Without a LinearLayoutManager no scroll listener is attached, so onLoadMore never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();

                        // Set after the callback, so the listener observes loading still false.
                        loading = true;
                    }
                }
            });
        }

    }

    /**
     * Replaces all rows with the domain's scout list; items keep their own type, so only those
     * typed 149 get content in onBindViewHolder.
     */
    public void bindDatas(ScoutDomain domain) {
        mItems.clear();
        mItems.addAll(domain.getScoutList());
        notifyDataSetChanged();
    }

    public void addDatas(ArrayList<ScoutItem> items) {
        // Removing the loading row first keeps it from ending up in the middle of the list, and
        // also re-arms the scroll trigger.
        removedBottomLoading();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void deleteItem(int pass_idx) {
        for (CommonItem commonItem : mItems) {
            ScoutItem item = (ScoutItem) commonItem;
            // Only the first row whose getIdx matches is removed; the break stops the for-each
            // right after removal.
            if (item.getIdx() == pass_idx) {
                mItems.remove(commonItem);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holders.getHolder(parent, viewType, this, null);
    }

    public void addBottomLoading() {
        mItems.add(new CommonItem(102));
        notifyItemInserted(mItems.size() - 1);
    }

    public void removedBottomLoading() {
        try {
            // An empty list makes get(-1) throw. That exception is logged and ignored, and the
            // refresh and loading reset still run.
            if (mItems.get(mItems.size() - 1).getType() == 102) {
                mItems.remove(mItems.size() - 1);
            }
        } catch (Exception e) {
            JKLog.d(e.getMessage());
        }
        notifyDataSetChanged();
        loading = false;
    }

    public void setIsLoding(boolean bLoding) {
        loading = bLoding;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 149: {
                final ScoutItem item = (ScoutItem) mItems.get(position);
                holder.itemView.setTag(item);
                Holders.ScoutHolder viewHolder = (Holders.ScoutHolder) holder;
                viewHolder.txtComName.setText(holder.itemView.getContext().getString(R.string.pass_com, item.getCName()));
                // Formatted through Html.fromHtml so markup in the content or in the resource
                // renders as styled text.
                viewHolder.txtTitle.setText(Html.fromHtml(holder.itemView.getContext().getString(R.string.pass_title, item.getContent())));
                viewHolder.txtDate.setText(holder.itemView.getContext().getString(R.string.scout_date, item.getWDate()));
                viewHolder.txtDivice.setText(holder.itemView.getContext().getString(R.string.scout_divice, item.getGIPart()));
                viewHolder.txtOper.setText(holder.itemView.getContext().getString(R.string.scout_oper, item.getHRName()));
                viewHolder.txtPhone.setText(holder.itemView.getContext().getString(R.string.scout_phone, item.getHRPhone()));
                viewHolder.txtEmail.setText(holder.itemView.getContext().getString(R.string.scout_mail, item.getHREmail()));

                // A getGINo of 0 hides the button but keeps its space (INVISIBLE, not GONE) and
                // disables clicks. Both branches are set because holders are recycled between
                // rows.
                if (item.getGINo() == 0) {
                    viewHolder.btnGuin.setVisibility(View.INVISIBLE);
                    viewHolder.btnGuin.setClickable(false);
                } else {
                    viewHolder.btnGuin.setVisibility(View.VISIBLE);
                    viewHolder.btnGuin.setClickable(true);
                }
                break;
            }
        }
    }

    public int getLastid() {
        if (mItems.size() == 0)
            return 0;

        int lastid = 0;
        // Walks every row so a trailing loading row is skipped. It returns getIdx of the last
        // ScoutItem, or 0 when there is none.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof ScoutItem) {
                lastid = ((ScoutItem) mItems.get(i)).getIdx();
            }
        }
        return lastid;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = mItems.get(position).getType();

        return viewType;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }
}
