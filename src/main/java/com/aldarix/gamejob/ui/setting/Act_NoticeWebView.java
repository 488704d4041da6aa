/*
 * Shows one notice. The web view loads the notice body from a URL built from the idx extra, sent
 * with NetworkManager's headers. At the same time, request 39 fetches the notice's title, read
 * count and date for the bar above the page. The page callbacks show the progress bar from page
 * start until finish or error. Actions sent from the page close the screen, change the title or
 * reload after a logout. A failed or unsuccessful request 39 closes the screen with an error
 * message.
 */
package com.aldarix.gamejob.ui.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.NoticeItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.web.GamejobWebView;

public class Act_NoticeWebView extends CommonActivity implements View.OnClickListener, GamejobWebView.OnWebViewCallback {

	private ProgressBar mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_notice_webview);
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

		// A missing extra gives 0, and the same id is used both for the page URL and for request
		// 39.
		int idx = getIntent().getIntExtra("idx", 0);

		((TextView)findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.main_menu_notices));
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnMore).setVisibility(View.GONE);
		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		mProgress = ((ProgressBar)findViewById(R.id.progress));

		GamejobWebView webView = ((GamejobWebView)findViewById(R.id.webView));
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		webView.setOnWebViewCallback(Act_NoticeWebView.this);

		// Pinch zoom is enabled, but the on-screen zoom controls are hidden.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		webView.loadUrl(NetworkManager.newInstance(Act_NoticeWebView.this).getNoticeDetailUrl(idx), NetworkManager.getHeader(this));

		// This request runs alongside the page load and fills only the bar above the web view.
		NetworkManager.newInstance(this).NoticeDetail(this, idx, 39);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.btnBack) onBackPressed();
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {}

	/**
	 * The progress bar follows the page load: shown on start, hidden on finish or error.
	 */
	@Override
	public void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
		mProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onWebPageFinished(WebView webView, String url) {
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onAction(int type, Object jsondata) {
		// A title change expects a String title. A logout sends no request here, so its page loads
		// once the command has been handled.
		if(type == GamejobWebView.ACTION_TYPE_CLOSE) {
			finish();
		} else if(type == GamejobWebView.ACTION_TYPE_CHANGE_TITLE) {
			String title = (String) jsondata;
			setTitle(title);
		} else if(type == GamejobWebView.ACTION_TYPE_LOGOUT) {
			GamejobWebView webView = findViewById(R.id.webView);
			webView.post(webView::loadUrlAfterLogout);
		}
	}

	@Override
	public void onMashUpCallbackSuccess(int index, String response, Object sendObject) {
		if (!isRun()) return;
		if(index == 39) {
			Gson gson = new Gson();
			NoticeItem domain = gson.fromJson(response.toString(), NoticeItem.class);

			// A null or unsuccessful reply closes the screen with err502 or the server's message,
			// so the bar is never shown.
			if (domain == null || domain.getResultcode() != 1) {
				NavigationManager.ErrorActivityClose(Act_NoticeWebView.this, (domain == null ? getString(R.string.err502) : domain.getResultmsg()));
				return ;
			}

			// The bar stays hidden until the metadata has loaded successfully.
			findViewById(R.id.layBar).setVisibility(View.VISIBLE);

			((TextView)findViewById(R.id.txtTitle)).setText(domain.getTitle());
			((TextView)findViewById(R.id.txtCount)).setText(getString(R.string.notice_count, JKUtils.CountNumberFromat(domain.getReadCount())));
			((TextView)findViewById(R.id.txtDate)).setText(domain.getRegDate());
		}
		super.onMashUpCallbackSuccess(index, response, sendObject);
	}

	@Override
	public void onMashUpCallbackFail(int index, int errorCode, String message) {
		if (!isRun()) return;
		// Only error code -1 on request 39 closes the screen. Every other failure goes to the base
		// handler.
		if(index == 39 && errorCode == -1) {
			NavigationManager.ErrorActivityClose(this, message);
		} else {
			super.onMashUpCallbackFail(index, errorCode, message);
		}
	}
}
