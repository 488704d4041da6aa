/*
 * Shows one gallery post with its comments and lets the user like, edit, delete or comment on it.
 * onCreate reads the post idx from the launching intent and requests the detail as request code
 * 51. NetworkManager answers through onMashUpCallbackSuccess or onMashUpCallbackFail, which branch
 * on request codes 51, 52, 57 and 59 and feed the results into GalleryDetailAdapter. Every request
 * path shares the isLock flag to keep requests from overlapping, and mLastID carries the comment
 * paging cursor between the detail response, onLoadMore and the comment-list request. Successful
 * responses write the adapter's latest counts into the activity result for the caller.
 */
package com.aldarix.gamejob.ui.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.community.GalleryDetailAdapter;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CommentsDomain;
import com.aldarix.gamejob.models.GalleryDetailDomain;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;

public class Act_GalleryDetail extends CommonActivity implements View.OnClickListener, GalleryDetailAdapter.OnLoadMoreListener {
    private RecyclerView mRecyclerView;

    private GalleryDetailAdapter mAdapter;

    private GalleryDetailDomain mGalleryDetailDomain;

    /**
     * Idx of the last comment received, used as the cursor for the next comment page. 0 means
     * there is no further page, so onLoadMore stops requesting.
     */
    private int mLastID = 0;

    /**
     * Guards against overlapping requests. It is set before each request and cleared in both
     * callbacks, even when the activity is no longer running.
     */
    private boolean isLock = false;

    /**
     * Post idx from the intent extra "idx", or 0 when absent. The detail, like, edit, delete and
     * comment-write calls use it, and it is returned to the caller.
     */
    private int mCurrentIdx = 0;

    /**
     * Idx taken from the detail response. Only the comment-list request uses it.
     */
    private int mCurrentBIdx = 0;
    /**
     * Sent to the caller as "refresh". It is set after a return with request code 8 or after a
     * successful delete.
     */
    private boolean mIsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gallery_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.main_class_gallery));
        mRecyclerView = findViewById(R.id.recyView);
        // The progress view starts hidden and is handed to the adapter.
        View progress = findViewById(R.id.progress);
        if (progress != null)
            progress.setVisibility(View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setOnClickListener(this);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnWriteComment).setOnClickListener(this);
        findViewById(R.id.btnList).setOnClickListener(this);
        findViewById(R.id.btnLike).setOnClickListener(this);

        // The bottom bar stays hidden until a detail response arrives, and btnMore stays hidden
        // until that response shows the user owns the post.
        findViewById(R.id.layTalkBottom).setVisibility(View.GONE);
        findViewById(R.id.btnMore).setVisibility(View.GONE);


        mCurrentIdx = getIntent().getIntExtra("idx", 0);
        // The like state comes from the locally stored recommend list, before any network data
        // arrives.
        setLikeButton();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        mAdapter = new GalleryDetailAdapter(this, mRecyclerView, progress);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnLoadMoreListener(this);
        getDetailData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setLikeButton() {
        String lastRecommendIdx = Config.getLastRecommendIdx(this);
        // The like button is disabled when the stored recommend list holds this idx as an entry.
        if (("," + lastRecommendIdx).contains("," + mCurrentIdx + ",")) {
            findViewById(R.id.btnLike).setClickable(false);
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.thumb_on);
            ((TextView) findViewById(R.id.txtLike)).setTextColor(Color.parseColor("#999999"));
        } else {
            findViewById(R.id.btnLike).setClickable(true);
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.thumb_off);
            ((TextView) findViewById(R.id.txtLike)).setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 8 also marks the result as refreshed, while 53 reloads and updates the
        // result at once. All other codes go straight to the superclass.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                mIsRefresh = true;
                getDetailData(true);
            }
        } else if (requestCode == 53) {
            if (resultCode == RESULT_OK) {
                getDetailData(true);
                setResult();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnList:
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            case R.id.btnMore: {
                PopupMenu popupMenu = new PopupMenu(Act_GalleryDetail.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.talk_detail_user, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.menuEdit) {
                            // Edit reuses the category, title and file path from the last detail
                            // response. btnMore only becomes visible after such a response has
                            // been bound, so mGalleryDetailDomain is set by then.
                            NavigationManager.goGalleryEdit(Act_GalleryDetail.this, null, mCurrentIdx, mGalleryDetailDomain.getDetails().getDesign_Category(), mGalleryDetailDomain.getDetails().getDesign_Title(), null, mGalleryDetailDomain.getDetails().getDesign_FilePath_Name());
                        } else if (menuItem.getItemId() == R.id.menuDelete) {
                            deleteTalk();
                        }

                        return true;
                    }
                });
                popupMenu.show();
                break;
            }
            case R.id.btnLike: {
                // Liking needs a login. Without one, the login screen opens and no request is
                // sent.
                if (!Login.isLogin(this)) {
                    NavigationManager.goLogin(this);
                    return;
                }
                recommendGallery();
                break;
            }
            case R.id.btnWriteComment: {
                NavigationManager.goCommentWrite(this, mCurrentIdx, true);
                break;
            }
        }
    }

    /**
     * Packs the post idx, the refresh flag and the adapter's current read, recommend and reply
     * counts into the activity result. The caller receives them when this screen closes.
     */
    public void setResult() {
        Intent intent = new Intent();
        intent.putExtra("idx", mCurrentIdx);
        intent.putExtra("refresh", mIsRefresh);
        intent.putExtra("readCount", mAdapter.getReadCount());
        intent.putExtra("recommentCount", mAdapter.getRecommendCount());
        intent.putExtra("replyCount", mAdapter.getReplyCount());
        setResult(RESULT_OK, intent);
    }

    /**
     * Loads the post detail as request 51 unless another request is pending. A call made while one
     * is pending is dropped, not queued. It clears the adapter's loading flag first and shows a
     * progress dialog only when isProgress is true.
     */
    private void getDetailData(boolean isProgress) {
        if (!isLock) {
            isLock = true;
            mAdapter.setIsLoding(false);
            NetworkManager.newInstance(this).GalleryDetail(this, mCurrentIdx, isProgress ? new GamejobProgressDialog(this) : null, 51);
        }
    }

    /**
     * Fetches the comment page after the adapter's last comment item ID as request 52, keyed by
     * the idx from the detail response rather than the intent idx.
     */
    private void getCommentList() {
        if (!isLock) {
            isLock = true;
            mLastID = mAdapter.getCommentLastItemID();
            NetworkManager.newInstance(this).GalleryCommentList(this, mCurrentBIdx, mLastID, null, 52);
        }
    }

    /**
     * The lock is taken before the confirm dialog opens, so no other request can start while the
     * user decides. Confirming sends request 59 with the lock still held.
     */
    public void recommendGallery() {
        if (!isLock) {
            isLock = true;
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_like), getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isLock = true;
                    NetworkManager.newInstance(Act_GalleryDetail.this).RecommendGallery(Act_GalleryDetail.this, mCurrentIdx, null, 59);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // no request is sent, so release the lock taken above
                    isLock = false;
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Unlike recommendGallery, this takes the lock only once the user confirms. The delete request
     * (57) shows a progress dialog, and its success closes the screen.
     */
    private void deleteTalk() {
        if (!isLock) {
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_talk_delete), getString(R.string.delete), getString(android.R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isLock = true;
                    mLastID = mAdapter.getCommentLastItemID();
                    NetworkManager.newInstance(Act_GalleryDetail.this).GalleryDelete(Act_GalleryDetail.this, mCurrentIdx, new GamejobProgressDialog(Act_GalleryDetail.this), 57);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onLogInStateChanged(boolean isLogin, String logininfo) {
        getDetailData(true);
    }

    @Override
    public void onLoadMore() {
        if (mAdapter.getCommentItemCount() == 0) {
            return;
        }
        if (mLastID != 0) {
            mAdapter.addBottomLoading();
            getCommentList();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setIsLoding(false);
                }
            }, 500);
        }
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String result, Object addInfo) {
        // Released first so that every early return below leaves requests unblocked. Responses
        // arriving after the screen stops are dropped.
        isLock = false;
        if (!isRun())
            return;
        if (requestCode == 51) {
            mGalleryDetailDomain = new Gson().fromJson(result.toString(), GalleryDetailDomain.class);
            if (mGalleryDetailDomain == null || mGalleryDetailDomain.getResultcode() != 1) {
                // A failed detail load closes the screen. It shows the server message, or err502
                // when the body did not parse.
                NavigationManager.ErrorActivityClose(this, mGalleryDetailDomain == null ? getString(R.string.err502) : mGalleryDetailDomain.getResultmsg());
                return;
            }

            mAdapter.bindData(mGalleryDetailDomain);
            // Owners get the edit and delete menu in place of the like button.
            if (mGalleryDetailDomain.getDetails().isOwner()) {
                findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                findViewById(R.id.btnLike).setVisibility(View.GONE);
            } else {
                findViewById(R.id.btnMore).setVisibility(View.GONE);
                findViewById(R.id.btnLike).setVisibility(View.VISIBLE);
            }

            mCurrentBIdx = mGalleryDetailDomain.getDetails().getIdx();

            if (mGalleryDetailDomain.getComments().getCommentList().size() != 0)
                mLastID = mGalleryDetailDomain.getComments().getCommentList().get(mGalleryDetailDomain.getComments().getCommentList().size() - 1).getIdx();
            // For example, 20 comments ending at idx 905 leave mLastID at 905 for the next page.
            // Seven comments set it to 0 and set the adapter's loading flag, which ends paging. A
            // full page of exactly 20 keeps paging, so the next page may come back empty and end
            // it then.
            if (mGalleryDetailDomain.getComments().getCommentList().size() < 20) {
                mLastID = 0;
                mAdapter.setIsLoding(true);
            }

            mRecyclerView.scrollToPosition(0);
            findViewById(R.id.layTalkBottom).setVisibility(View.VISIBLE);
        } else if (requestCode == 52) {
            CommentsDomain comments = new Gson().fromJson(result.toString(), CommentsDomain.class);
            if (comments == null || comments.getResultcode() != 1) {
                // On failure the loading row is removed and mLastID keeps its previous value.
                mAdapter.removedBottomLoading();
                return;
            }
            mAdapter.bindComment(comments, false);
            if (comments.getCommentList().size() != 0)
                mLastID = comments.getCommentList().get(comments.getCommentList().size() - 1).getIdx();
            // The same 20-item rule as the detail response decides whether another page is
            // expected.
            if (comments.getCommentList().size() < 20) {
                mLastID = 0;
                mAdapter.setIsLoding(true);
            }
        }
        else if (requestCode == 57) {
            CommentsDomain baseDomain = new Gson().fromJson(result.toString(), CommentsDomain.class);

            if (baseDomain == null || baseDomain.getResultcode() != 1) {
                // A failed delete shows the message and leaves the screen open.
                JKDialogHelper.newInstance(this).alert(baseDomain == null ? getString(R.string.err502) : baseDomain.getResultmsg());
                return;
            }
            mIsRefresh = true;
            setResult();
            finish();
            // Returning here skips the trailing setResult and the superclass callback, because the
            // screen is already finishing.
            return;
        } else if (requestCode == 59) {
            TalkItem baseDomain = new Gson().fromJson(result.toString(), TalkItem.class);
            if (baseDomain == null || baseDomain.getResultcode() != 1) {
                JKDialogHelper.newInstance(this).alert(baseDomain == null ? getString(R.string.err502) : baseDomain.getResultmsg());
                return;
            }
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_like_com));
            // A successful like takes the count from the response and stores this idx, so
            // setLikeButton now disables the button. The result is refreshed before that.
            mAdapter.setRecommendCount(baseDomain.getRecommendCount());
            Config.setLastRecommendIdx(this, mCurrentIdx);
            setResult();
            setLikeButton();


        }
        // Reached by the successful 51, 52 and 59 branches, so the result carries the adapter's
        // counts after each of them.
        setResult();
        super.onMashUpCallbackSuccess(requestCode, result, addInfo);
    }

    @Override
    public void onMashUpCallbackFail(int requestCode, int codeMsg, String aMessage) {
        // The lock is released before the isRun check, so a late failure cannot leave requests
        // blocked. For a failed comment page, the loading row and flag are reset even when the
        // screen has stopped.
        isLock = false;
        if (requestCode == 52) {
            mAdapter.removedBottomLoading();
            mAdapter.setIsLoding(false);
        }
        if (!isRun())
            return;
        super.onMashUpCallbackFail(requestCode, codeMsg, aMessage);
    }

}
