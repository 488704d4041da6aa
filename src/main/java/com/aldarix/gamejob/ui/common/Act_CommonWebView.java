/*
 * Shows a web page in a GamejobWebView and lets the page steer the native screen. The URL, toolbar
 * title and an option to hide the toolbar come from Intent extras. Page events arrive through
 * onAction and change how Back behaves, the title, whether the close button shows, logout, or the
 * result handed back to the caller. Back uses the mode set last by the page. File-chooser results
 * come back in onActivityResult and are passed to the callback held by the web view's chrome
 * client. A logout request is sent with request code 3, and its reply in onMashUpCallbackSuccess
 * clears the login and reloads the page.
 */
package com.aldarix.gamejob.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.aldarix.gamejob.web.AndroidBridge;
import com.aldarix.gamejob.web.GamejobWebView;
import com.aldarix.gamejob.web.RealPathUtil;

public class Act_CommonWebView extends CommonActivity implements View.OnClickListener, GamejobWebView.OnWebViewCallback {
	private ProgressBar mProgress;
	GamejobWebView mWebView;
	/**
	 * Starts at 0, which is BACKBTN_ACTION_BACK, until the page sends
	 * ACTION_TYPE_PREVBUTTON_ACTION.
	 */
	private int mBackBtnAction;
	private static final int BACKBTN_ACTION_BACK = 0;
	private static final int BACKBTN_ACTION_CLOSE = 1;
	private static final int BACKBTN_ACTION_GO_PAGE = 2;
	/**
	 * Script text run by Back; it is only set, and only used, when the mode is
	 * BACKBTN_ACTION_GO_PAGE.
	 */
	private String mBackUrl;
	private View btnRightClose;

	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_common_webview);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		String url = this.getIntent().getStringExtra("url");
		String title = this.getIntent().getStringExtra("title");
		// When true, the whole toolbar area is hidden; the extra defaults to false.
		Boolean isFullPopup = this.getIntent().getBooleanExtra("is_full_popup", false);
		View viewToolBar = findViewById(R.id.view_tool_bar);
		if(isFullPopup){
			viewToolBar.setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.txtToolbarTitle)).setText(title);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnMore).setVisibility(View.GONE);
		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		btnRightClose = findViewById(R.id.btnRightClose);
		// The close button ends the screen whatever Back mode the page has set.
		btnRightClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mProgress = (ProgressBar) findViewById(R.id.progress);
		mWebView = (GamejobWebView) findViewById(R.id.webView);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(true);
		// Scripts in the page can call AndroidBridge under the global name "android".
		mWebView.addJavascriptInterface(new AndroidBridge(this, mWebView), "android");
		mWebView.setOnWebViewCallback(this);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls( true );
		mWebView.getSettings().setDisplayZoomControls( false );
		// The first load sends the headers built by NetworkManager.getHeader.
		mWebView.loadUrl(url, NetworkManager.getHeader(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// In BACK mode, web history is used first and the screen closes only when there is none.
		// CLOSE mode closes at once. Any other mode runs the page's script and keeps the screen
		// open.
		if(mBackBtnAction == BACKBTN_ACTION_BACK){
			if (this.mWebView.canGoBack()) {
				this.mWebView.goBack();
			} else {
				super.onBackPressed();
			}
		} else {
			if(mBackBtnAction == BACKBTN_ACTION_CLOSE){
				super.onBackPressed();
			} else {
				// For example, if mBackUrl is "goList()", this loads "javascript:goList()".
				mWebView.loadUrl("javascript:" + mBackUrl);
			}
		}
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}

	@Override
	public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
		// The spinner shows from page start until the page finishes or fails; onProgressChanged
		// does not touch it.
		mProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onWebPageFinished(WebView view, String url) {
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onAction(int actionType, Object arg) {
		switch (actionType) {
		case GamejobWebView.ACTION_TYPE_CLOSE:
			finish();
			break;
		case GamejobWebView.ACTION_TYPE_PREVBUTTON_ACTION: // back button behaviour
			// arg must be a non-null String. It is matched against "back" and "close" without
			// regard to case, and any other text is kept as a script for Back.
			String backBtnInfo = (String) arg;
			if(backBtnInfo.toLowerCase().equals("back")){
				this.mBackBtnAction = BACKBTN_ACTION_BACK;
			} else if(backBtnInfo.toLowerCase().equals("close")){
				this.mBackBtnAction = BACKBTN_ACTION_CLOSE;
			} else {
				this.mBackBtnAction = BACKBTN_ACTION_GO_PAGE;
				mBackUrl = backBtnInfo;
			}
			// The X button is hidden whenever the page sets a Back mode.
			btnRightClose.setVisibility(View.GONE);
			break;
		case GamejobWebView.ACTION_TYPE_CHANGE_TITLE:
			String title = (String) arg;
			((TextView) findViewById(R.id.txtToolbarTitle)).setText(title);
			break;
		case GamejobWebView.ACTION_TYPE_HIDE_BUTTON_X:
			btnRightClose.setVisibility(View.GONE);
			break;
		case GamejobWebView.ACTION_TYPE_SHOW_BUTTON_X:
			btnRightClose.setVisibility(View.VISIBLE);
			break;
		case GamejobWebView.ACTION_TYPE_LOGOUT:{
			// Request code 3 is the value onMashUpCallbackSuccess checks for the logout reply.
			NetworkManager.newInstance(Act_CommonWebView.this).Logout(Act_CommonWebView.this,
					new GamejobProgressDialog(Act_CommonWebView.this), 3);
			break;
		}
		case GamejobWebView.ACTION_TYPE_SNS_AGREE:{ // return params to caller

			// The page's parameter string goes back to the caller under "sns_Agree_params", with
			// RESULT_OK, before the screen closes.
			String params = (String) arg;
			Intent intent = new Intent();
			intent.putExtra("sns_Agree_params",params);
			setResult(RESULT_OK,intent);
			finish();
		}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		GamejobWebView.CustomWebChromeClient customWebChromeClient = mWebView.getCustomWebChromeClient();
		ValueCallback<Uri[]> mFilePathCallback = customWebChromeClient.getFilePathCallback();
		ValueCallback<Uri> mUploadMessage = customWebChromeClient.getUploadMessage();
		// Unless this is request 1 with RESULT_OK, any waiting chooser callback is completed with
		// null and both are cleared, so the page is not left waiting on a result.
		if (requestCode != 1 || resultCode != RESULT_OK) {
			if (mFilePathCallback != null) {
				mFilePathCallback.onReceiveValue(null);
			}
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
			}
			customWebChromeClient.setFilePathCallback(null);
			customWebChromeClient.setUploadMessage(null);
			super.onActivityResult(requestCode, resultCode, intent);
			
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (mFilePathCallback == null) {
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			}
			// Delivers a one-element array and drops the callback so it is not used twice.
			mFilePathCallback.onReceiveValue(new Uri[] { getResultUri(intent) });
			customWebChromeClient.setFilePathCallback(null);
			
		} else {
			if (mUploadMessage == null) {
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			}
			final Uri result = getResultUri(intent);
			Log.d(getClass().getName(), "openFileChooser : " + result);
			mUploadMessage.onReceiveValue(result);
			customWebChromeClient.setUploadMessage(null);
		}
	}

	/**
	 * If the Intent carries no data string, as when a camera wrote to a file, the camera photo
	 * path from the chrome client is used. Otherwise, from Lollipop on, the data string is used as
	 * is; before that, the resolved real path is prefixed with "file:". Returns null when neither
	 * source gives a value.
	 */
	@SuppressWarnings("deprecation")
	private Uri getResultUri(final Intent intent) {
		Uri result = null;
		GamejobWebView.CustomWebChromeClient customWebChromeClient = mWebView.getCustomWebChromeClient();
		String imageFilePath = customWebChromeClient.getCameraPhotoPath();
		if (intent == null || TextUtils.isEmpty(intent.getDataString())) {
			if (imageFilePath != null) {
				result = Uri.parse(imageFilePath);
			}
		} else {
			String filePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
				intent.getDataString() : "file:" + RealPathUtil.getRealPath(this, intent.getData());
			result = Uri.parse(filePath);
		}
		return result;
	}

	@Override
	public void onMashUpCallbackSuccess(int requestCode, String response, Object passData) {
		// 화면을 빠져나갔을 때 콜백 체크
		if (!isRun())
			return;

		
		// The login is cleared only if resultcode is 1, but loadUrlAfterLogout runs for any parsed
		// reply.
		if (requestCode == 3) {
			CommonDomain domain =  new Gson().fromJson(response, CommonDomain.class);
			if (domain.getResultcode() == 1) {
				Login.logout(this);
			}
			mWebView.loadUrlAfterLogout();
		}
		super.onMashUpCallbackSuccess(requestCode,response,passData);
	}

	@Override
	public void onMashUpCallbackFail(int requestCode, int errorType, String errorMessage) {
		// 화면을 빠져나갔을 때 콜백 체크
		if (!isRun())
			return;


		super.onMashUpCallbackFail(requestCode,errorType,errorMessage);
	}
}
