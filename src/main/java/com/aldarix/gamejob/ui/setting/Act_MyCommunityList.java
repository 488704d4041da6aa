/*
 * Lists community talk posts in pages that are fetched from the server with request code 16.
 * onCreate builds the screen and asks for the first page. Each reply is bound to the adapter, and
 * the adapter's last id becomes the cursor mLastIdx for the next request. A page with fewer than
 * 20 rows stops further paging. The isLock flag lets only one request run at a time, and either
 * network callback clears it. Scrolling shows or hides the footer's top button. A result for
 * request 21 either reloads from the first page or patches one row's counters.
 */
package com.aldarix.gamejob.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.community.TalkListAdapter;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.TalkListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.GamejobProgressDialog;

/**
 * The adapter asks for more rows through onLoadMore, the footer reports its button taps and the
 * recycler view reports scrolls, while server replies arrive through the callbacks inherited from
 * CommonActivity.
 */
public class Act_MyCommunityList<S extends Scrollable> extends CommonActivity
	implements View.OnClickListener, TalkListAdapter.OnLoadMoreListener, FooterView.OnButtonClick, ObservableScrollViewCallbacks {

	private ProgressBar mProgress;
	private FooterView mFvFooter;
	/**
	 * Cursor sent with each request. The value 0 means the first page, and a reply to it also
	 * updates the total count and the empty-state views.
	 */
	private int mLastIdx = 0;

	/**
	 * True while a request is in flight. getData returns at once while it is set, so a second
	 * load-more during one request is dropped, not queued.
	 */
	private boolean isLock = false;
	public TalkListAdapter mAdapter;
	private ObservableRecyclerView mRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_common);
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

		((TextView)findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.setting_community));
		findViewById(R.id.btnBack).setOnClickListener(this);

		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		findViewById(R.id.btnMore).setVisibility(View.GONE);

		findViewById(R.id.btnSelect).setOnClickListener(this);
		findViewById(R.id.btnDelete).setOnClickListener(this);
		findViewById(R.id.rowButtons).setVisibility(View.GONE);
		findViewById(R.id.rowBottomLine).setVisibility(View.GONE);

		((TextView)findViewById(R.id.txtTitle1)).setText(R.string.setting_community_1);

		((TextView)findViewById(R.id.txtNoItem)).setText(R.string.no_talk_items);

		ObservableRecyclerView scrollable = createScrollable();
		scrollable.setScrollViewCallbacks(this);

		mProgress = (ProgressBar)findViewById(R.id.progress);
		mProgress.setVisibility(View.VISIBLE);

		TextView txtCount = ((TextView)findViewById(R.id.txtCount));
		txtCount.setText(getString(R.string.count2, "0"));

		mFvFooter = ((FooterView)findViewById(R.id.footer));
		mFvFooter.setOnButtonClick(Act_MyCommunityList.this);
		mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

		getData(false);
	}

	/**
	 * Only a refresh passes a progress dialog. The first load relies on the inline progress bar,
	 * and load-more relies on the adapter's bottom loading row.
	 */
	private void getData(boolean isRefresh) {
		if(isLock) return;
		isLock = true;

		GamejobProgressDialog progressDialog = null;
		if(isRefresh) progressDialog = new GamejobProgressDialog(this);
		NetworkManager.newInstance(this).MyCommunityList(this, mLastIdx, progressDialog, 16);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnBack) onBackPressed();
	}

	@Override
	public void onLoadMore() {
		// With no rows there is no cursor to page from, so the adapter's loading flag is cleared
		// and no request is sent.
		if(mAdapter.getItemCount() == 0) {
			mAdapter.setIsLoding(false);
			return;
		}
		// The loading row is added before the request, and the next bindData call replaces the
		// list contents.
		mAdapter.addBottomLoading();
		getData(false);
	}

	@Override
	public void onButtonClick(View view, int type, boolean isSelected) {
		// Hides the button and jumps straight to the first row.
		if(type == FooterView.BUTTON_TOP) {
			mFvFooter.hideTopButton(true, true);
			mRecyclerView.scrollVerticallyTo(0);
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// The top button is visible only while the list is scrolled away from its top.
		if(scrollY == 0) {
			mFvFooter.hideTopButton(true, false);
		} else {
			mFvFooter.showTopButton(true, false);
		}
	}

	/**
	 * Sets mRecyclerView and mAdapter, which onButtonClick and the network callbacks use. onCreate
	 * calls this before getData, so the adapter exists before any reply arrives.
	 */
	protected ObservableRecyclerView createScrollable() {
		mRecyclerView = ((ObservableRecyclerView)findViewById(R.id.recyView));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.setHasFixedSize(false);
		mAdapter = new TalkListAdapter(this, mRecyclerView);
		mAdapter.setOnLoadMoreListener(this);
		mRecyclerView.setAdapter(mAdapter);

		DefaultItemAnimator animator = new DefaultItemAnimator();
		mRecyclerView.setItemAnimator(animator);
		return mRecyclerView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any missing extra reads as 0.
		if(requestCode == 21 && resultCode == RESULT_OK) {
			int idx = data.getIntExtra("idx", 0);
			int readCount = data.getIntExtra("readCount", 0);
			int replyCount = data.getIntExtra("replyCount", 0);
			int recommentCount = data.getIntExtra("recommentCount", 0);
			// A refresh resets the cursor to 0 so the reply is handled as a first page, and lets paging
			// run again. Otherwise only the returned counters of that one item are patched in.
			if(data.getBooleanExtra("refresh", false)) {
				mRecyclerView.scrollVerticallyTo(0);
				mLastIdx = 0;
				mAdapter.setIsLoding(false);
				getData(true);
			} else {
				mAdapter.refreshItem(idx, recommentCount, replyCount, readCount);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMashUpCallbackSuccess(int index, String response, Object sendObject) {
		// When the activity is no longer running, the reply is ignored completely.
		if(!isRun()) return;
		isLock = false;
		mProgress.setVisibility(View.GONE);
		if(index == 16) {
			Gson gson = new Gson();
			TalkListDomain domain = gson.fromJson(response.toString(), TalkListDomain.class);
			if (domain != null && domain.getResultcode() == 1) {
				// The total count and the empty state are set only for a first-page reply. On an
				// empty list the no-item layout is shown, paging is closed with setIsLoding(true),
				// and the return skips the base handler.
				if(mLastIdx == 0) {
					TextView txtCount = ((TextView)findViewById(R.id.txtCount));
					txtCount.setText(getString(R.string.count2, Integer.toString(domain.getTotalCount())));

					if(domain.getList() == null || domain.getList().size() == 0) {
						View layNoItems = findViewById(R.id.layNoItems);
						layNoItems.setVisibility(View.VISIBLE);
						View layShadow = findViewById(R.id.layShadow);
						layShadow.setVisibility(View.VISIBLE);
						mAdapter.setIsLoding(true);
						return;
					} else {
						View layNoItems = findViewById(R.id.layNoItems);
						layNoItems.setVisibility(View.GONE);
						View layShadow = findViewById(R.id.layShadow);
						layShadow.setVisibility(View.GONE);
					}
				}
				// bindData receives the old cursor, and the new cursor is then read back from the
				// adapter.
				mAdapter.bindData(domain.getList(), mLastIdx);
				mLastIdx = mAdapter.getLastid();

				// For example, a page of 20 rows leaves paging open, while a page of 7 rows, or a
				// null list, sets the flag and stops further loads.
				if(domain.getList() == null || domain.getList().size() < 20) mAdapter.setIsLoding(true);
			} else {
				// A reply that failed to parse closes the screen with the generic err502 text, and
				// other results close it with the server's message.
				NavigationManager.ErrorActivityClose(this, (domain == null ? getString(R.string.err502) : domain.getResultmsg()));
				return ;
			}
		}
		super.onMashUpCallbackSuccess(index, response, sendObject);
	}

	@Override
	public void onMashUpCallbackFail(int index, int errorCode, String message) {
		if(!isRun()) return;
		// Clearing the lock lets a later load-more or refresh try again.
		isLock = false;
		mProgress.setVisibility(View.GONE);
		super.onMashUpCallbackFail(index, errorCode, message);
	}
}
