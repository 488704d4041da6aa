/*
 * Holds a flat list of CommonItem rows for a tabbed search screen. Each row's type code picks both
 * the holder built by Holders.getHolder and the branch in onBindViewHolder. bindData converts a
 * TotalSearchListDomain into rows for one tab code, setting each item's type before adding it.
 * Paging works through a scroll listener that calls OnLoadMoreListener near the end of the list
 * and then sets loading, so it fires once until removedBottomLoading, a non-replacing bindData or
 * setIsLoding(false) clears the flag. Scrap and count updates change items in place and then
 * redraw the list.
 */
package com.aldarix.gamejob.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GalleryItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.NewsItem;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.models.TotalSearchListDomain;
import com.aldarix.gamejob.views.BitmapTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TotalSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private static final String TAG = "TotalSearchListAdapter";
	private Context mContext;
	/**
	 * Rows in display order. getItemViewType reports each row's stored type, so every item must
	 * have its type set before it is added.
	 */
	private List<CommonItem> items;

	/**
	 * These limits bound news thumbnails through BitmapTransform and through the square resize
	 * size computed in the binder.
	 */
	private static final int MAX_WIDTH = 512;
	private static final int MAX_HEIGHT = 512;

	/**
	 * Set to true when load-more fires. While it is true, further scrolls cannot fire it again.
	 */
	private boolean loading;
    /**
     * Number of rows from the end at which load-more triggers. With 20 rows it fires once the last
     * visible position reaches 18, because 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;

    private OnLoadMoreListener onLoadMoreListener;

    public TotalSearchListAdapter(Context context, ObservableRecyclerView recyclerView) {
    	mContext = context;
    	if(items != null)
    		items.clear();
    	else
    		items = new ArrayList<CommonItem>();

    	// The listener is installed only for a LinearLayoutManager. With any other layout manager,
    	// load-more is never triggered from scrolling.
    	if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
    		final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // setOnScrollListener fills a single listener slot, replacing any listener set earlier
            // on this RecyclerView.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            	@Override
            	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            		super.onScrolled(recyclerView, dx, dy);
            		totalItemCount = linearLayoutManager.getItemCount();
            		lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            		if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
            			// End has been reached
            			if (onLoadMoreListener != null)
            				onLoadMoreListener.onLoadMore();
            			// The flag is set even when no listener is registered yet, so a listener
            			// added later waits until loading is cleared.
            			loading = true;
            		}
            	}
            });
    	}
    }

	/**
	 * Empties the list and redraws it. The loading flag is left as it is.
	 */
	public void removeAll() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * When isCpnSearch is true, the old rows are replaced. Otherwise new rows are appended after
	 * the trailing loading row is removed and the loading flag is cleared. Tab codes other than 0,
	 * 200, 301, 302 and 304 add nothing but still cause a redraw.
	 */
	public void bindData(TotalSearchListDomain domain, boolean isCpnSearch, int tabCode) {
		if(isCpnSearch)
			items.clear();
		else
			removedBottomLoading();

		// Tab 0 shows the sword, shield and armor lists. Each gets a header row of type 165, 166
		// or 167 only when it is non-empty, and its items become type 121. The Guin list follows
		// with no header.
		if (tabCode == 0) {
			// sword / shield / armor goods, then job postings
			if(domain.getSwordListSize() != 0)
				items.add(new CommonItem(165));

			for(int i = 0; i < domain.getSwordList().size(); i++){
				domain.getSwordList().get(i).setType(121);
				// Marks the final item of the section, for example index 2 when the size is 3. The
				// binder then shows rowBottomLine2 instead of the normal divider.
				if (i == domain.getSwordListSize()-1)
					domain.getSwordList().get(i).setIsLast(true);

				items.add(domain.getSwordList().get(i));
			}

			if(domain.getShieldListSize() != 0)
				items.add(new CommonItem(166));

			for(int i = 0; i < domain.getShieldList().size(); i++){
				domain.getShieldList().get(i).setType(121);
				if (i == domain.getShieldListSize()-1)
					domain.getShieldList().get(i).setIsLast(true);

				items.add(domain.getShieldList().get(i));
			}

			if(domain.getArmorListSize() != 0)
				items.add(new CommonItem(167));

			for(int i = 0; i < domain.getArmorList().size(); i++){
				domain.getArmorList().get(i).setType(121);
				if (i == domain.getArmorListSize()-1)
					domain.getArmorList().get(i).setIsLast(true);

				items.add(domain.getArmorList().get(i));
			}

			// Guin items use type 122, whose binder also fills end date, career and field.
			for(int i = 0; i < domain.getGuinList().size(); i++){
				domain.getGuinList().get(i).setType(122);

				items.add(domain.getGuinList().get(i));
			}

		} else if (tabCode == 200) {
			if(domain.getProjectList() != null){
				for(int i = 0; i < domain.getProjectList().size(); i++){
					// Every project row uses type 141 and binds to a ProjectDefaultHolder.
					domain.getProjectList().get(i).setType(141);

					items.add(domain.getProjectList().get(i));
				}
			}

		} else if (tabCode == 301) {
			if(domain.getTalkList() != null){
				for(int i = 0; i < domain.getTalkList().size(); i++){
					// the row layout depends on the talk category
					if(domain.getTalkList().get(i).getCategoryCode() == 15){
						// Category 15 becomes type 169 and category 16 becomes type 168. Any other
						// category uses type 135.
						domain.getTalkList().get(i).setType(169);
					} else if(domain.getTalkList().get(i).getCategoryCode() == 16){
						domain.getTalkList().get(i).setType(168);
					} else {
						domain.getTalkList().get(i).setType(135);
					}

					items.add(domain.getTalkList().get(i));
				}
			}

		} else if (tabCode == 302) {
			if(domain.getNewsList() != null){
				for(int i = 0; i < domain.getNewsList().size(); i++){
					// News rows use type 136 and gallery rows use type 137. Each binds to its own
					// holder class.
					domain.getNewsList().get(i).setType(136);

					items.add(domain.getNewsList().get(i));
				}
			}
		} else if (tabCode == 304) {
			if(domain.getGalleryList() != null){
				for(int i = 0; i < domain.getGalleryList().size(); i++){
					domain.getGalleryList().get(i).setType(137);

					items.add(domain.getGalleryList().get(i));
				}
			}
		}

		// A full redraw is used because rows may have been both removed and appended.
		notifyDataSetChanged();
	}

	/**
	 * Updates the counts of the first talk row (type 135, 169 or 168) whose idx matches, then
	 * stops searching. Any exception is caught and discarded without logging.
	 */
	public void refreshItem(int idx, int recommendCount, int replyCount, int readCount) {
		try{
			for(int i = 0; i < items.size(); i++){
				CommonItem item = items.get(i);
				if(item.getType() == 135 || item.getType() == 169 || item.getType() == 168) {
					if (((TalkItem)item).getIdx() == idx) {
						((TalkItem)item).setRecommendCount(recommendCount);
						((TalkItem)item).setReadCount(readCount);
						((TalkItem)item).setReplyCount(replyCount);
						notifyDataSetChanged();
						break;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public void addBottomLoading(){
		// Type 102 marks the loading row. removedBottomLoading recognises it only when it is the
		// last row.
		items.add(new CommonItem(102));
		notifyItemInserted(items.size() - 1);
	}

	public void removedBottomLoading() {

		// The size check keeps get(-1) from being called on an empty list.
		if(items.size() != 0 && items.get(items.size() - 1).getType() == 102) {
			items.remove(items.size() - 1);
			notifyDataSetChanged();
		}

		// Clears the flag even when no loading row was present, which re-enables load-more on the
		// next scroll.
		loading = false;
	}

	public void setIsLoding(boolean bool){
		this.loading = bool;
	}

	/**
	 * 
	 * set removed scrap item
	 * @param removedIdxs
	 */
	public void removesScrap(int[] removedIdxs){
		try{
			if (items != null) {
				for(int itemIdx : removedIdxs){
					for(CommonItem item : items){
						if(item instanceof GoodsItem){
							if(((GoodsItem)item).getGINo() == itemIdx)
								((GoodsItem)item).setIsScrap(false);
						} else if(item instanceof ProjectItem){
							if(((ProjectItem)item).getMIdx() == itemIdx)
								((ProjectItem)item).setIsScrap(false);
						}
					}
				}
			}
		} catch(Exception e) {
			JKLog.d(e.getMessage());
		}

		// Redraws even when nothing matched or an exception was logged.
		notifyDataSetChanged();
	}

	/**
	 * change scrap status of goods and project items
	 * @param is_scrap
	 * @param idx
	 */
	public void changedScrapStatus(boolean is_scrap, int idx){
		// Every matching item is updated, and each match triggers its own redraw.
		if(items != null){
			for(CommonItem item : items){
				if(item instanceof GoodsItem){
					if(((GoodsItem)item).getGINo() == idx){
						((GoodsItem)item).setIsScrap(is_scrap);
						notifyDataSetChanged();
					}
				} else if(item instanceof ProjectItem){
					if(((ProjectItem)item).getMIdx() == idx){
						((ProjectItem)item).setIsScrap(is_scrap);
						notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Returns the idx of the last TalkItem or GalleryItem in list order, or 0 when there is none.
	 * For rows [talk 5, talk 9, loading] it returns 9.
	 */
	public int LastIdx(){
		int idx=0;

		for(CommonItem item : items){

			if(item instanceof TalkItem)
				idx = ((TalkItem)item).getIdx();
			else if(item instanceof GalleryItem)
				idx = ((GalleryItem)item).getIdx();
		}

		return idx;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		// The type code passed in is the value returned by getItemViewType.
		return Holders.getHolder(parent, type, this, null);
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Types with no case here, such as the 102 loading row, get no data bound.
        switch (holder.getItemViewType()) {
        	case 121:{
        		// The cast relies on bindData having given type 121 only to GoodsItem rows.
        		GoodsItem item = (GoodsItem)items.get(position);
        		holder.itemView.setTag(item);
        		Holders.GoodsDefaultHolder holderItem = (Holders.GoodsDefaultHolder)holder;

				holderItem.mTitle.setText(item.getTitle());
				holderItem.mCompanyName.setText(item.getCompanyName());
				holderItem.mChkScrap.setChecked(item.isScrap());

				if (item.isLast()) {
					holderItem.rowBottomLine2.setVisibility(View.VISIBLE);
					holderItem.mBottomLine.setVisibility(View.GONE);
				} else {
					holderItem.rowBottomLine2.setVisibility(View.GONE);
					holderItem.mBottomLine.setVisibility(View.VISIBLE);
				}

				// The logo_default image is shown while loading and again if the image fails to
				// load.
				Picasso.with(mContext)
						.load(item.getImageUrl())
						.placeholder(R.drawable.logo_default)
						.error(R.drawable.logo_default)
						.into(holderItem.mImgLogo);
			}
				break;

        	case 122:{
        		GoodsItem item = (GoodsItem)items.get(position);
        		holder.itemView.setTag(item);
        		Holders.GoodsDefaultHolder holderItem = (Holders.GoodsDefaultHolder)holder;
				holderItem.mTitle.setText(item.getTitle());
				holderItem.mCompanyName.setText(item.getCompanyName());
				holderItem.mTxtEndDate.setText(item.getGIEndDate());
				// Removes "경력 " and replaces "이상" and "이하" with arrows. For example, "경력 3년이상"
				// becomes "3년↑".
				String career = item.getGICarrer().replace("경력 ", "").replace("이상", "↑").replace("이하", "↓");
				holderItem.mTxtCareer.setText(career);
				holderItem.mTxtField.setText(item.getGIGame_Divice());
				holderItem.mChkScrap.setChecked(item.isScrap());
				holderItem.mBottomLine.setVisibility(View.VISIBLE);
			}
				break;

			case 141:{
				ProjectItem item = (ProjectItem)items.get(position);
				holder.itemView.setTag(item);
				Holders.ProjectDefaultHolder holderItem = (Holders.ProjectDefaultHolder)holder;
				holderItem.mChkScrap.setChecked(item.isScrap());
				holderItem.mTitle.setText(item.getProjectTitle());
				// The request type is shown wrapped in square brackets.
				holderItem.mType.setText("[" + item.getReqType() + "]");
				holderItem.mTxtEndDate.setText(item.getEndDate());
				holderItem.mTxtField.setText(item.getWorkType());
			}
				break;

			case 165:
			case 166:
			case 167:{
				Holders.RowTitleHolder holderItem = (Holders.RowTitleHolder)holder;
				// The three section headers share one holder. Only the first title string depends
				// on the type.
				holderItem.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
				holderItem.mTitle2.setText(R.string.main_guni_info);

				if(holder.getItemViewType() == 165)
					holderItem.mTitle1.setText(R.string.main_top_sword);
				else if(holder.getItemViewType() == 166)
					holderItem.mTitle1.setText(R.string.main_top_shield);
				else if(holder.getItemViewType() == 167)
					holderItem.mTitle1.setText(R.string.main_top_armor);

				holderItem.mTopMargin.setVisibility(View.GONE);
				holderItem.mBottomLine.setVisibility(View.VISIBLE);
			}
				break;

			case 135: {
				TalkItem item = (TalkItem)items.get(position);
				holder.itemView.setTag(item);
				Holders.TalkHolder holderItem = (Holders.TalkHolder)holder;

				// Type 135 fills both the category name and the writer. Type 169 puts the writer
				// in the category slot, and type 168 fills neither.
				holderItem.txtCateName.setText(item.getCategoryName());
				holderItem.txtNicName.setText(item.getWriter());
				holderItem.txtDate.setText(item.getWriteDate());
				holderItem.txtRepCount.setText(JKUtils.CountNumberFromat(item.getReplyCount()));
				holderItem.txtTitle.setText(item.getSubject());
				holderItem.txtViewsCount.setText(JKUtils.CountNumberFromat(item.getReadCount()));
				holderItem.txtLikeCount.setText(JKUtils.CountNumberFromat(item.getRecommendCount()));
			}
				break;

			case 169: {
				TalkItem item = (TalkItem)items.get(position);
				holder.itemView.setTag(item);
				Holders.TalkHolder holderItem = (Holders.TalkHolder)holder;

				// An empty path sets the placeholder directly without a Picasso request.
				if(!item.getImagePath().equals("")){
					// The image is fitted within a 99 by 70 box converted by
					// SystemUtil.getConvertPixel. It is shrunk only when larger, and its aspect
					// ratio is kept.
					Picasso.with(mContext).load(item.getImagePath())
							.resize(SystemUtil.getConvertPixel(99, mContext), SystemUtil.getConvertPixel(70, mContext))
							.onlyScaleDown()
							.centerInside()
							.placeholder(R.drawable.img_none_70)
							.error(R.drawable.img_none_70)
							.into(holderItem.iv_thumbnail);
				} else {
					holderItem.iv_thumbnail.setImageResource(R.drawable.img_none_70);
				}

				holderItem.txtCateName.setText(item.getWriter());
				holderItem.txtDate.setText(item.getWriteDate());
				holderItem.txtRepCount.setText(JKUtils.CountNumberFromat(item.getReplyCount()));
				holderItem.txtTitle.setText(item.getSubject());
				holderItem.txtViewsCount.setText(JKUtils.CountNumberFromat(item.getReadCount()));
				holderItem.txtLikeCount.setText(JKUtils.CountNumberFromat(item.getRecommendCount()));
			}
				break;

			case 168:{
				TalkItem item = (TalkItem)items.get(position);
				holder.itemView.setTag(item);
				Holders.TalkHolder holderItem = (Holders.TalkHolder)holder;

				if(!item.getImagePath().equals("")){
					// Same as type 169, except the box is 56 high and uses the matching
					// placeholder.
					Picasso.with(mContext).load(item.getImagePath())
							.resize(SystemUtil.getConvertPixel(99, mContext), SystemUtil.getConvertPixel(56, mContext))
							.onlyScaleDown()
							.centerInside()
							.placeholder(R.drawable.img_none_56)
							.error(R.drawable.img_none_56)
							.into(holderItem.iv_thumbnail);
				} else {
					holderItem.iv_thumbnail.setImageResource(R.drawable.img_none_56);
				}

				holderItem.txtDate.setText(item.getWriteDate());
				holderItem.txtRepCount.setText(JKUtils.CountNumberFromat(item.getReplyCount()));
				holderItem.txtTitle.setText(item.getSubject());
				holderItem.txtViewsCount.setText(JKUtils.CountNumberFromat(item.getReadCount()));
				holderItem.txtLikeCount.setText(JKUtils.CountNumberFromat(item.getRecommendCount()));
			}
				break;

			case 136:{
				NewsItem item = (NewsItem)items.get(position);
				holder.itemView.setTag(item);
				Holders.NewsHolder holderItem = (Holders.NewsHolder)holder;

				holderItem.txtName.setText(item.getSubject());
				holderItem.txtContents.setText(item.getContent());
				holderItem.txtDate.setText(item.getNewsDate());

				if(item.getImagePath() != null && !item.getImagePath().equals("")) {
					// 262144 = 512 * 512
					int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

					Picasso.with(mContext).load(item.getImagePath())
							.placeholder(R.drawable.img_none_70)
							.error(R.drawable.img_none_70)
							.transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
							.memoryPolicy(MemoryPolicy.NO_CACHE , MemoryPolicy.NO_STORE)
							.resize(size, size).centerInside()
							.into(holderItem.ivThumbnail);
				} else {
					Picasso.with(mContext).load(R.drawable.img_none_70).into(holderItem.ivThumbnail);
				}
			}
				break;

			case 137:{
				GalleryItem item = (GalleryItem)items.get(position);
				holder.itemView.setTag(item);
				Holders.GalleryHolder holderItem = (Holders.GalleryHolder)holder;

				if(item.getDesign_S_FilePath_Name() != null && !item.getDesign_S_FilePath_Name().equals("")) {
					Picasso.with(mContext).load(item.getDesign_S_FilePath_Name())
							.placeholder(R.drawable.img_none_56)
							.error(R.drawable.img_none_56)
							.into(holderItem.iv_thumbnail);
				} else {
					Picasso.with(mContext).load(R.drawable.img_none_56).into(holderItem.iv_thumbnail);
				}

				holderItem.txtCateName.setText(item.getDesign_Category_Name()); //카테고리 명
				holderItem.txtTitle.setText(item.getDesign_Title()); //제목
				// 아이디 뒷 3자리 *** 처리.
				String m_id = item.getM_ID();
				// "player1" becomes "play***". IDs of three characters or fewer are shown
				// unchanged.
				if(m_id != null && m_id.length() > 3) {
					m_id = m_id.substring(0, m_id.length() - 3) + "***";
				}
				holderItem.txtID.setText(m_id); //m_id
				holderItem.txtViewsCount.setText(JKUtils.CountNumberFromat(item.getDesign_Readcount()));
				holderItem.txtLikeCount.setText(JKUtils.CountNumberFromat(item.getDesign_Goodcount()));
				holderItem.txtDate.setText(item.getW_Date()); //등록일자
				holderItem.txtRepCount.setText(JKUtils.CountNumberFromat(item.getRe_Cnt())); //코멘트 갯수
			}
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

	/**
	 * Only one listener is kept. Setting a new one replaces the previous one.
	 */
	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.onLoadMoreListener = loadMoreListener;
    }

	/**
	 * Called from the scroll listener once per loading cycle. The loading flag is cleared by
	 * removedBottomLoading, by a non-replacing bindData or by setIsLoding(false).
	 */
	public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
