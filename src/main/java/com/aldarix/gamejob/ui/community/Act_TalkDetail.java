/*
 * Shows one community talk post with its comments, looked up by the "idx" extra from the Intent,
 * and lets the user like, share, edit, delete or comment on it. onCreate wires the toolbar buttons
 * and the adapter, then asks the server for the detail. Server replies come back through
 * onMashUpCallbackSuccess and onMashUpCallbackFail, which branch on the call id: 17 is the detail,
 * 18 a further comment page, 25 the delete and 41 the recommend. One isLock flag lets only one of
 * these requests run at a time. Comment paging uses mLastID as a cursor, and setResult reports the
 * post's idx and counts back to the calling screen.
 */
package com.aldarix.gamejob.ui.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.community.TalkDetailAdapter;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CommentsDomain;
import com.aldarix.gamejob.models.TalkDetailDomain;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.aldarix.jkcommon.link.DynamicLink;
import com.aldarix.jkcommon.link.callback.OnCreateShortLinkListener;

public class Act_TalkDetail extends CommonActivity
        implements View.OnClickListener,
        TalkDetailAdapter.OnLoadMoreListener {

    private RecyclerView     mRecyclerView;
    private TalkDetailAdapter mAdapter;
    private TalkDetailDomain   mTalkDetailDomain;

    /**
     * Paging cursor holding the idx of the last loaded comment; 0 means there is no further page
     * to fetch, which onLoadMore checks before requesting more.
     */
    private int mLastID = 0;

    /**
     * Shared guard for every server request: each request method returns early while it is true,
     * and both callbacks clear it when any reply arrives.
     */
    private boolean isLock = false;
    /**
     * Post id taken from the Intent in onCreate, defaulting to 0, and sent with the detail,
     * recommend, delete and comment-write requests.
     */
    private int  mCurrentIdx = 0;
    /**
     * Board index read from the detail reply; it stays 0 until call 17 succeeds, and the
     * comment-page and delete requests both send it.
     */
    private int mCurrentBIdx = 0;
    /**
     * Becomes true after a request-code-8 result or a successful delete, and is passed to the
     * caller through setResult as "refresh".
     */
    private boolean mIsRefresh = false;

    /**
     * Cached short share link; empty means none has been made yet, so the share button builds one,
     * and later taps reuse it.
     */
    private String curShortLink = "";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.act_talk_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.main_class_talk));

        mRecyclerView = findViewById(R.id.recyView);

        findViewById(R.id.btnBack       ).setOnClickListener(this);
        findViewById(R.id.btnMore       ).setOnClickListener(this);
        findViewById(R.id.btnSearch     ).setVisibility(View.GONE);
        findViewById(R.id.btnSetting    ).setVisibility(View.GONE);
        findViewById(R.id.btnWriteComment ).setOnClickListener(this);
        findViewById(R.id.btnList       ).setOnClickListener(this);
        findViewById(R.id.btnLike       ).setOnClickListener(this);
        // The bottom bar stays hidden until the first detail reply has been bound.
        findViewById(R.id.layTalkBottom ).setVisibility(View.GONE);
        findViewById(R.id.btnShare      ).setOnClickListener(this);


        mCurrentIdx = getIntent().getIntExtra("idx", 0);

        // Runs before any data loads, because it depends only on mCurrentIdx and the locally
        // stored recommend list.
        setLikeButton();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        mAdapter = new TalkDetailAdapter(this, mRecyclerView, new TalkDetailAdapter.OnTalkDetailListener() {
            @Override
            public void onRefresh() {
                // Reloads the detail with a progress dialog and refreshes the result Intent so the
                // caller sees the new counts.
                getDetailData(true);
                setResult();
            }

            @Override
            public void onShowEditComment(final EditText etComment, final int position) {
                // The row is scrolled into view at 200 ms and the field is focused at 400 ms, so
                // focus lands after the row is visible; isRun skips both if the screen has gone.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRun())
                            mRecyclerView.scrollToPosition(position);
                    }
                }, 200);

                etComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRun())
                            etComment.requestFocus();
                    }
                }, 400);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnLoadMoreListener(this);
        getDetailData(true);
    }

    @Override
    public void onDestroy() {
        curShortLink = "";
        super.onDestroy();
    }

    private void setLikeButton() {
        // The stored value gets a leading comma and is searched for ",id,", so id 4 does not match
        // "34". For example, a stored "12,34," becomes ",12,34,", which contains ",34,". The id
        // must be followed by a comma in the stored text to match.
        if (("," + Config.getLastRecommendIdx(this)).contains("," + mCurrentIdx + ",")) {
            // Already recommended: the button stops taking clicks and shows the filled icon. Both
            // branches set the same text colour.
            findViewById(R.id.btnLike).setClickable(false);
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.ico_like_b_on);
            ((TextView) findViewById(R.id.txtLike)).setTextColor(Color.parseColor("#999999"));
        }
        else {
            findViewById(R.id.btnLike).setClickable(true);
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.ico_like_b);
            ((TextView) findViewById(R.id.txtLike)).setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 8 marks the caller's list for refresh before reloading; result 19 reloads and
        // updates the result without setting mIsRefresh.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                mIsRefresh = true;
                getDetailData(true);
            }
        }
        else if (requestCode == 19) {
            if (resultCode == RESULT_OK) {
                getDetailData(true);
                setResult();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnBack:
            case R.id.btnList:
                onBackPressed();
                break;
            case R.id.btnLike:
                // Recommending needs a signed-in user; guests are sent to login and nothing is
                // requested.
                if (!Login.isLogin(this)) {
                    NavigationManager.goLogin(this);
                    return;
                }
                recommendTalk();
                break;
            case R.id.btnMore: {
                // The More button is visible only to the post's owner, a choice made in the detail
                // reply, so mTalkDetailDomain is loaded by the time this menu opens.
                PopupMenu popupMenu = new PopupMenu(Act_TalkDetail.this, v);
                popupMenu.getMenuInflater().inflate(R.menu.talk_detail_user, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menuEdit) {
                            NavigationManager.goTalkEdit(Act_TalkDetail.this, null, mCurrentIdx, mTalkDetailDomain.getDetails().getCategoryStringCode(),
                                    mTalkDetailDomain.getDetails().getSubject(), null);
                        } else if (item.getItemId() == R.id.menuDelete) {
                            deleteTalk();
                        }

                        return true;
                    }
                });

                popupMenu.show();
                break;
            }

            case R.id.btnShare: {
                // Sharing needs the detail for its URL and title, so taps before the first reply
                // do nothing.
                if(mTalkDetailDomain == null) {
                    return;
                }

                if(curShortLink.isEmpty()) {
                    //링크가 만들어지기전이니 클릭 막는다.
                    v.setClickable(false);
                    v.setEnabled(false);

                    final  String shareTitle = getString(R.string.share_url_title_format, mTalkDetailDomain.getDetails().getCategoryName(), mTalkDetailDomain.getDetails().getSubject());

                    // The button stays disabled until one of the two callbacks runs, so a second
                    // tap cannot start another link request while one is pending.
                    DynamicLink.createShortDynamicLink(mTalkDetailDomain.getDetails().getMobileWebUrl(), shareTitle, new OnCreateShortLinkListener() {
                        @Override
                        public void onSuccess(ShortDynamicLink shortDynamicLink) {
                            //링크 생성을 완료했으므로 다시 클릭할 수 있게 수정.
                            v.setClickable(true);
                            v.setEnabled(true);

                            // The link is cached even if the screen is finishing; the share sheet
                            // opens only while the activity is still active.
                            curShortLink = shortDynamicLink.getShortLink().toString();
                            if(Act_TalkDetail.this != null && Act_TalkDetail.this.isFinishing() == false) {
                                shareDynamicLink(shareTitle, curShortLink);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            curShortLink = "";

                            //다시 클릭할수 있게 수정
                            v.setClickable(true);
                            v.setEnabled(true);
                        }
                    });
                }
                else {
                    //이미 만들어져 있으므로 바로 메시지만 열어준다.
                    shareDynamicLink(mTalkDetailDomain.getDetails().getCategoryName() + " " + mTalkDetailDomain.getDetails().getSubject(), curShortLink);
                }
                break;
            }

            case R.id.btnWriteComment:
                NavigationManager.goCommentWrite(this, mCurrentIdx, false);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the read, recommend and reply counts from the adapter at call time, so it must run
     * after the adapter has bound the latest reply to report current numbers.
     */
    public void setResult() {
        Intent oIntent = new Intent();
        oIntent.putExtra("idx", mCurrentIdx);
        oIntent.putExtra("refresh", mIsRefresh);
        oIntent.putExtra("readCount", mAdapter.getReadCount());
        oIntent.putExtra("recommentCount", mAdapter.getRecommendCount());
        oIntent.putExtra("replyCount", mAdapter.getReplyCount());
        setResult(RESULT_OK, oIntent);
    }

    /**
     * Every caller passes true, so the detail request always shows a progress dialog; while
     * another request holds the lock, the call returns silently.
     */
    private void getDetailData(boolean isProgress) {
        if (isLock)
            return;
        isLock = true;
        // Resets the adapter's loading flag; the detail reply sets it to true again when fewer
        // than 20 comments arrive.
        mAdapter.setIsLoding(false);
        NetworkManager.newInstance(this).TalkDetail(this, mCurrentIdx, (isProgress == true ? new GamejobProgressDialog(this) : null), 17);
    }

    private void getCommentList() {
        if (isLock)
            return;
        isLock = true;
        // The cursor is re-read from the adapter's last comment, so the next page starts after
        // whatever is currently shown.
        mLastID = mAdapter.getCommentLastItemID();
        NetworkManager.newInstance(this).TalkCommentList(this, mCurrentBIdx, mLastID, null, 18);
    }

    public void recommendTalk() {
        // The lock is checked before the dialog opens, but it is taken only when the user
        // confirms.
        if (isLock)
            return;
        JKDialogHelper.newInstance(this).alert(getString(R.string.alert_like), getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isLock = true;
                NetworkManager.newInstance(Act_TalkDetail.this).RecommendTalk(Act_TalkDetail.this, mCurrentIdx, null, 41);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void deleteTalk() {
        if (isLock)
            return;

        JKDialogHelper.newInstance(this).alert(getString(R.string.alert_talk_delete), getString(R.string.delete), getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The lock and the delete request start only on confirmation; cancelling leaves
                // the lock free.
                isLock = true;
                mLastID = mAdapter.getCommentLastItemID();
                NetworkManager.newInstance(Act_TalkDetail.this).TalkDelete(Act_TalkDetail.this, mCurrentIdx, mCurrentBIdx, new GamejobProgressDialog(Act_TalkDetail.this), 25);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onLogInStateChanged(boolean isLogin, String s) {
        // A login change reloads the detail so that ownership, and with it the More and Like
        // buttons, match the current user.
        getDetailData(true);
    }

    @Override
    public void onLoadMore() {
        // With no comments shown there is nothing to page after.
        if (mAdapter.getCommentItemCount() == 0) return;
        if (mLastID != 0) {
            mAdapter.addBottomLoading();
            getCommentList();
        }
        else {
            // No further page: after 500 ms the adapter's loading flag is cleared without making
            // any request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setIsLoding(false);
                }
            }, 500);
        }
    }

    @Override
    public void onMashUpCallbackSuccess(int callId, String response, Object caller) {
        // The lock is released before the response is parsed, so an early return on a bad response,
        // or one that arrives after the screen stopped, still lets the user retry.
        isLock = false;
        if (!isRun()) return;

        if (callId == 17) {
            // Gson turns the JSON text into the domain model; a result code other than 1 counts as
            // a failure.
            mTalkDetailDomain = new Gson().fromJson(response.toString(), TalkDetailDomain.class);

            if (mTalkDetailDomain == null || mTalkDetailDomain.getResultcode() != 1) {
                // A failed detail load closes the screen through the error path, with the server's
                // message or err502 when nothing could be parsed.
                NavigationManager.ErrorActivityClose(this, (mTalkDetailDomain == null ? getString(R.string.err502) : mTalkDetailDomain.getResultmsg()));
                return;
            }
            else {
                mAdapter.bindData(mTalkDetailDomain);
                // Owners get the edit/delete menu instead of Like, since the Like button is hidden
                // for them.
                if(mTalkDetailDomain.getDetails().isOwner()) {
                    findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                    findViewById(R.id.btnLike).setVisibility(View.GONE);
                }
                else {
                    findViewById(R.id.btnMore).setVisibility(View.GONE);
                    findViewById(R.id.btnLike).setVisibility(View.VISIBLE);
                }
            }
            mCurrentBIdx = mTalkDetailDomain.getDetails().getBIdx();
            // The cursor is the idx of the last comment in the page.
            if (mTalkDetailDomain.getComments().getCommentList().size() != 0) {
                mLastID = mTalkDetailDomain.getComments().getCommentList().get(
                        mTalkDetailDomain.getComments().getCommentList().size() - 1).getIdx();
            }
            // 20 is treated as the page size. For example, 20 comments ending at idx 857 leave
            // mLastID at 857 so more can load, while 13 comments reset it to 0 and end paging.
            if (mTalkDetailDomain.getComments().getCommentList().size() < 20) {
                mLastID = 0;
                mAdapter.setIsLoding(true);
            }
            // Each detail load jumps back to the top of the list and shows the bottom bar.
            mRecyclerView.scrollToPosition(0);
            findViewById(R.id.layTalkBottom).setVisibility(View.VISIBLE);
        }
        else if (callId == 18) {
            CommentsDomain oResponse = new Gson().fromJson(response.toString(), CommentsDomain.class);
            if (oResponse == null || oResponse.getResultcode() != 1) {
                // On a failed page only the spinner is removed; mLastID is left as it was, so a
                // later scroll can try the same page again.
                mAdapter.removedBottomLoading();
                return;
            }
            // Applies the same under-20 rule as the detail reply to decide whether paging
            // continues.
            mAdapter.bindComment(oResponse, false);
            if (oResponse.getCommentList().size() != 0)
                mLastID = oResponse.getCommentList().get(oResponse.getCommentList().size() - 1).getIdx();

            if (oResponse.getCommentList().size() < 20) {
                mLastID = 0;
                mAdapter.setIsLoding(true);
            }
        }
        else if (callId == 25) {
            CommentsDomain oResponse = new Gson().fromJson(response.toString(), CommentsDomain.class);
            if (oResponse == null || oResponse.getResultcode() != 1) {
                JKDialogHelper.newInstance(this).alert((oResponse == null ? getString(R.string.err502) : oResponse.getResultmsg()));
                return;
            }
            else {
                // A successful delete marks refresh, sets the result and closes; the return skips
                // the shared setResult and the base handler.
                mIsRefresh = true;
                setResult();
                finish();
                return;
            }
        }
        else if (callId == 41) {
            TalkItem oResponse = new Gson().fromJson(response.toString(), TalkItem.class);
            if (oResponse == null || oResponse.getResultcode() != 1) {
                JKDialogHelper.newInstance(this).alert((oResponse == null ? getString(R.string.err502) : oResponse.getResultmsg()));
                return;
            }else{
                JKDialogHelper.newInstance(this).alert(getString(R.string.alert_like_com));
                // The new count is shown, and this idx is saved as recommended so that
                // setLikeButton disables the button on this and later visits.
                mAdapter.setRecommendCount(oResponse.getRecommendCount());
                Config.setLastRecommendIdx(this,mCurrentIdx);
                setResult();
                setLikeButton();
            }
        }
        // Reached after a detail, comment-page or recommend success and for unmatched call ids;
        // any early return skips it.
        setResult();
        super.onMashUpCallbackSuccess(callId, response, caller);
    }

    @Override
    public void onMashUpCallbackFail(int callId, int errorCode, String responseText) {
        isLock = false;
        if (callId == 18) {
            // The spinner and loading flag are reset before the isRun check, so the adapter is not
            // left in a loading state even when the screen has stopped.
            mAdapter.removedBottomLoading();
            mAdapter.setIsLoding(false);
        }
        if (!isRun()) return;
        super.onMashUpCallbackFail(callId, errorCode, responseText);
    }

}
