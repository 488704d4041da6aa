/*
 * Shows scrapped job posts (GoodsItem rows of view type 151) in a RecyclerView, with per-row
 * selection and more pages loaded on scroll. The constructor's scroll listener asks the
 * OnLoadMoreListener for the next page when the last visible row comes within visibleThreshold of
 * the end. It then sets loading until removedBottomLoading or setIsLoding resets it. bindData
 * either replaces the list (page 0) or removes the footer added by addBottomLoading and appends.
 * Callers can unscrap a post by its GINo, select rows all at once or by scrap index, and read back
 * the selected posts with deleteItems.
 */
package com.aldarix.gamejob.adapter.setting;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GoodsItem;

import java.util.ArrayList;
import java.util.List;

public class GuinSrcapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private static final String TAG = "GuinSrcapListAdapter";
	/**
	 * Refreshed on every scroll event and compared only inside the listener.
	 */
	private int lastVisibleItem, totalItemCount;
	/**
	 * Guards against firing load-more again while a page is still being fetched.
	 */
	private boolean loading;
	private int visibleThreshold = 2;	
	/**
	 * GoodsItem rows (type 151) followed by any footer entries (type 102) from addBottomLoading.
	 */
	private List<CommonItem> mItems;    
	private OnLoadMoreListener onLoadMoreListener;	   
	
	
    public interface OnLoadMoreListener {
    	void onLoadMore();
    }
		
	public GuinSrcapListAdapter(Context context, RecyclerView recyclerView) {		
		
		mItems = new ArrayList<>();		
		
		// A LinearLayoutManager must already be attached, or no scroll listener is installed and
		// paging never triggers.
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
                    
                       // Set even when no listener is registered, so later scrolls request nothing
                       // until it is reset.
                       loading = true;
                    }
                }
            });
        }
	}
	
	/**
	 * A null list returns early with no change. A page other than 0 drops the footer first, which
	 * also clears loading.
	 */
	public void bindData(ArrayList<GoodsItem> lists, int page){						
	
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
	    		// Type 151 is the only type onBindViewHolder fills for this adapter.
	    		lists.get(i).setType(151);
	    		mItems.add(lists.get(i));
			}
		}					
		
		notifyDataSetChanged();	
	}
    
      
    
    /**
     * Finds the first GoodsItem whose GINo matches. When scrap is false, it removes that item,
     * notifies and returns true. When scrap is true or nothing matches, the list is left as it is
     * and false is returned.
     */
    public boolean changedScrapStatus(boolean scrap, int giNo){

    	if(mItems != null){
    		
			for(CommonItem item:mItems){
    	    	if(item instanceof GoodsItem){
    				if(((GoodsItem)item).getGINo() == giNo){    					
    					if(!scrap){ 
    						// Right after the removal the method returns, so the for-each iterator
    						// never advances past the change.
    						mItems.remove(item);
    						notifyDataSetChanged();
    						return true;
    					}    						
						break;
    				}
    			}
    		}							
		}		
    	return false;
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
	 * Marks every GoodsItem whose scrap index equals nScrap, then redraws the whole list.
	 */
	public void changedSelectOneItem(boolean isSelected, final int nScrap){		
		if(mItems != null){
			for (CommonItem item : mItems) {				
    			if(item instanceof GoodsItem && ((GoodsItem)item).getScrapIdx() == nScrap){
    				item.setSelected(isSelected);
				}
			}
			notifyDataSetChanged();
		}
	}
	
	public ArrayList<GoodsItem> deleteItems(){	    
    	ArrayList<GoodsItem> list = new ArrayList<GoodsItem>();
    	
		// Goes backwards, so the selected posts come out in reverse list order; only GoodsItems
		// are taken, and mItems is not changed.
		for(int i=mItems.size()-1; i>=0; i--){
			if(mItems.get(i) instanceof GoodsItem && mItems.get(i).isSelected()){
				list.add((GoodsItem)mItems.get(i));
			}
		}		        
		return list;
	}
    
    public int getDeleteItemCount(){
		int total = 0;

		// Every selected entry counts, of any type.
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
		
    	// Rows of any other type, such as the footer, get no data bound here.
    	if (holder.getItemViewType() == 151) {
    		GoodsItem goodsItem = (GoodsItem) mItems.get(position);
            
    		holder.itemView.setTag(goodsItem);
            
            // A null title is shown as empty text, so a recycled row does not keep the previous
            // row's title.
            if(goodsItem.getTitle() != null){
            	// Titles containing "&#" character references are decoded through Html.fromHtml;
            	// other titles are shown as written.
            	if(goodsItem.getTitle().contains("&#")){
                    ((Holders.SettingItemsCommonHolder)holder).mTitle.setText(Html.fromHtml(goodsItem.getTitle()));
                }else{
                    ((Holders.SettingItemsCommonHolder)holder).mTitle.setText(goodsItem.getTitle());
                }
            }else{
            	((Holders.SettingItemsCommonHolder)holder).mTitle.setText("");
            }
            
            ((Holders.SettingItemsCommonHolder)holder).mCompanyName.setText(goodsItem.getCompanyName());
            ((Holders.SettingItemsCommonHolder)holder).mChkSelect.setChecked(goodsItem.isSelected());            
            ((Holders.SettingItemsCommonHolder)holder).mTxtEndDate.setText(goodsItem.getGIEndDate()); 
            ((Holders.SettingItemsCommonHolder)holder).mTxtCareer.setText(goodsItem.getGICarrer());
            ((Holders.SettingItemsCommonHolder)holder).mTxtField.setText(goodsItem.getGIGame_Divice());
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
	        // When the list is empty, get(-1) throws; the exception is caught and logged, and
	        // loading is still cleared below.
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
	 * Returns the scrap index of the last GoodsItem in list order, or 0 when there is none.
	 */
	public int getLastid() {
		int id = 0;
		if (mItems.size() == 0)
			return 0;
		
		for (int i=0; i < mItems.size(); i++) {			
			if(mItems.get(i) instanceof GoodsItem) {				
				id =  ((GoodsItem) mItems.get(i)).getScrapIdx();
			}	
		}
		return id;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
