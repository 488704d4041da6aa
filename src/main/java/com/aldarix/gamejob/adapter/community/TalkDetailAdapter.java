/*
 * Lists a talk post's details: one contents row, then its comments, and a progress row while more
 * comments load. bindData replaces everything with the contents row, if present, and the first
 * comments. bindComment appends later pages after dropping the progress row, and a scroll listener
 * requests the next page near the end, keeping loading set until that page is bound. Binding the
 * contents row stores it in mTalkItem, which comment rows then use to tag the post's writer.
 * Comment editing runs through showHideCommentWriteView and OnTalkDetailListener, and
 * deleteComment also reports to the hosting Act_TalkDetail.
 */
package com.aldarix.gamejob.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CommentItem;
import com.aldarix.gamejob.models.CommentsDomain;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.TalkDetailDomain;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.ui.community.Act_TalkDetail;

import java.util.ArrayList;
import java.util.List;

// View types: 102 bottom progress, 145 talk contents, 146 comment
public class TalkDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = TalkDetailAdapter.class.getSimpleName();

    private Context mContext;
    private List<CommonItem> items;

    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Passed to every holder built here, and told which comment opened its write box.
     */
    private OnTalkDetailListener mOnTalkDetailListener;

    /**
     * Set only while the contents row is being bound, and null until then.
     */
    private TalkItem mTalkItem;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnTalkDetailListener{
        void onRefresh();
        void onShowEditComment(EditText et, int position);
    }
    /**
     * items is always null here, so the branch creates an empty list. Only a LinearLayoutManager
     * gets the scroll-based load-more trigger.
     */
    public TalkDetailAdapter(Context context, RecyclerView recyclerView, OnTalkDetailListener l){
        mContext = context;

        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        mOnTalkDetailListener = l;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With 15 rows and last visible position 13, 15 <= 13 + 2 triggers the
                    // request; loading then blocks further requests until removedBottomLoading or
                    // setIsLoding(false).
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

    public void bindData(TalkDetailDomain domain){

        // Clearing first means a refresh replaces the rows rather than adding to them.
        items.clear();
        TalkItem details = domain.getDetails();
        if(details != null) {
            details.setType(145);
            items.add(details);
        }
        // Passing true skips removedBottomLoading, so loading is not reset by a full bind.
        bindComment(domain.getComments(), true);
    }

    public void bindComment(CommentsDomain domain, boolean isFirst){

        // For later pages the progress row comes off and loading is cleared, even when domain is
        // null.
        if(!isFirst){
            removedBottomLoading();
        }

        // Returning here skips notifyDataSetChanged, although removing a progress row has already
        // notified.
        if(domain == null) return;

        if(domain.getCommentList() != null && domain.getCommentList().size() != 0){
            for (int i = 0; i < domain.getCommentList().size(); i++) {
                CommentItem item = domain.getCommentList().get(i);
                item.setType(146);
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the first contents row; returns 0 when there is none, as before bindData.
     */
    public int getReadCount(){
        for(int i = 0; i < items.size(); i++){
            CommonItem item = items.get(i);
            if(item.getType() == 145){
                return ((TalkItem) item).getReadCount();
            }
        }
        return 0;
    }

    public int getReplyCount(){
        for(int i = 0; i < items.size(); i++){
            CommonItem item = items.get(i);
            if(item.getType() == 145){
                return ((TalkItem) item).getReplyCount();
            }
        }
        return 0;
    }

    public int getRecommendCount(){
        for(int i = 0; i < items.size(); i++){
            CommonItem item = items.get(i);
            if(item.getType() == 145){
                return ((TalkItem) item).getRecommendCount();
            }
        }
        return 0;
    }

    public void setRecommendCount(int recomandCnt){
        for(int i = 0; i < items.size(); i++) {
            CommonItem item = items.get(i);
            // Only the first contents row changes; the list is redrawn even when none is found.
            if (item.getType() == 145) {
                ((TalkItem) item).setRecommendCount(recomandCnt);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void addBottomLoading(){
        items.add(new CommonItem(102));
        notifyItemInserted(items.size() - 1);
    }

    public void removedBottomLoading(){
        // Only a trailing row of type 102 is removed, so an empty list or one without a progress
        // row is left as it is.
        if(items.size() != 0 && items.get(items.size() - 1).getType() == 102){
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
        // loading is cleared in every case, removal or not.
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener goes to Holders so comment rows can report edits.
        return Holders.getHolder(parent, viewType, this, mOnTalkDetailListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()){
            case 146: {
                Holders.CommentHolder viewHolder = (Holders.CommentHolder) holder;
                CommentItem commentItem = (CommentItem) items.get(position);
                viewHolder.itemView.setTag(commentItem);

                if(commentItem.isOwner()) {
                    viewHolder.btnDelete.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btnDelete.setVisibility(View.GONE);
                }

                // The writer tag compares memId2 of the post and of the comment. Before the
                // contents row has been bound, the tag keeps whatever visibility the recycled
                // holder last had.
                if(mTalkItem != null){
                    if(mTalkItem.getMemId2().equals(commentItem.getMemId2())){
                        viewHolder.tvWriterTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvWriterTag.setVisibility(View.GONE);
                    }
                }
                // Depth 3 or more puts the parent nickname first, coloured over exactly its
                // length; a parent named abc colours positions 0 to 3, then two spaces and the
                // comment follow. Depth 2 and below show the plain text.
                if(commentItem.getDepth() > 2){
                    if(!TextUtils.isEmpty(commentItem.getParentNickName())) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(commentItem.getParentNickName() + "  " + commentItem.getComment());
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#009ad0")), 0,
                                commentItem.getParentNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.txtComment.setText(builder);
                    } else {
                        String comment = commentItem.getComment();
                        viewHolder.txtComment.setText(comment);
                    }
                } else {
                    String comment = commentItem.getComment();
                    viewHolder.txtComment.setText(comment);
                }


                // Every reply, depth 2 and up, is indented by 24 dp; padding is reset otherwise
                // because holders are recycled.
                if(commentItem.getDepth() > 1){
                    viewHolder.mItemRow.setPadding(SystemUtil.dpToPx(viewHolder.mItemRow.getContext(), 24),
                            0, 0, 0);
                } else {
                    viewHolder.mItemRow.setPadding(0, 0, 0, 0);
                }
                viewHolder.txtNicName.setText(commentItem.getWriter());
                viewHolder.txtDate.setText(commentItem.getCommentDate());
                // The write box follows the item's flag, which showHideCommentWriteView toggles.
                if(commentItem.isCommentWrite){
                    viewHolder.viewCommentWrite.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewCommentWrite.setVisibility(View.GONE);
                }

                // Top-level comments get the generic hint; replies name the comment's nickname, or
                // its memId when the nickname is empty. The draft text lives on the item, so a
                // recycled holder shows this comment's own draft.
                if(commentItem.getDepth() == 1){
                    ((EditText)viewHolder.viewCommentWrite.findViewById(R.id.etComment)).setHint(mContext.getString(R.string.hint_comment));
                } else {
                    if(TextUtils.isEmpty(commentItem.getNickName())) {
                        ((EditText) viewHolder.viewCommentWrite.findViewById(R.id.etComment)).setHint(mContext.getString(R.string.hint_comment_reply, commentItem.getMemId()));
                    } else {
                        ((EditText) viewHolder.viewCommentWrite.findViewById(R.id.etComment)).setHint(mContext.getString(R.string.hint_comment_reply, commentItem.getNickName()));
                    }
                }

                ((EditText)viewHolder.viewCommentWrite.findViewById(R.id.etComment)).setText(commentItem.commentText);
                break;
            }
            case 145: {
                // The contents row sits first, so it is recorded before the comments below it are
                // bound.
                mTalkItem = (TalkItem) items.get(position);
                Holders.TalkDetailContentsHolder viewHolder = (Holders.TalkDetailContentsHolder) holder;

                viewHolder.txtCateName.setText(mTalkItem.getCategoryName());
                viewHolder.txtDate.setText(mTalkItem.getWriteDate());
                // category 15: event, 16: notice
                if(mTalkItem.getCategoryCode() == 15){
                    viewHolder.txtNicName.setVisibility(View.GONE);
                    viewHolder.viewLine.setVisibility(View.GONE);
                    // For events the company name is shown only when it is non-empty.
                    if(mTalkItem.getCorpName().equals("")) {
                        viewHolder.txtCorpName.setVisibility(View.GONE);
                    } else {
                        viewHolder.txtCorpName.setVisibility(View.VISIBLE);
                    }
                } else if(mTalkItem.getCategoryCode() == 16) {
                    viewHolder.viewLine.setVisibility(View.GONE);
                    viewHolder.txtNicName.setVisibility(View.GONE);
                    viewHolder.txtCorpName.setVisibility(View.GONE);
                }
                else {
                    viewHolder.txtNicName.setVisibility(View.VISIBLE);
                    viewHolder.txtCorpName.setVisibility(View.GONE);
                }

                viewHolder.txtCorpName.setText(mTalkItem.getCorpName());
                viewHolder.txtNicName.setText(mTalkItem.getWriter());
                viewHolder.txtRepCount.setText(JKUtils.CountNumberFromat(mTalkItem.getReplyCount()));
                viewHolder.txtRepCount2.setText(JKUtils.CountNumberFromat(mTalkItem.getReplyCount()));
                viewHolder.txtTitle.setText(mTalkItem.getSubject());
                viewHolder.txtViewsCount.setText(JKUtils.CountNumberFromat(mTalkItem.getReadCount()));
                viewHolder.txtLikeCount.setText(JKUtils.CountNumberFromat(mTalkItem.getRecommendCount()));

                // The post body is loaded into the WebView from a URL, not set as text.
                viewHolder.webView.loadUrl(mTalkItem.getDetailsContentUrl());
            }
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

    public void setIsLoding(boolean flag){
        this.loading = flag;
    }

    /**
     * Removes the first comment whose idx matches, then stops; an unknown idx changes nothing. On
     * a match, each contents row's reply count drops by one, and the context, cast to
     * Act_TalkDetail, gets setResult.
     */
    public void deleteComment(int idx){
        for(int i = 0; i < items.size(); i++){
            CommonItem commonItem = items.get(i);
            if(commonItem.getType() == 146){
                CommentItem commentItem = (CommentItem) commonItem;
                if(commentItem.getIdx() == idx){
                    items.remove(commonItem);
                    for(int j = 0; j < items.size(); j++){
                        CommonItem item = items.get(j);
                        if(item.getType() == 145){
                            ((TalkItem) item).setReplyCount(((TalkItem) item).getReplyCount() - 1);
                        }
                    }
                    ((Act_TalkDetail)mContext).setResult();
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Toggles the write box of each comment matching idx and closes every other comment's box. The
     * listener gets the list position i only when a box opens. The keyboard is hidden and the list
     * redrawn either way, even if nothing matched.
     */
    public void showHideCommentWriteView(EditText et, int idx){
        for(int i = 0; i < items.size(); i++){
            CommonItem commonItem = items.get(i);
            if(commonItem.getType() == 146){
                CommentItem commentItem = (CommentItem) commonItem;
                if(commentItem.getIdx() == idx) {
                    commentItem.isCommentWrite = !commentItem.isCommentWrite;
                    if(commentItem.isCommentWrite) {
                        if(mOnTalkDetailListener != null){
                            mOnTalkDetailListener.onShowEditComment(et, i);
                        }
                    }
                } else {
                    commentItem.isCommentWrite = false;
                }
            }
        }
        SystemUtil.hideSoftKeypad(et.getContext(), et);
        notifyDataSetChanged();
    }

    /**
     * Counts comment rows only, ignoring contents and progress rows; an empty list gives 0.
     */
    public int getCommentItemCount(){
        if(items == null) return 0;
        int count = 0;
        for(CommonItem item: items){
            if(item.getType() == 146){
                count++;
            }
        }
        return count;
    }
    /**
     * Returns rno of the comment that comes last in list order, or 0 when there are no comments;
     * later pages are appended, so this is the newest page's final comment.
     */
    public int getCommentLastItemID(){
        if(items == null) return 0;
        int rno = 0;
        for(CommonItem item: items){
            if(item.getType() == 146){
                rno = ((CommentItem) item).getRno();
            }
        }
        return rno;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.onLoadMoreListener = loadMoreListener;
    }

}
