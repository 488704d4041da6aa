/*
 * Shows a paged list of project rows and asks for the next page as scrolling nears the end. The
 * constructor attaches a scroll listener, only for a LinearLayoutManager, which calls
 * OnLoadMoreListener once and sets loading until the caller resets it. Pages arrive through
 * bindData: page 1 replaces the list, while a later page first drops the loading row the caller
 * added with addBottomLoading, then appends. The scrap helpers flip flags on ProjectItem rows
 * matched by getMIdx.
 */
package com.aldarix.gamejob.adapter.project;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.models.ProjectListDomain;

import java.util.ArrayList;
import java.util.List;

public class ProjectSubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ProjectSubListAdapter";
    private List<CommonItem> items;
    /**
     * Refreshed on each scroll event and used only for the threshold check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Example: with 20 items and last visible position 18, 20 <= 18 + 2, so a load is requested.
     */
    private int visibleThreshold = 2;
    /**
     * Blocks repeat requests; set once a request fires, cleared by removedBottomLoading or
     * setIsLoding.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public ProjectSubListAdapter(Context context, ObservableRecyclerView recyclerView) {
        if(items != null) {
            items.clear();
        } else {
            items = new ArrayList<CommonItem>();
        }

        // With any other layout manager no listener is attached, so load-more never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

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
                        // Set even when no listener is registered, so later scrolls stay silent
                        // until the flag is reset.
                        loading = true;
                    }
                }
            });
        }
    }

    public void bindData(ProjectListDomain data) {

        // Page 1 starts over; any other page number appends to what is already there.
        if(data.getCPage() == 1) {
            items.clear();
        }

        addData(data.getList(), data.getCPage());
    }

    public void addBottomLoading() {
        // Must come before a later page reaches addData, which removes the last row on the
        // assumption that it is this one.
        items.add(new CommonItem(102));
        notifyItemInserted(items.size() - 1);
    }

    public void removedBottomLoading() {
        // Removes whatever row is last; on an empty list this index is -1 and remove throws
        // IndexOutOfBoundsException.
        items.remove(items.size() - 1);
        notifyDataSetChanged();
        loading = false;
    }

    public void setIsLoding(boolean isLoding) {
        this.loading = isLoding;
    }

    /**
     * Page 1 skips the removal because bindData has just cleared the list; every incoming item is
     * given type 141 so onBindViewHolder draws it.
     */
    public void addData(ArrayList<ProjectItem> itemList, int pageNumber) {
        if( pageNumber != 1 )
            removedBottomLoading();

        for (CommonItem bean : itemList) {
            bean.setType(141);
            items.add(bean);
        }

        notifyDataSetChanged();
    }

    /**
     * Updates every ProjectItem whose getMIdx equals protectIdx, refreshing once per match.
     */
    public void changedScrapStatus(boolean isScrap, int protectIdx) {
        if(items != null) {
            for (CommonItem comm : items) {
                if (comm instanceof ProjectItem) {
                    ProjectItem item = (ProjectItem)comm;
                    if (item.getMIdx() == protectIdx) {
                        item.setIsScrap(isScrap);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Clears the scrap flag for each listed id with one pass per id; failures are only logged and
     * the list is redrawn anyway.
     */
    public void removesScrap(int []ids) {
        try {
            if(items != null) {
                for (int scrap_id: ids) {
                    for (CommonItem comm : items) {
                        if (comm instanceof ProjectItem) {
                            ProjectItem item = (ProjectItem) comm;
                            if (item.getMIdx() == scrap_id) {
                                ((ProjectItem)comm).setIsScrap(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            JKLog.d(e.getMessage());
        }

        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only 141 rows are bound; the 102 loading row and any other type are left as the holder
        // built them.
        switch (holder.getItemViewType()) {
            case 141:
                // 일반/추천 프로젝트
                ProjectItem projectItem = (ProjectItem)items.get(position);
                holder.itemView.setTag(projectItem);

                Holders.ProjectDefaultHolder defaultHolder = (Holders.ProjectDefaultHolder)holder;
                defaultHolder.mChkScrap.setChecked(projectItem.isScrap());
                defaultHolder.mTitle.setText(projectItem.getProjectTitle());
                defaultHolder.mType.setText("[" + projectItem.getReqType() + "]");
                defaultHolder.mTxtEndDate.setText(projectItem.getEndDate());
                defaultHolder.mTxtField.setText(projectItem.getWorkType());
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

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
