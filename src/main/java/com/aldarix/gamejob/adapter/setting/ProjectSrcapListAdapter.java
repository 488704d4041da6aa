/*
 * Backs a RecyclerView list of scrapped project rows with paging and multi-select. The constructor
 * attaches a scroll listener that calls the registered OnLoadMoreListener and sets the loading
 * flag once the last visible row comes within two rows of the end. The caller then appends a
 * loading row with addBottomLoading. bindData for a later page strips that row, which clears the
 * flag, before appending the new rows. Rows from bindData are stamped with view type 150, which
 * onBindViewHolder fills, and per-row selection flags feed deleteItems and getDeleteItemCount.
 */
package com.aldarix.gamejob.adapter.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 스크랩 - 프로젝트
 */
public class ProjectSrcapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ProjectSrcapListAdapter";

    /**
     * Holds project rows mixed with at most one trailing type-102 loading row; every adapter
     * callback reads positions from this list.
     */
    private List<CommonItem> mItems = new ArrayList<>();

    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment onLoadMore fires until removedBottomLoading or setIsLoding(false)
     * resets it, so scrolling does not request the same page repeatedly.
     */
    private boolean loading;

    /**
     * Look-ahead in rows: with 20 items, loading starts once the last visible position reaches 18,
     * since 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
         void onLoadMore();
    }

    public ProjectSrcapListAdapter(Context context, RecyclerView recyclerView) {
        // Only a LinearLayoutManager gets the scroll trigger; with any other layout manager or
        // none, onLoadMore is never called.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if(!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if(onLoadMoreListener != null) onLoadMoreListener.onLoadMore();

                        // Set after the callback, so the listener runs while loading is still
                        // false.
                        loading = true;
                    }
                }
            });
        }

    }

    /**
     * Page 0 replaces the list and any other page appends; a null list leaves everything
     * untouched.
     */
    public void bindData(ArrayList<ProjectItem> itemlist, int page){
        if(itemlist == null)
            return;


        if(mItems == null){
            mItems = new ArrayList<>();
        }
        else{
            if (page == 0) {
                mItems.clear();
            }
            else {
                // Besides dropping the trailing loading row, this resets loading, which re-arms
                // the scroll trigger for the next page.
                removedBottomLoading();
            }

            for(int i = 0; i < itemlist.size(); i++){
                // Type 150 routes these rows to the only case onBindViewHolder fills.
                itemlist.get(i).setType(150);
                mItems.add(itemlist.get(i));
            }
        }

        notifyDataSetChanged();
    }


    // 스크랩 목록에서 선택된 아이템을 삭제 시킨다.
    public boolean changedScrapStatus(boolean bScrap, int idx){

        if(mItems == null){
            return false;
        }

        // Only an unscrap (bScrap false) of a row whose getMIdx equals idx removes it. The return
        // right after remove ends the for-each before it touches the modified list. A true bScrap
        // or no match returns false and changes nothing.
        for(CommonItem item : mItems){
            if (item instanceof ProjectItem) {
                ProjectItem itemPojo = (ProjectItem) item;
                if (itemPojo.getMIdx() == idx) {
                    if (!bScrap) {
                        mItems.remove(item);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }

        return false;
    }



    // ---------------------------------------------
    // ****** 선택 삭제 부분 Start *******

    // 전체 선택 OR 해제
    public void changedSelectAllItem(boolean bSelected){
        if(mItems == null){
            return;
        }

        for(CommonItem item : mItems){
            // Loading rows are skipped, so only project rows carry selection.
            if(item instanceof ProjectItem) item.setSelected(bSelected);
        }

        notifyDataSetChanged();
    }

    // 아이템 하나 선택 OR 해제
    public void changedSelectOneItem(boolean bSelected, int scrapIdx){
        if(mItems == null){
            return;
        }

        for(CommonItem item : mItems){
            if(!(item instanceof ProjectItem)) continue;
            ProjectItem itemPojo = (ProjectItem)item;
            // Matches on the scrap index rather than the getMIdx used by changedScrapStatus; every
            // row with that index is set.
            if(itemPojo.getScrapIdx() == scrapIdx){
                item.setSelected(bSelected);
            }
        }

        notifyDataSetChanged();
    }

    // 선택된 아이템 목록을 반환한다.
    public ArrayList<ProjectItem> deleteItems(){
        ArrayList<ProjectItem> ret = new ArrayList<>();

        // Rows stay in mItems; the selected ones are returned in reverse display order because the
        // walk runs from the end.
        for(int i = mItems.size()-1; i >= 0; i--){
            if(mItems.get(i).isSelected()){
                ret.add((ProjectItem)mItems.get(i));
            }
        }

        return ret;
    }

    // 체크된 아이템 수를 반환한다.
    public int getDeleteItemCount(){
        int ret = 0;
        // Counts every selected item regardless of its type.
        for(CommonItem item: mItems){
            if(item.isSelected()){
                ret ++;
            }
        }
        return ret;
    }

    // ****** 선택 삭제 부분 End *******
    // ---------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 150: {
                // The position is valid for mItems because getItemViewType and getItemCount read
                // the same list.
                final ProjectItem item = (ProjectItem) mItems.get(position);
                holder.itemView.setTag(item);

                Holders.SettingItemsCommonHolder viewHolder = (Holders.SettingItemsCommonHolder)holder;
                viewHolder.mTitle.setText(item.getProjectTitle());
                // The request type is shown in brackets in the company-name slot, e.g. "[X]".
                viewHolder.mCompanyName.setText("["+item.getReqType()+"]");
                viewHolder.mChkSelect.setChecked(item.isSelected());
                viewHolder.mTxtEndDate.setText(item.getEndDate());
                viewHolder.mTxtCareer.setText(item.getWorkType());
                // Both field views are hidden because project rows have no field value to show.
                viewHolder.partFiled.setVisibility(View.GONE);
                viewHolder.mTxtField.setVisibility(View.GONE);
                break;
             }
        }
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

    /**
     * Adds the type-102 placeholder at the end; notifyItemInserted with the last index updates
     * only that row.
     */
    public void addBottomLoading(){
        mItems.add(new CommonItem(102));

        notifyItemInserted(mItems.size() -1);
    }

    public void removedBottomLoading(){
        try {
            // Only a trailing type-102 row is removed. On an empty list get(-1) throws, and the
            // exception is logged and swallowed, so the list is still refreshed and loading
            // cleared.
            if(mItems.get(mItems.size() -1).getType() == 102) {
                mItems.remove(mItems.size() -1);
            }
        } catch (Exception e){
            JKLog.d(e.getMessage());
        }
        notifyDataSetChanged();
        loading = false;
    }

    public void setIsLoding(boolean bLoding){
        loading = bLoding;
    }

    public int getLastid(){
        if(mItems.size() == 0)
            return 0;

        int lastid = 0;
        // Scans the whole list so a trailing loading row is skipped. The result is the scrap index
        // of the last project row, or 0 when there is none.
        for(int i = 0; i < mItems.size(); i++){
            if(mItems.get(i) instanceof ProjectItem){
                lastid = ((ProjectItem)mItems.get(i)).getScrapIdx();
            }
        }
        return lastid;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

}
