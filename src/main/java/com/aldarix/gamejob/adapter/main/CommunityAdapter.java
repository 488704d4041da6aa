/*
 * Builds and fills the community home list for a RecyclerView from a CommunityHomeDomain. bindData
 * flattens the domain into one list of CommonItem rows: fixed leading rows, then a title row,
 * entries and a "more" row for each of the talk, gallery and news sections, then an optional
 * officer row and fixed trailing rows, and then asks for a full redraw. Each row's type code
 * drives getItemViewType, holder creation through Holders.getHolder and the switch in
 * onBindViewHolder. That switch casts the row to the model class bindData paired with the code.
 * refreshItem updates the counts of one talk or gallery row in place.
 */
package com.aldarix.gamejob.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.adapter.Holders.GalleryHolder;
import com.aldarix.gamejob.adapter.Holders.ListMoreHolder;
import com.aldarix.gamejob.adapter.Holders.NewsHolder;
import com.aldarix.gamejob.adapter.Holders.RowTitleHolder;
import com.aldarix.gamejob.adapter.Holders.TalkHolder;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.CommunityHomeDomain;
import com.aldarix.gamejob.models.GalleryItem;
import com.aldarix.gamejob.models.ListMoreItem;
import com.aldarix.gamejob.models.MenuItem;
import com.aldarix.gamejob.models.NewsItem;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.views.BitmapTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CommunityAdapter";
    private static final int ITEM_COUNT = 30;

	/**
	 * Bounds for the news thumbnail transform, also used to derive its resize size in
	 * onBindViewHolder.
	 */
	private static final int MAX_WIDTH = 512;
	private static final int MAX_HEIGHT = 512;
    private Context mContext;
    /**
     * Rows in display order, where the list index is the adapter position; each element's type
     * code must match its class, because onBindViewHolder casts by code.
     */
    private List<CommonItem> items;
    
    public CommunityAdapter(Context context) {
        mContext = context;
        if (items != null) { items.clear(); } else { items = new ArrayList<>(); }
        // Two initial rows with types 100 and 101 make up the list until bindData replaces them.
        items.add(new CommonItem(100));
        items.add(new CommonItem(101));
    }

    public void bindData(CommunityHomeDomain data) {

		// Every call rebuilds the rows from scratch, so earlier rows and any counts set by
		// refreshItem are discarded.
		items.clear();

        items.add(new CommonItem(100));
		items.add(new CommonItem(105));

		// 1. 토크
		if (data.getTalkList() != null) {
            // Unlike the gallery and news sections, this block only needs a non-null list, so an
            // empty talk list still adds this title row and the "more" row with no entries.
            items.add(new CommonItem(112));
            for (int i = 0; i < data.getTalkListSize(); i++) {
				TalkItem item = data.getTalkList().get(i);
				// The category code picks the view type: 15 gives 169, 16 gives 168 and any other
				// code gives 135; each of these three is bound as a TalkItem below.
				if (item.getCategoryCode() == 15) {
					item.setType(169);
				} else if (item.getCategoryCode() == 16) {
					item.setType(168);
				} else {
					item.setType(135);
				}
				items.add(item);
			}
            // The "more" row carries its section's title type as its code, and onBindViewHolder
            // puts that code on the row view's tag.
            ListMoreItem moreItem = new ListMoreItem(138);
            moreItem.setCode(112);
			moreItem.setTitle(mContext.getString(R.string.main_talk_more));
            items.add(moreItem);
		}

		// 2. 갤러리
		if (data.getGalleryList() != null && data.getGalleryList().size() != 0) {
            // This section is added only when the gallery list is non-null and non-empty; each
            // entry is bound as type 137.
            items.add(new CommonItem(113));
            for (int i = 0; i < data.getGalleryListSize(); i++) {
				GalleryItem item = data.getGalleryList().get(i);
				item.setType(137);
                items.add(item);
			}
            ListMoreItem moreItem = new ListMoreItem(138);
            moreItem.setCode(113);
			moreItem.setTitle(mContext.getString(R.string.main_gallery_more));
            items.add(moreItem);
		}

		// 3. 게임뉴스
		if (data.getGameNewsList() != null && data.getGameNewsList().size() != 0) {
            // Same rule as the gallery section: a null or empty news list adds no title, entries
            // or "more" row.
            items.add(new CommonItem(114));
            for (int i = 0; i < data.getGameNewsListSize(); i++) {
				NewsItem item = data.getGameNewsList().get(i);
				item.setType(136);
                items.add(item);
			}
            ListMoreItem moreItem = new ListMoreItem(138);
            moreItem.setCode(114);
			moreItem.setTitle(mContext.getString(R.string.main_game_news_more));
            items.add(moreItem);
		}

		// 운영진 소개
		String txtOfficer = data.getOfficer();
		// An officer row of type 159 is added only for non-null, non-empty text and shows that
		// text as its name.
		if(txtOfficer != null && txtOfficer.length() > 0){
            MenuItem item = new MenuItem();
            item.setType(159);
            item.setName(txtOfficer);
            items.add(item);
		}

		// Two fixed trailing rows close every rebuilt list, whatever sections were present.
		items.add(new CommonItem(130));
		items.add(new CommonItem(162));
		notifyDataSetChanged();
	}

	/**
	 * 토크 / 갤러리 항목 1개의 추천, 댓글, 조회 수 업데이트
	 */
	public void refreshItem(int idx, int goodCount, int replyCount, int readCount){
		// Linear scan that stops at the first talk or gallery row whose idx matches; if none
		// matches, nothing changes and no redraw happens.
		for(int i = 0; i < items.size(); i++){
		    CommonItem item = items.get(i);
			// These three codes are the ones bindData gives to TalkItems, so the cast is tied to
			// that mapping.
			if(item.getType() == 169 || item.getType() == 135 || item.getType() == 168){
				TalkItem tokItem = (TalkItem)item;
				if(tokItem.getIdx() == idx){
					tokItem.setRecommendCount(goodCount);
					tokItem.setReadCount(readCount);
					tokItem.setReplyCount(replyCount);
					// Redraws the whole list, not just the changed position.
					notifyDataSetChanged();
					break;
				}
			}else if(item.getType() == 137){
				GalleryItem games = (GalleryItem)item;
				if(games.getIdx() == idx){
					games.setDesign_GoodCount(goodCount);
					games.setDesign_ReadCount(readCount);
					// goodCount maps to the gallery good count and replyCount to its reply count,
					// matching the talk branch above.
					games.setRe_Cnt(replyCount);
					notifyDataSetChanged();
					break;
				}
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type, this adapter and a null fourth argument are all passed through; the
		// holder class returned must match the cast used for that type in onBindViewHolder.
		return Holders.getHolder(parent, viewType, this,null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Read before the switch so the full-span step at the end can adjust the same params
		// object.
		ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
		int type = holder.getItemViewType();
		switch (type){
			case 159: // 운영진
				MenuItem item = (MenuItem)items.get(position);
				Holders.YouthProtectHolder holder_yp = (Holders.YouthProtectHolder)holder;
				holder_yp.mTxtName.setText(item.getName());
				break;
			case 130:
				Holders.BannerHolder holder_banner = (Holders.BannerHolder)holder;
				// Type 130 rows always hide their center view and top margin here.
				holder_banner.centerView.setVisibility(View.GONE);
				holder_banner.topMargin.setVisibility(View.GONE);
				break;
			case 135: // 토크
				TalkItem torkItem = (TalkItem)items.get(position);
				Holders.TalkHolder holderTalk = (Holders.TalkHolder)holder;
				holderTalk.itemView.setTag(torkItem);
				holderTalk.txtCateName.setText(torkItem.getCategoryName());
				holderTalk.txtNicName.setText(torkItem.getWriter());
				holderTalk.txtDate.setText(torkItem.getWriteDate());
				holderTalk.txtRepCount.setText(JKUtils.CountNumberFromat(torkItem.getReplyCount()));
				holderTalk.txtTitle.setText(torkItem.getSubject());
				holderTalk.txtViewsCount.setText(JKUtils.CountNumberFromat(torkItem.getReadCount()));
				holderTalk.txtLikeCount.setText(JKUtils.CountNumberFromat(torkItem.getRecommendCount()));
				break;
			case 112: // 토크 타이틀
				RowTitleHolder holdTalkTitle = (RowTitleHolder)holder;
				holdTalkTitle.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
				holdTalkTitle.mTitle1.setText(R.string.main_talk_title);
				holdTalkTitle.mTitle2.setText(R.string.main_top_5);
				// Only the talk title hides its top margin, while the gallery and news titles show
				// theirs.
				holdTalkTitle.mTopMargin.setVisibility(View.GONE);
				holdTalkTitle.mBottomLine.setVisibility(View.VISIBLE);
				break;
			case 137: // 갤러리
				GalleryItem galleryItem = (GalleryItem)items.get(position);
				GalleryHolder holderGall = (GalleryHolder)holder;
				holderGall.itemView.setTag(galleryItem);
				// Null and empty paths both fall back to the img_none_56 drawable without a
				// network load.
				if (galleryItem.getDesign_S_FilePath_Name() != null && !galleryItem.getDesign_S_FilePath_Name().equals("")) {
					Picasso.with(mContext).load(galleryItem.getDesign_S_FilePath_Name())
							.placeholder(R.drawable.img_none_56)
							.error(R.drawable.img_none_56)
							.into(holderGall.iv_thumbnail);
				} else {
					Picasso.with(mContext).load(R.drawable.img_none_56).into(holderGall.iv_thumbnail);
				}
				holderGall.txtCateName.setText(galleryItem.getDesign_Category_Name());
				holderGall.txtTitle.setText(galleryItem.getDesign_Title());
				String nickName = galleryItem.getM_ID();
				if(nickName != null && nickName.length() > 3){
					// Masks the last three characters: "player01" becomes "playe***"; IDs of three
					// characters or fewer are shown unchanged.
					nickName = nickName.substring(0, nickName.length()-3) + "***";
				}
				holderGall.txtID.setText(nickName);
				holderGall.txtViewsCount.setText(JKUtils.CountNumberFromat(galleryItem.getDesign_Readcount()));
				holderGall.txtLikeCount.setText(JKUtils.CountNumberFromat(galleryItem.getDesign_Goodcount()));
				holderGall.txtDate.setText(galleryItem.getW_Date());
				holderGall.txtRepCount.setText(JKUtils.CountNumberFromat(galleryItem.getRe_Cnt()));
				break;
			case 113: // 갤러리 타이틀
				RowTitleHolder holdertTitle = (RowTitleHolder)holder;
				holdertTitle.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
				holdertTitle.mTitle1.setText(R.string.main_gallery_title);
				holdertTitle.mTitle2.setText(R.string.main_top_5);
				holdertTitle.mTopMargin.setVisibility(View.VISIBLE);
				holdertTitle.mBottomLine.setVisibility(View.VISIBLE);
				break;
			case 136: // 게임 뉴스
                NewsItem newsItem = (NewsItem)items.get(position);
				NewsHolder holderNews = (NewsHolder)holder;
				holderNews.itemView.setTag(newsItem);
				holderNews.txtName.setText(newsItem.getSubject());
				holderNews.txtContents.setText(newsItem.getContent());
				holderNews.txtDate.setText(newsItem.getNewsDate());
				if (newsItem.getImagePath() != null && !newsItem.getImagePath().equals("")) {
					// ceil(sqrt(512 * 512)) = ceil(sqrt(262144)) = 512, so the image is resized to
					// fit 512 by 512.
					int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
					// NO_CACHE and NO_STORE make Picasso neither read this image from its memory
					// cache nor store it there.
					Picasso.with(mContext).load(newsItem.getImagePath())
							.placeholder(R.drawable.img_none_70)
							.error(R.drawable.img_none_70)
							.transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.resize(size,size).centerInside()
							.into(holderNews.ivThumbnail);
				} else {
					Picasso.with(mContext).load(R.drawable.img_none_70).into(holderNews.ivThumbnail);
				}
				break;
			case 114: // 게임 뉴스 타이틀
				RowTitleHolder holderNewsTitle = (RowTitleHolder)holder;
				holderNewsTitle.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
				holderNewsTitle.mTitle1.setText(R.string.main_game_news_title);
				holderNewsTitle.mTitle2.setText(R.string.main_top_5);
				holderNewsTitle.mTopMargin.setVisibility(View.VISIBLE);
				holderNewsTitle.mBottomLine.setVisibility(View.VISIBLE);
				break;
			case 169:{ // 썸네일 토크 (작성자를 카테고리 자리에 표시)
				// Type 169 shows the writer in the category field and uses a 70-high thumbnail
				// slot with the img_none_70 fallback.
				TalkItem mTalk = (TalkItem) items.get(position);
				TalkHolder holder_free= (TalkHolder)holder;
				holder_free.itemView.setTag(mTalk);
				// onlyScaleDown keeps images smaller than the target size from being enlarged.
				if(!mTalk.getImagePath().equals("")){
					Picasso.with(mContext).load(mTalk.getImagePath())
							.resize(SystemUtil.getConvertPixel(99, mContext), SystemUtil.getConvertPixel(70, mContext)).onlyScaleDown().centerInside()
							.placeholder(R.drawable.img_none_70)
							.error(R.drawable.img_none_70)
							.into(holder_free.iv_thumbnail);
				}else{
					// Cancelling first stops a pending load from an earlier binding of this
					// recycled view from replacing the placeholder.
					Picasso.with(mContext).cancelRequest(holder_free.iv_thumbnail);
					holder_free.iv_thumbnail.setImageResource(R.drawable.img_none_70);
				}
				holder_free.txtCateName.setText(mTalk.getWriter());
				holder_free.txtDate.setText(mTalk.getWriteDate());
				holder_free.txtRepCount.setText(JKUtils.CountNumberFromat(mTalk.getReplyCount()));
				holder_free.txtTitle.setText(mTalk.getSubject());
				holder_free.txtViewsCount.setText(JKUtils.CountNumberFromat(mTalk.getReadCount()));
				holder_free.txtLikeCount.setText(JKUtils.CountNumberFromat(mTalk.getRecommendCount()));
				break;}
			case 168:{ // 썸네일 토크
				// Type 168 matches 169 except that it uses a 56-high thumbnail and leaves the
				// category field as the holder already had it.
				TalkItem mTalk = (TalkItem) items.get(position);
				TalkHolder holder_free= (TalkHolder)holder;
				holder_free.itemView.setTag(mTalk);
				if(!mTalk.getImagePath().equals("")){
					Picasso.with(mContext).load(mTalk.getImagePath())
							.resize(SystemUtil.getConvertPixel(99, mContext), SystemUtil.getConvertPixel(56, mContext)).onlyScaleDown().centerInside()
							.placeholder(R.drawable.img_none_56)
							.error(R.drawable.img_none_56)
							.into(holder_free.iv_thumbnail);
				}else{
					Picasso.with(mContext).cancelRequest(holder_free.iv_thumbnail);
					holder_free.iv_thumbnail.setImageResource(R.drawable.img_none_56);
				}
				holder_free.txtDate.setText(mTalk.getWriteDate());
				holder_free.txtRepCount.setText(JKUtils.CountNumberFromat(mTalk.getReplyCount()));
				holder_free.txtTitle.setText(mTalk.getSubject());
				holder_free.txtViewsCount.setText(JKUtils.CountNumberFromat(mTalk.getReadCount()));
				holder_free.txtLikeCount.setText(JKUtils.CountNumberFromat(mTalk.getRecommendCount()));
			}
				break;
			case 138: // 더보기
				ListMoreItem itemMore = (ListMoreItem)items.get(position);
				// The tag is the section's title code (112, 113 or 114), not the item itself.
				holder.itemView.setTag(itemMore.getCode());
				ListMoreHolder holderMore = (ListMoreHolder)holder;
				holderMore.mName.setText(itemMore.getTitle());
				break;
		}
		// 화면 분할 - 전체
		if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams p1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
			// Every row, of whatever type, takes the full width when the list uses a
			// StaggeredGridLayoutManager.
			p1.setFullSpan(true);
			holder.itemView.setLayoutParams(p1);
		}

	}

	@Override
	public int getItemViewType(int position) {
		// The row's own type code is the view type, which links bindData's codes to holder
		// creation and binding.
		return items.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}


}
