/*
 * Feeds a RecyclerView with a paged list of news rows, a title row and a trailing progress row;
 * each item carries its own view type, and that type picks its holder. The constructor attaches a
 * scroll listener that calls the load-more listener when the user nears the end, then sets loading
 * so it fires once per page. bindData with page 1 replaces the list. Any other page first drops
 * the last row, the progress row added by addBottomLoading, and that removal clears loading again.
 */
package com.aldarix.gamejob.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.NewsItem;
import com.aldarix.gamejob.models.NewsListDomain;
import com.aldarix.gamejob.views.BitmapTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = NewsListAdapter.class.getSimpleName();

    private int lastVisibleItem, totalItemCount;
    /**
     * True from the load-more trigger until removedBottomLoading or setIsLoding(false); while it
     * is true, scrolling requests nothing.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * How many rows past the last visible one still count as near the end.
     */
    private int visibleThreshold = 2;

    private List<CommonItem> items;
    private Context mContext;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * items is always null when the constructor runs, so the branch only creates an empty list.
     * Only a LinearLayoutManager gets the scroll trigger; with any other manager, onLoadMore is
     * never called from here.
     */
    public NewsListAdapter(Context context, ObservableRecyclerView recyclerView) {
        mContext = context;
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 20 items with last visible position 18 gives 20 <= 18 + 2, so the
                    // next page is requested; at position 17 it is not.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a listener added later only
                        // fires after loading is reset.
                        loading = true;
                    }
                }
            });
        }
    }
    /**
     * type is written onto every news item so getItemViewType returns it for that row.
     */
    public void bindData(NewsListDomain domain, int type){

        if(domain.getPage() == 1){
            items.clear();
        } else {
            removedBottomLoading();
        }

        if(domain.getNewsLIst() != null) {
            // A null news list leaves the current rows in place but still redraws.
            for (int k = 0; k < domain.getNewsLIstSize(); k++) {
                NewsItem item = domain.getNewsLIst().get(k);
                item.setType(type);
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    // 102: bottom loading progress row
    public void addBottomLoading(){
        items.add(new CommonItem(102));
        notifyItemInserted(items.size() - 1);
    }

    public void removedBottomLoading(){
        // Takes off whatever row is last without checking its type.
        items.remove(items.size() - 1);
        notifyDataSetChanged();
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // 102: bottom progress, 136: news row, 112: title row
        switch (holder.getItemViewType()){
            // The progress row needs no data.
            case 102:{
                break;
            }case 136:{
                Holders.NewsHolder viewHolder = (Holders.NewsHolder) holder;
                NewsItem item = (NewsItem) items.get(position);
                viewHolder.itemView.setTag(item);
                viewHolder.txtName.setText(item.getSubject());
                viewHolder.txtContents.setText(item.getContent());
                viewHolder.txtDate.setText(item.getNewsDate());
                if(item.getImagePath() != null && !item.getImagePath().equals("")) {
                    // sqrt(256 * 1024) is exactly 512, so thumbnails are requested at 512 x 512
                    // and fitted inside that box.
                    int size = (int)Math.ceil(Math.sqrt(256 * 1024));
                    Picasso.with(mContext)
                            .load(item.getImagePath())
                            .placeholder(R.drawable.img_none_70)
                            .error(R.drawable.img_none_70)
                            .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                            .skipMemoryCache()
                            .resize(size, size)
                            .centerInside()
                            .into(viewHolder.ivThumbnail);

                } else {
                    // A null or empty path shows the placeholder drawable directly.
                    Picasso.with(mContext).load(R.drawable.img_none_70).into(viewHolder.ivThumbnail);
                }
                break;
            }case 112:{
                Holders.RowTitleHolder viewHolder = (Holders.RowTitleHolder) holder;
                viewHolder.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                viewHolder.mTitle1.setText(R.string.main_class_talk);
                viewHolder.mTitle2.setVisibility(View.GONE);
                viewHolder.mTopMargin.setVisibility(View.GONE);
                viewHolder.mBottomLine.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on the item decides which holder Holders.getHolder builds.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private final static int MAX_WIDTH  = 512;
    private final static int MAX_HEIGHT = 512;

    public void setIsLoding(boolean flag){
        this.loading = flag;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.onLoadMoreListener = loadMoreListener;
    }

}
