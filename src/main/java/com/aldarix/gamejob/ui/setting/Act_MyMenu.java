/*
 * Drives the my-menu screen, whose counters, spinners and login text depend on Login.isLogin. On
 * each resume it asks for the home counts (request 62) when logged in, reads the local list of
 * newly added items for today's count, and calls setViews(null). When logged in, setViews(null)
 * shows four spinners and fetches the menu counts (request 26). The reply then calls setViews
 * again with the parsed data, which fills the counters. Most menu buttons send a logged-out user
 * to login first. Logout goes through a confirmation dialog and request 3, and on success
 * Login.logout is called and the count views are hidden.
 */
package com.aldarix.gamejob.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.GuinInfoDomain;
import com.aldarix.gamejob.models.MyMenuDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;

import java.util.ArrayList;

public class Act_MyMenu extends CommonActivity implements View.OnClickListener {

	/**
	 * Spinners for the count badges. They are shown while request 26 runs and hidden by its reply
	 * or its failure.
	 */
	private ProgressBar mP1, mP2, mP3, mP4;
	private TextView mTxtLoginStatus;
	private TextView mTxtBtnLogin;

	/**
	 * These two layouts are hidden when logged out and are shown again only after a successful
	 * reply to request 62.
	 */
	private View layComCount;
	private View layResumeCount;
	private TextView txtResumeCount;
	private TextView txtTodayCount;
	private TextView txtComCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mymenu);
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

		txtResumeCount = (TextView) findViewById(R.id.txtResumeCount);
		txtTodayCount = (TextView) findViewById(R.id.txtTodayCount);
		txtComCount = (TextView) findViewById(R.id.txtComCount);
		layComCount = findViewById(R.id.layComCount);
		layResumeCount = findViewById(R.id.layResumeCount);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnMore).setVisibility(View.GONE);
		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		findViewById(R.id.btnVolu).setOnClickListener(this);
		findViewById(R.id.btnScout).setOnClickListener(this);
		findViewById(R.id.btnScrap).setOnClickListener(this);
		findViewById(R.id.btnScrapProject).setOnClickListener(this);
		findViewById(R.id.btnResume).setOnClickListener(this);
		findViewById(R.id.btnToday).setOnClickListener(this);
		findViewById(R.id.btnCommunity).setOnClickListener(this);
		findViewById(R.id.btnMyInfo).setOnClickListener(this);
		findViewById(R.id.btnAppSet).setOnClickListener(this);
		findViewById(R.id.btnConditions).setOnClickListener(this);
		findViewById(R.id.btnAldarix).setOnClickListener(this);
		findViewById(R.id.btnAlbamon).setOnClickListener(this);
		findViewById(R.id.btnJobU).setOnClickListener(this);
		findViewById(R.id.layout_btn_mymenu_resume).setOnClickListener(this);

		mP1 = (ProgressBar) findViewById(R.id.progress1);
		mP2 = (ProgressBar) findViewById(R.id.progress2);
		mP3 = (ProgressBar) findViewById(R.id.progress3);
		mP4 = (ProgressBar) findViewById(R.id.progress4);

		((TextView)findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.setting_title));
		mTxtLoginStatus = ((TextView)findViewById(R.id.txtLoginStatus));

		mTxtBtnLogin = ((TextView)findViewById(R.id.txtBtnLogin));
		findViewById(R.id.btnLogin).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The home counts are requested only for a logged-in user, while a logged-out user just
		// has both count layouts hidden.
		if(Login.isLogin(this)) {
			NetworkManager.newInstance(this).MyMenuHomeCount(Act_MyMenu.this, 62);
		} else {
			layComCount.setVisibility(View.GONE);
			layResumeCount.setVisibility(View.GONE);
		}
		try {
			// A failed database read is printed and leaves the previous count text in place, and
			// an empty list gives 0.
			ArrayList<GuinInfoDomain> newlyList = DBManager.newInstance(Act_MyMenu.this).selectNewlys();
			int newlyCount = 0;
			if (newlyList.size() != 0)
				newlyCount = newlyList.size();
			txtTodayCount.setText(String.valueOf(newlyCount));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs on every resume, so a logged-in user triggers a fresh request 26 each time the
		// screen returns.
		setViews(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A null domain means fetch: it shows the spinners and sends request 26. A non-null domain
	 * means display: it fills the counters. A logged-out user gets the logged-out text and hidden
	 * counters whatever is passed.
	 */
	public void setViews(MyMenuDomain domain) {
		if(!isRun()) return;

		if(Login.isLogin(this)) {
			mTxtBtnLogin.setText(getString(R.string.logout));
			mTxtLoginStatus.setText(Html.fromHtml(getString(R.string.setting_nim, Login.getLoginID(Act_MyMenu.this))));
			if(domain == null) {
				mP1.setVisibility(View.VISIBLE);
				mP2.setVisibility(View.VISIBLE);
				mP3.setVisibility(View.VISIBLE);
				mP4.setVisibility(View.VISIBLE);
				NetworkManager.newInstance(this).MyMenuHome(Act_MyMenu.this, 26);
			} else {
				// Arguments in order: on-pass count, scout count, job-posting scrap count, project
				// scrap count and resume count.
				visibilityAndCount(View.VISIBLE,  domain.getOnPassCnt(), domain.getScoutCnt(), domain.getGIScrapCnt(), domain.getProjectScrapCnt(), domain.getResumeCnt());
			}

		} else {

			// Logged out, all five badges are hidden, and their text is still set to 0.
			visibilityAndCount(View.GONE, 0, 0, 0, 0, 0);

			String value = getResources().getString(R.string.setting_no_login);
			mTxtLoginStatus.setText(Html.fromHtml(value));
			mTxtBtnLogin.setText(getString(R.string.login));
		}
	}

	/**
	 * The visibility applies to all five badges, and each count is capped by count() before it is
	 * shown.
	 */
	private void visibilityAndCount(int visibility, int onPass, int cnt, int gicnt, int brandcnt, int resumecnt) {
		findViewById(R.id.txtVoluntrayCount).setVisibility(visibility);
		findViewById(R.id.txtScoutCount).setVisibility(visibility);
		findViewById(R.id.txtScrapCount).setVisibility(visibility);
		findViewById(R.id.txtScrapProjectCount).setVisibility(visibility);
		findViewById(R.id.tv_resume_count).setVisibility(visibility);

		((TextView)findViewById(R.id.txtVoluntrayCount)).setText(count(onPass));
		((TextView)findViewById(R.id.txtScoutCount)).setText(count(cnt));
		((TextView)findViewById(R.id.txtScrapCount)).setText(count(gicnt));
		((TextView)findViewById(R.id.txtScrapProjectCount)).setText(count(brandcnt));
		((TextView)findViewById(R.id.tv_resume_count)).setText(count(resumecnt));
	}

	private String count(int count) {
		// Caps the badge text: 99 shows as "99", while 100 or 250 show as "99+".
		return count >= 100 ? "99+" : Integer.toString(count);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnBack) {
			onBackPressed();
		} else if (id == R.id.btnVolu) {
			// Each protected entry checks login at tap time and opens the login screen instead of
			// the target when logged out.
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goOnPass(Act_MyMenu.this);
		} else if (id == R.id.btnScout) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goScout(Act_MyMenu.this);
		} else if (id == R.id.btnScrap) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goGuinScrapList(Act_MyMenu.this);
		} else if (id == R.id.btnScrapProject) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.gpProjectScrapList(Act_MyMenu.this);
		} else if (id == R.id.btnResume) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goCompanyList(Act_MyMenu.this);
		} else if (id == R.id.btnToday) {
			// Today's list, app settings, conditions and the three app links below open without a
			// login check.
			NavigationManager.goTodayNewly(Act_MyMenu.this);
		} else if (id == R.id.btnCommunity) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goMyCommunityList(Act_MyMenu.this);
		} else if (id == R.id.btnMyInfo) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goPopWebView(Act_MyMenu.this, getString(R.string.setting_my_info), NetworkManager.newInstance(Act_MyMenu.this).getMyInfoUrl());
		} else if (id == R.id.btnAppSet) {
			NavigationManager.goAppSetting(Act_MyMenu.this);
		} else if (id == R.id.btnConditions) {
			NavigationManager.goConditions(Act_MyMenu.this);
		} else if (id == R.id.btnAldarix) {
			// JKUtils.goAppOrStore receives a fixed package name for each of the three app
			// buttons.
			JKUtils.goAppOrStore(this, "com.aldarix.app");
		} else if (id == R.id.btnAlbamon) {
			JKUtils.goAppOrStore(this, "com.albamon.app");
		} else if (id == R.id.btnJobU) {
			JKUtils.goAppOrStore(this, "com.aldarix.jobkoreau");
		} else if (id == R.id.layout_btn_mymenu_resume) {
			if (!Login.isLogin(Act_MyMenu.this)) {
				NavigationManager.goLogin(Act_MyMenu.this);
				return;
			}
			NavigationManager.goPopWebView(Act_MyMenu.this, getString(R.string.resume_info_title), NetworkManager.newInstance(Act_MyMenu.this).getResumeInfoUrl());
		} else if (id == R.id.btnLogin) {
			// The login button doubles as logout. When logged in, it asks for confirmation before
			// sending the logout request.
			if(Login.isLogin(this)) {
				JKDialogHelper.newInstance(Act_MyMenu.this)
					.alert(getString(R.string.setting_logout_alert), getString(R.string.logout), getString(android.R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// Sends request 3 with a progress dialog, and
								// onMashUpCallbackSuccess handles the reply.
								NetworkManager.newInstance(Act_MyMenu.this).Logout(Act_MyMenu.this, new GamejobProgressDialog(Act_MyMenu.this), 3);
							}
						},
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						}
					);
			} else {
				NavigationManager.goLogin(Act_MyMenu.this);
			}
		}
	}

	/**
	 * Only a change to logged out is handled here. setViews(null) then takes its logged-out
	 * branch, so no request is sent.
	 */
	@Override
	protected void onLogInStateChanged(boolean isLoggedIn, String jsonUserInfo) {
		if(!isLoggedIn) {
			setViews(null);
		}
	}

	@Override
	public void onMashUpCallbackSuccess(int index, String response, Object sendObject) {
		if(!isRun()) return;
		// A successful logout clears the local login state and hides the spinners and both count
		// layouts. A failed result changes nothing here.
		if(index == 3) {
			Gson gson = new Gson();
			CommonDomain domain = gson.fromJson(response, CommonDomain.class);
			if (domain != null && domain.getResultcode() == 1) {
				Login.logout(Act_MyMenu.this);
				mP1.setVisibility(View.GONE);
				mP2.setVisibility(View.GONE);
				mP3.setVisibility(View.GONE);
				mP4.setVisibility(View.GONE);
				layComCount.setVisibility(View.GONE);
				layResumeCount.setVisibility(View.GONE);
			}
		} else if(index == 26) {
			// The spinners are hidden before parsing, so they also stop when the reply is an
			// error.
			mP1.setVisibility(View.GONE);
			mP2.setVisibility(View.GONE);
			mP3.setVisibility(View.GONE);
			mP4.setVisibility(View.GONE);
			Gson gson = new Gson();
			MyMenuDomain domain = gson.fromJson(response, MyMenuDomain.class);
			if (domain != null && domain.getResultcode() == 1) {
				setViews(domain);
			} else {
				if (domain != null && domain.getResultmsg() != null) {
					JKToastHelper.show(this, domain.getResultmsg());
				} else {
					JKToastHelper.show(this, getString(R.string.err502));
				}
				// A failed request 26 returns before the base handler, while a failed request 62
				// still falls through to it.
				return;
			}
		} else if (index == 62){
			// Both layouts are hidden first and shown again only on success, so an error reply
			// leaves them hidden.
			layComCount.setVisibility(View.GONE);
			layResumeCount.setVisibility(View.GONE);
			Gson gson = new Gson();
			MyMenuDomain domain = gson.fromJson(response, MyMenuDomain.class);
			if (domain != null && domain.getResultcode() == 1) {
				layComCount.setVisibility(View.VISIBLE);
				layResumeCount.setVisibility(View.VISIBLE);
				txtResumeCount.setText(String.valueOf(domain.getMyResumeReadCnt()));
				txtComCount.setText(String.valueOf(domain.getMyTalkCnt()));
			} else {
				if (domain != null && domain.getResultmsg() != null) {
					JKToastHelper.show(this, domain.getResultmsg());
				} else {
					JKToastHelper.show(this, getString(R.string.err502));
				}
			}
		}
		super.onMashUpCallbackSuccess(index, response, sendObject);
	}

	@Override
	public void onMashUpCallbackFail(int index, int errorCode, String message) {
		if(!isRun()) return;
		// Failures of requests 26 and 62 show a toast, and a failure of 26 also hides the spinners.
		// Other failures go to the base handler.
		if(index == 26 || index == 62) {
			if (index == 26) {
				mP1.setVisibility(View.GONE);
				mP2.setVisibility(View.GONE);
				mP3.setVisibility(View.GONE);
				mP4.setVisibility(View.GONE);
			}
			JKToastHelper.show(this, message);
		} else {
			super.onMashUpCallbackFail(index, errorCode, message);
		}
	}
}
