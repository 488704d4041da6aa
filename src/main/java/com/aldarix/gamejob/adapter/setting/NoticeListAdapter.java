/*
 * Lists notices in a RecyclerView and asks for more as the user scrolls near the end. The
 * constructor creates the list and installs a scroll listener that calls the OnLoadMoreListener
 * within visibleThreshold rows of the end. That sets loading, and removedBottomLoading or
 * setIsLoding clears it. bindData takes a NoticeListDomain: page 1 replaces the list, and later
 * pages remove the footer from addBottomLoading before appending. Rows of view type 153 show a
 * title and a date.
 */
package com.aldarix.gamejob.adapter.setting;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.NoticeItem;
import com.aldarix.gamejob.models.NoticeListDomain;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private static final String TAG = "NoticeListAdapter";
	private int lastVisibleItem, totalItemCount;
	/**
	 * True from a load-more request until the next page's bindData (through removedBottomLoading)
	 * or setIsLoding(false).
	 */
	private boolean loading;
	private int visibleThreshold = 2;
	
	private List<CommonItem> items;
	private OnLoadMoreListener onLoadMoreListener;
		
    public interface OnLoadMoreListener {
    	void onLoadMore();
    }
	
	public NoticeListAdapter( ObservableRecyclerView recyclerView) {
		// A new instance starts with items null, so this creates the empty list.
		if (items != null)
			items.clear();
		else
			items = new ArrayList<>();
		
		// Paging needs a LinearLayoutManager already set on the view; otherwise no listener is
		// added.
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                
            	@Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy); 
                    
                    totalItemCount = linearLayoutManager.getItemCount();
                    
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // request the next page once the end of the list comes near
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
	
	public void bindData(NoticeListDomain noticeListDomain) {	    
		// Pages here count from 1, unlike the page-0 reset in the other adapters of this package.
		if (noticeListDomain.getPage() == 1) {
	    	items.clear();
		} else {
			 removedBottomLoading();	        	
		}	
		
		if(noticeListDomain.getNoticeList() != null){
			// Items are added as they are, with no type set here, so each NoticeItem's own type
			// decides whether onBindViewHolder fills it.
			for (int i = 0; i < noticeListDomain.getNoticeListSize(); i++) {
				NoticeItem item = noticeListDomain.getNoticeList().get(i);	        		         	
				items.add(item);			
			}
	    }
				
		notifyDataSetChanged();	
	}
	
	// 102 is the loading footer view type
	public void addBottomLoading() {
		items.add(new CommonItem(102));
		notifyItemInserted(items.size() - 1);
	}

	public void removedBottomLoading() {
		// Removes the last entry whatever its type, relying on addBottomLoading having put the
		// footer there; on an empty list, remove(-1) throws.
		items.remove(items.size() - 1);
		notifyDataSetChanged();
		// Clearing loading lets the scroll listener request the next page again.
		loading = false;
	}	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return Holders.getHolder(parent, viewType, this, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
    	// Only type 153 rows are filled; the footer is left as Holders built it.
    	if (holder.getItemViewType() == 153) {
    		NoticeItem noticeItem = (NoticeItem) items.get(position);
            ((Holders.NoticeHolder)holder).itemView.setTag(noticeItem);
            
            ((Holders.NoticeHolder)holder).txtName.setText(noticeItem.getTitle());            
            ((Holders.NoticeHolder)holder).txtDate.setText(noticeItem.getRegDate()); 
            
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
 
	public void setIsLoding(boolean isLoding) {
		loading = isLoding;
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
