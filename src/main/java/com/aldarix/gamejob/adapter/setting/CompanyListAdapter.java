/*
 * Shows company entries in a RecyclerView, with a checkbox on each row and more pages loaded as
 * the user scrolls. The constructor installs a scroll listener that calls the OnLoadMoreListener
 * once the last visible row comes within visibleThreshold of the end. It then sets loading, so the
 * request fires only once until removedBottomLoading or setIsLoding clears it. While a page loads,
 * callers add a footer row with addBottomLoading. bindData then drops that footer, or clears the
 * list on page 0, and appends the new CompanyItems tagged with view type 152. Selection is stored
 * on each item and read back by deleteItems and getDeleteItemCount.
 */
package com.aldarix.gamejob.adapter.setting;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.CompanyItem;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private static final String TAG = "CompanyListAdapter";
	/**
	 * Filled from the layout manager on every scroll event and read only inside the scroll
	 * listener.
	 */
	private int lastVisibleItem, totalItemCount;
	/**
	 * Becomes true when a load-more request fires and stays true until removedBottomLoading or
	 * setIsLoding(false) resets it, which blocks repeated requests while a page is in flight.
	 */
	private boolean loading;
	/**
	 * The number of rows the last visible row may be from the end before the next page is
	 * requested.
	 */
	private int visibleThreshold = 2;	
	/**
	 * Holds CompanyItem rows (type 152) plus any CommonItem footer entries (type 102) appended by
	 * addBottomLoading.
	 */
	private List<CommonItem> mItems;    
	private OnLoadMoreListener onLoadMoreListener;	   
	
    public interface OnLoadMoreListener {
    	void onLoadMore();
    }
	    
	
	public CompanyListAdapter(RecyclerView recyclerView) {
		
		mItems = new ArrayList<>();		
		
		// Paging is wired up only when a LinearLayoutManager is already set on the RecyclerView;
		// with any other layout manager, no load-more requests are made.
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
                       // loading is set even when no listener is registered, so paging stays
                       // blocked until something resets it.
                       loading = true;
                    }
                }
            });
        }
	}

	/**
	 * Page 0 replaces the whole list; any other page first removes the loading footer, then
	 * appends. A null list leaves everything as it is and sends no notification.
	 */
	public void bindData(ArrayList<CompanyItem> lists, int page){						
	
		if(lists == null) return;
		if(mItems == null){
			mItems = new ArrayList<CommonItem>();
		}else{
			if (page == 0) {																							
				mItems.clear();				
			} else {				
				removedBottomLoading();
			}	

			for(int i=0; i<lists.size(); i++){
	    		// Tagging each item with 152 is what makes getItemViewType and onBindViewHolder
	    		// treat it as a company row.
	    		lists.get(i).setType(152);
	    		mItems.add(lists.get(i));
			}
		}					
		
		notifyDataSetChanged();	
	}
    
    public void changedSelectAllItem(boolean isSelected){
		if(mItems != null){
			for (CommonItem item : mItems) {
				item.setSelected(isSelected);
			}
			notifyDataSetChanged();
		}
	}
    
    /**
     * Walks from the end, so the returned items come out in reverse list order. Only selected
     * CompanyItems are collected, and mItems itself is left as it is.
     */
    public ArrayList<CompanyItem> deleteItems(){
        
    	ArrayList<CompanyItem> list = new ArrayList<CompanyItem>();
    	
		for(int i=mItems.size()-1; i>=0; i--){
			if(mItems.get(i).isSelected() && mItems.get(i) instanceof CompanyItem){
				list.add((CompanyItem)mItems.get(i));
			}
		}        
		return list;
	}
    
    public int getDeleteItemCount(){
		int total = 0;

		// Counts every selected entry, whatever its type.
		for(CommonItem item : mItems){
			if(item.isSelected()){
				total++;
			}
		}
		return total;
	}	
		
    
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return Holders.getHolder(parent, viewType, this, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
    	// Only rows of type 152 get data bound here; the footer and other types are left as
    	// Holders built them.
    	if (holder.getItemViewType() == 152) {
            CompanyItem companyItem = (CompanyItem) mItems.get(position);
            
            holder.itemView.setTag(companyItem);
            ((Holders.CompanyHolder)holder).mCompanyName.setText(companyItem.getCName());
            ((Holders.CompanyHolder)holder).mChkSelect.setChecked(companyItem.isSelected());
            ((Holders.CompanyHolder)holder).mTxtCount.setText(holder.itemView.getContext().getString(R.string.count2, Integer.toString(companyItem.getGICnt())));
            ((Holders.CompanyHolder)holder).mTxtOpenDate.setText(holder.itemView.getContext().getString(R.string.setting_opne_date, companyItem.getReadDate()));            
        }       
	}
	
	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}
	
	// 102 is the loading footer view type
	public void addBottomLoading() {
		mItems.add(new CommonItem(102));
		notifyItemInserted(mItems.size() - 1);
	}

	public void removedBottomLoading() {
		try{
	        // On an empty list, get(-1) throws. The exception is logged, and the method still
	        // notifies and clears loading.
	        if (mItems.get(mItems.size() - 1).getType() == 102) {
	        	mItems.remove(mItems.size() - 1);
	        }
		} catch (Exception e) {
			JKLog.d(e.getMessage());
		}
		notifyDataSetChanged();
		loading = false;
	}

	public void setIsLoding(boolean isLoding) {
		loading = isLoding;
	}

	/**
	 * Later matches overwrite earlier ones, so this returns the read index of the last CompanyItem
	 * in list order, or 0 when the list is empty or holds none.
	 */
	public int getLastid() {
		int id = 0;
		if (mItems.size() == 0)
			return 0;
		
		for (int i=0; i < mItems.size(); i++) {			
			if(mItems.get(i) instanceof CompanyItem) {				
				id =  ((CompanyItem) mItems.get(i)).getReadIdx();
			}	
		}
		return id;
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
