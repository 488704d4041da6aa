/*
 * Shows OnPassItem entries (view type 148) in a RecyclerView and requests more as the user
 * scrolls. The constructor's listener calls the OnLoadMoreListener when the last visible row comes
 * within visibleThreshold of the end, then sets loading. bindDatas replaces everything with a
 * domain's list. addDatas removes the footer from addBottomLoading, which also clears loading, and
 * appends the next page. getLastid reports the last PassNo shown, and deleteItem drops one entry
 * by its PassNo.
 */
package com.aldarix.gamejob.adapter.setting;

import android.text.Html;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.OnPassDomain;
import com.aldarix.gamejob.models.OnPassItem;

import java.util.ArrayList;
import java.util.List;

public class OnPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private static final String TAG = "OnPassAdapter";
	private int lastVisibleItem, totalItemCount;
	/**
	 * Blocks repeated load-more requests until removedBottomLoading or setIsLoding(false) clears
	 * it.
	 */
	private boolean loading;
	private int visibleThreshold = 2;	
	/**
	 * OnPassItem rows (type 148) plus any footer entries (type 102) added by addBottomLoading.
	 */
	private List<CommonItem> mItems;    
	private OnLoadMoreListener onLoadMoreListener;	   
	
    public interface OnLoadMoreListener {
    	void onLoadMore();
    }	    
	
	public OnPassAdapter(RecyclerView recyclerView) {
		
		mItems = new ArrayList<>();		
		
		// Without a LinearLayoutManager already set, no scroll listener is installed and paging
		// never starts.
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
                       // Stays set even without a registered listener, until something resets it.
                       loading = true;
                    }
                }
            });
        }
	}		
	
    /**
     * Replaces all rows at once. It does not touch loading, unlike addDatas.
     */
    public void bindDatas(OnPassDomain domain){
		mItems.clear();
		mItems.addAll(domain.getOnPassList());
		notifyDataSetChanged();
	}
	
	public void addDatas(ArrayList<OnPassItem> items){
		// Removing the footer first keeps it out of the middle of the list and re-enables paging.
		removedBottomLoading();
		mItems.addAll(items);
		notifyDataSetChanged();
	}
	
	public void deleteItem(int PassNo){
		// Only the first OnPassItem with that PassNo is removed, and break ends the loop right
		// after. The list is redrawn even when nothing matched.
		for(CommonItem item:mItems){
			if(item instanceof OnPassItem && ((OnPassItem)item).getPassNo() == PassNo){
				mItems.remove(item);
				break;
			}				
		}
		notifyDataSetChanged();
	}
		
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return Holders.getHolder(parent, viewType, this, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
    	// Only type 148 rows get data; the footer is left as Holders built it.
    	if (holder.getItemViewType() == 148) {
            OnPassItem onPassItem = (OnPassItem) mItems.get(position);
            
            holder.itemView.setTag(onPassItem);
            ((Holders.OnPassHolder)holder).txtTitle.setText(onPassItem.getCName());            
            
            // The icon shows whether the resume has been read.
            if(onPassItem.isResumeRead()){
            	((Holders.OnPassHolder)holder).imgOpen.setImageResource(R.drawable.reading_icon);
            }else{
            	((Holders.OnPassHolder)holder).imgOpen.setImageResource(R.drawable.no_reading_icon);
            }
            
            ((Holders.OnPassHolder)holder).txtComName.setText(onPassItem.getCName());
            
            // A null title gives empty text. Titles containing "&#" references are decoded with
            // Html.fromHtml, and other titles are shown as written.
            if(onPassItem.getGITitle() != null){
            	if (onPassItem.getGITitle().contains("&#")) {
            		((Holders.OnPassHolder)holder).txtTitle.setText(Html.fromHtml(onPassItem.getGITitle()));
                } else {
                	((Holders.OnPassHolder)holder).txtTitle.setText(onPassItem.getGITitle());
                }
            }else{
            	((Holders.OnPassHolder)holder).txtTitle.setText("");
            }            
            
            ((Holders.OnPassHolder)holder).txtDate.setText(holder.itemView.getContext().getString(R.string.pase_date, onPassItem.getPassDate()));
            ((Holders.OnPassHolder)holder).txtResume.setText(holder.itemView.getContext().getString(R.string.pass_resume, onPassItem.getRTitle()));
            ((Holders.OnPassHolder)holder).txtDivice.setText(holder.itemView.getContext().getString(R.string.pass_divice, onPassItem.getPassDivice()));            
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
	        // On an empty list, get(-1) throws. It is logged, and the notify and loading reset
	        // below still run.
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
	 * Later matches overwrite earlier ones, so this is the PassNo of the last OnPassItem in the
	 * list, or 0 when there is none.
	 */
	public int getLastid() {
		int id = 0;
		if (mItems.size() == 0)
			return 0;
		
		for (int i=0; i < mItems.size(); i++) {			
			if(mItems.get(i) instanceof OnPassItem) {				
				id =  ((OnPassItem) mItems.get(i)).getPassNo();
			}	
		}
		return id;
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
