/*
 * Shows one job posting fetched by its number. onCreate fills the header from intent extras, then
 * onRefresh sends request code 10. onMashUpCallbackSuccess parses the JSON reply with Gson into
 * mGuininfo, and initData then fills every section and picks the apply buttons and footer mode.
 * Scrolling drives a parallax header, toolbar fade, shadows and footer show/hide through
 * onScrollChanged. Footer and view clicks lead to link sharing, scrapping, applying, the homepage,
 * company info and a detail web view, and most of them read mGuininfo, which stays null until the
 * first successful reply. A login change refetches the same posting.
 */
package com.aldarix.gamejob.ui.guininfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.config.Utility;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.managers.TrackerManager;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.GuinInfoDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.aldarix.jkcommon.link.DynamicLink;
import com.aldarix.jkcommon.link.callback.OnCreateShortLinkListener;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Random;

/**
 * One instance serves as the scroll callback, the footer button listener and the click listener
 * for every view registered in onCreate. InflateParams is suppressed because recommendation rows
 * are inflated with a null parent.
 */
@SuppressLint("InflateParams")
public class Act_GuinInfo extends CommonActivity implements ObservableScrollViewCallbacks, FooterView.OnButtonClick, OnClickListener {

	/**
	 * Header height in pixels. On API 21 and up, setLolipoop adds the status bar height to it.
	 * Together with mToobarHeight it sets the scroll distance over which the toolbar becomes
	 * opaque.
	 */
	private int mParallaxHeaderHeight;

	/**
	 * Scroll offset captured at the start of each scroll gesture, so onScrollChanged can tell the
	 * direction by comparing later offsets against it.
	 */
	private int mFirstPosition = 0;
	/**
	 * Toolbar height in pixels, including the status bar on API 21 and up.
	 */
	private int mToobarHeight = 0;
	/**
	 * True once the center shadow fade-in has started. This keeps the animation from restarting on
	 * every scroll event, and it resets when the view returns to offset 0.
	 */
	private boolean mShadowStatus = false;

	private View mHeaderView;
	private View mBody;
	private ImageView mImageView;
	private Toolbar mToolbarView;
	private FooterView mFvFooter;
	private ImageView mImageLogo;
	private TextView mTxtTitle;
	private TextView mTxtCompany;
	/**
	 * Parsed posting. It stays null until a reply to request 10 parses with resultcode 1.
	 */
	private GuinInfoDomain mGuininfo;
	private ObservableScrollView mScrollView;
	/**
	 * Lets the recently-viewed database update run only on the first load, even though initData
	 * runs again after a login-triggered refetch.
	 */
	private boolean mIsFirst = true;
	/**
	 * The "token" extra, or an empty string when absent. It is sent with the view request and
	 * passed to the apply screen.
	 */
	private String addParam;

	/**
	 * Ten background drawables. setBackground picks one of them at random for each screen.
	 */
	private final int imgs[] = { R.drawable.imges01, R.drawable.imges02, R.drawable.imges03, R.drawable.imges04, R.drawable.imges05, R.drawable.imges06, R.drawable.imges07, R.drawable.imges08, R.drawable.imges09, R.drawable.imges10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_guin_info);

		mHeaderView = findViewById(R.id.header);
		mToolbarView = (Toolbar) findViewById(R.id.toolbar);

		// Both dimensions must be read before setLolipoop, which adds the status bar height to
		// them.
		mParallaxHeaderHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
		mToobarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_t2_size);

		setLolipoop();

		setSupportActionBar(mToolbarView);

		findViewById(R.id.layLogo).setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
		findViewById(R.id.btnMore).setOnClickListener(this);
		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		findViewById(R.id.btnDetail).setOnClickListener(this);
		mBody = findViewById(R.id.body);
		// The body stays hidden until the posting arrives, and onMashUpCallbackSuccess shows it
		// just before initData.
		mBody.setVisibility(View.GONE);
		// Alpha 0 makes the toolbar fully transparent over the header image. onScrollChanged
		// raises the alpha as the user scrolls.
		mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.primary)));
		mImageView = (ImageView) findViewById(R.id.image);

		TextView text = (TextView) findViewById(R.id.txtToolbarTitle);
		text.setText(getString(R.string.guin_info));
		text.setTextColor(Color.WHITE);

		mImageLogo = (ImageView) findViewById(R.id.imgLogo);
		mTxtTitle = (TextView) findViewById(R.id.txtTitle);
		mTxtCompany = (TextView) findViewById(R.id.txtCom);

		mFvFooter = (FooterView) findViewById(R.id.footer);
		mFvFooter.setButtonType(FooterView.BUTTON_TYPE_MOBILE);
		mFvFooter.setOnButtonClick(this);

		mScrollView = (ObservableScrollView) findViewById(R.id.scroll);
		mScrollView.setScrollViewCallbacks(this);

		findViewById(R.id.btnMobile).setOnClickListener(this);
		findViewById(R.id.btnMobile2).setOnClickListener(this);
		findViewById(R.id.btnHomepage).setOnClickListener(this);
		findViewById(R.id.btnHomepage2).setOnClickListener(this);

		// Any exception while hiding the banner's child views is printed and ignored, so the rest
		// of the setup still runs.
		try {
			findViewById(R.id.rowBanner).findViewById(R.id.topMargin).setVisibility(View.GONE);
			findViewById(R.id.rowBanner).findViewById(R.id.centerView).setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both shadows start invisible, and onScrollChanged fades them in.
		ViewHelper.setAlpha(findViewById(R.id.shadowTop), 0);
		ViewHelper.setAlpha(findViewById(R.id.shadowCenter), 0);

		// The image loader singleton is configured before setBackground queues its display call.
		initImageLoader();
		setBackground();

		// Title and company come from the extras so the header is not blank while the request
		// runs. initData overwrites them with the server values.
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String company = intent.getStringExtra("company");

		if (title != null) {
			// Text containing "&#" holds HTML numeric character references, which Html.fromHtml
			// turns into the characters they encode. Other titles are shown as-is.
			if (title.contains("&#")) {
				mTxtTitle.setText(Html.fromHtml(title));
			} else {
				mTxtTitle.setText(title);
			}

		} else {
			mTxtTitle.setText("");
		}

		mTxtCompany.setText(company == null ? "" : company);

		// Defaults to 0 when the extra is missing, and that value is still sent to the server.
		int gino = intent.getIntExtra("gino", 0);

		// The footer stays hidden without animation until initData shows it.
		mFvFooter.hideFooter(false);

		if ((addParam = getIntent().getStringExtra("token")) == null) {
			addParam = "";
		}
		
		onRefresh(gino);
	}

	@Override
	protected void onDestroy() {
		curShortLink = "";
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	private void onRefresh(int gino) {
		// The trailing 10 is the request code that onMashUpCallbackSuccess and
		// onMashUpCallbackFail match on. The reply arrives through those callbacks, not as a
		// return value.
		NetworkManager.newInstance(this).GuinView(this, Integer.toString(gino), addParam, new GamejobProgressDialog(this), 10);
	}

	/**
	 * Fills every section from mGuininfo and sets the visibility of the optional rows and apply
	 * controls. It runs after each successful reply, so it can run again after a login change.
	 */
	private void initData() {

		// With no parsed data, the screen closes through the error path with the 502 message.
		if (mGuininfo == null) {
			NavigationManager.ErrorActivityClose(this, getString(R.string.err502));
			return;
		}

		if (mIsFirst) {
			mIsFirst = false;
			String carrerCode = "";

			// Strips the career label prefix and replaces the two suffix words with ↑ and ↓ to
			// give a shorter code for the recently-viewed record. getCareer must not be null here,
			// or equals throws.
			if (!mGuininfo.getCareer().equals(""))
				carrerCode = mGuininfo.getCareer().replace("경력 ", "").replace("이상", "↑").replace("이하", "↓");

			// A database failure is only logged, and the screen still fills.
			try {
				DBManager.newInstance(this).updateNewly(mGuininfo.getGINo(), mGuininfo.getCompanyName(), mGuininfo.getTitle(), mGuininfo.getEndDate(), carrerCode, mGuininfo.getField());
			} catch (Exception e) {
				JKLog.d(e.getMessage());
			}
		}

		if (mGuininfo.getTitle() != null) {
			if (mGuininfo.getTitle().contains("&#")) {
				mTxtTitle.setText(Html.fromHtml(mGuininfo.getTitle()));
			} else {
				mTxtTitle.setText(mGuininfo.getTitle());
			}
		} else {
			mTxtTitle.setText("");
		}

		// The logo is loaded only for a non-empty URL; otherwise the layout's image stays. A
		// failed load shows logo_default through both error() and onError.
		if (mGuininfo.getLogoImage() != null && !mGuininfo.getLogoImage().equals("")) {
			Picasso.with(this).load(mGuininfo.getLogoImage()).noFade().error(R.drawable.logo_default).into(mImageLogo, new Callback() {
				@Override
				public void onSuccess() {
					JKLog.d("onSuccess");
				}

				@Override
				public void onError() {
					JKLog.d("onError");
					mImageLogo.setImageResource(R.drawable.logo_default);
				}
			});

		}

		mTxtCompany.setText(mGuininfo.getCompanyName());
		
		// A non-blank school is appended after a middle dot, so career "A" and school "B" become
		// "A · B".
		String strCarrer = mGuininfo.getCareer();
        if(!mGuininfo.getSchool().trim().equals("")){
        	strCarrer += " · " + mGuininfo.getSchool();
        }
        
        setTextTypeNull(R.id.txtCarrer, strCarrer);
		setTextTypeNull(R.id.txtDivice, mGuininfo.getField());
		setTextTypeNull(R.id.txtGenre, mGuininfo.getGameGenre());
		setTextTypeNull(R.id.txtJobPart, mGuininfo.getJobPart());

		// The whole preferred section is hidden only when all three values are empty. Otherwise
		// each empty row is hidden with its title label.
		if (mGuininfo.getPreference().equals("") && mGuininfo.getLanguage().equals("") && mGuininfo.getLicense().equals("")) {
			findViewById(R.id.linePreferred).setVisibility(View.GONE);
			findViewById(R.id.txtPreferredTitle).setVisibility(View.GONE);
			findViewById(R.id.gridPreferred).setVisibility(View.GONE);
		} else {

			if (mGuininfo.getPreference().equals("")) {
				findViewById(R.id.txtPreference).setVisibility(View.GONE);
				findViewById(R.id.txtTPreference).setVisibility(View.GONE);
			} else {
				setTextTypeNull(R.id.txtPreference, mGuininfo.getPreference());
			}
			
			if (mGuininfo.getLanguage().equals("")) {
				findViewById(R.id.txtLanguage).setVisibility(View.GONE);
				findViewById(R.id.txtTLanguage).setVisibility(View.GONE);
			} else {
				setTextTypeNull(R.id.txtLanguage, mGuininfo.getLanguage());
			}
			
			if (mGuininfo.getLicense().equals("")) {
				findViewById(R.id.txtLicense).setVisibility(View.GONE);
				findViewById(R.id.txtTLicense).setVisibility(View.GONE);
			} else {
				setTextTypeNull(R.id.txtLicense, mGuininfo.getLicense());
			}
			
		}

		setText(R.id.txtStaff, mGuininfo.getGIStaffString(this));
		setTextTypeNull(R.id.txtJobType, mGuininfo.getJobType());
		setText(R.id.txtPostition, mGuininfo.getJobPosition());
		setTextTypeNull(R.id.txtPay, mGuininfo.getGIPay());
		setTextTypeNull(R.id.txtArea, mGuininfo.getArea().trim());

		// The subway row is hidden when there is no station text and the line code is blank or
		// "0".
		if (mGuininfo.getSubway().equals("") && (mGuininfo.getSubwayLineCode().trim().equals("") || mGuininfo.getSubwayLineCode().trim().equals("0"))) {
			findViewById(R.id.laySubway).setVisibility(View.GONE);
		} else {
			findViewById(R.id.laySubway).setVisibility(View.VISIBLE);

			setText(R.id.txtSubwayDetail, mGuininfo.getSubway());
			
			// An icon id of 0 means the line code has no icon, so the line name is shown as text
			// instead.
			int uId = Utility.getSubwayIcon(mGuininfo.getSubwayLineCode());

			if (uId != 0) {
				findViewById(R.id.imgSubWay).setVisibility(View.VISIBLE);
				findViewById(R.id.txtSubwayName).setVisibility(View.GONE);

				((ImageView) findViewById(R.id.imgSubWay)).setImageResource(uId);
			} else {
				findViewById(R.id.imgSubWay).setVisibility(View.GONE);
				findViewById(R.id.txtSubwayName).setVisibility(View.VISIBLE);

				setText(R.id.txtSubwayName, mGuininfo.getSubwayLineName());
			}
		}

		// mPassType collects a label for every accepted method, each followed by a space.
		// strEtcType collects only the offline methods, each followed by " | ".
		String mPassType = "";
		String strEtcType = "";

		if (mGuininfo.isPass_OnLine()) {
			mPassType += getString(R.string.guin_apply_t1) + " ";
		}

		if (mGuininfo.isPass_HomePage()) {
			mPassType += getString(R.string.guin_apply_t2) + " ";
		}

		// Email and file submission share one label and one offline entry.
		if (mGuininfo.isPass_Email() || mGuininfo.isPass_File()) {
			mPassType += getString(R.string.guin_apply_t3) + " ";
			strEtcType += getString(R.string.btn_email_support) + " | ";
		}
		if (mGuininfo.isPass_Post()) {
			mPassType += getString(R.string.guin_apply_t4) + " ";
			strEtcType += getString(R.string.btn_post_support) + " | ";
		}
		if (mGuininfo.isPass_Visit()) {
			mPassType += getString(R.string.guin_apply_t5) + " ";
			strEtcType += getString(R.string.btn_vist_support) + " | ";
		}
		if (mGuininfo.isPass_Fax()) {
			// The fax label is a format string filled with the company fax number.
			mPassType += getString(R.string.guin_apply_t6, mGuininfo.getC_Fax()) + " ";
			strEtcType += getString(R.string.btn_fax_support) + " | ";
		}

		// Removes the final three-character " | " separator, so "A | B | " becomes "A | B".
		if (!strEtcType.equals("")) {
			strEtcType = strEtcType.substring(0, strEtcType.length() - 3);
		}

		setTextTypeNull(R.id.txtPassType, mPassType);

		// Online apply takes priority and shows both mobile buttons with the mobile footer.
		// Without it, a homepage gives the homepage footer; otherwise the footer lists the offline
		// methods and the bottom apply area is hidden.
		if (mGuininfo.isPass_OnLine()) {
			findViewById(R.id.btnMobile).setVisibility(View.VISIBLE);
			findViewById(R.id.btnMobile2).setVisibility(View.VISIBLE);

			mFvFooter.setButtonType(FooterView.BUTTON_TYPE_MOBILE);

			if (mGuininfo.isPass_HomePage()) {
				findViewById(R.id.btnHomepage).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.btnHomepage).setVisibility(View.GONE);
			}

			// When online apply exists, only the first homepage button can appear beside the
			// mobile buttons.
			findViewById(R.id.btnHomepage2).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btnMobile).setVisibility(View.GONE);
			findViewById(R.id.btnMobile2).setVisibility(View.GONE);

			if (mGuininfo.isPass_HomePage()) {
				mFvFooter.setButtonType(FooterView.BUTTON_TYPE_HOMEPAGE);
				findViewById(R.id.btnHomepage).setVisibility(View.VISIBLE);
				findViewById(R.id.btnHomepage2).setVisibility(View.VISIBLE);
			} else {
				mFvFooter.setButtonType(FooterView.BUTTON_TYPE_ETC);
				mFvFooter.setETCText(strEtcType);
				findViewById(R.id.btnHomepage).setVisibility(View.GONE);
				findViewById(R.id.btnHomepage2).setVisibility(View.GONE);
				findViewById(R.id.layApplyBottom).setVisibility(View.GONE);
			}
		}

		if (mGuininfo.isPass_Email() || mGuininfo.isPass_File()) {
			findViewById(R.id.txtEmailInfo).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.txtEmailInfo).setVisibility(View.GONE);
		}

		// A closed posting overrides every choice above: the footer switches to the end mode and
		// every apply control is hidden. This block must stay after them.
		if (mGuininfo.isEnd()) {
			mFvFooter.setButtonType(FooterView.BUTTON_TYPE_END);
			findViewById(R.id.btnMobile).setVisibility(View.GONE);
			findViewById(R.id.btnMobile2).setVisibility(View.GONE);
			findViewById(R.id.btnHomepage).setVisibility(View.GONE);
			findViewById(R.id.btnHomepage2).setVisibility(View.GONE);
			findViewById(R.id.layApplyBottom).setVisibility(View.GONE);
			findViewById(R.id.txtEmailInfo).setVisibility(View.GONE);
		}

		// A welfare status of 0 hides the section and 1 shows free text. Any other value shows
		// eight category rows, each hidden with its title when empty.
		if (mGuininfo.getWelfareStat() == 0) {
			findViewById(R.id.gridWelfare).setVisibility(View.GONE);
			findViewById(R.id.txtWelfareEtc).setVisibility(View.GONE);
			findViewById(R.id.txtWelfareTitle).setVisibility(View.GONE);
			findViewById(R.id.lineWelfare).setVisibility(View.GONE);
		} else if (mGuininfo.getWelfareStat() == 1) {
			findViewById(R.id.gridWelfare).setVisibility(View.GONE);
			findViewById(R.id.txtWelfareEtc).setVisibility(View.VISIBLE);

			setTextTypeNull(R.id.txtWelfareEtc, mGuininfo.getWelfare0());
		} else {
			findViewById(R.id.txtWelfareEtc).setVisibility(View.GONE);
			if (mGuininfo.getWelfare1().equals("")){
				findViewById(R.id.txtTWelfare1).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare1).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare1, mGuininfo.getWelfare1());
			}

			if (mGuininfo.getWelfare2().equals("")){
				findViewById(R.id.txtTWelfare2).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare2).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare2, mGuininfo.getWelfare2());
			}

			if (mGuininfo.getWelfare3().equals("")){
				findViewById(R.id.txtTWelfare3).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare3).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare3, mGuininfo.getWelfare3());
			}

			if (mGuininfo.getWelfare4().equals("")){
				findViewById(R.id.txtTWelfare4).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare4).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare4, mGuininfo.getWelfare4());
			}

			if (mGuininfo.getWelfare5().equals("")){
				findViewById(R.id.txtTWelfare5).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare5).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare5, mGuininfo.getWelfare5());
			}

			if (mGuininfo.getWelfare6().equals("")){
				findViewById(R.id.txtTWelfare6).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare6).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare6, mGuininfo.getWelfare6());
			}

			if (mGuininfo.getWelfare7().equals("")){
				findViewById(R.id.txtTWelfare7).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare7).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare7, mGuininfo.getWelfare7());
			}

			if (mGuininfo.getWelfare8().equals("")){
				findViewById(R.id.txtTWelfare8).setVisibility(View.GONE);
				findViewById(R.id.txtWelfare8).setVisibility(View.GONE);
			}else{
				setTextTypeNull(R.id.txtWelfare8, mGuininfo.getWelfare8());
			}
		}

		// The deadline text is set first, then replaced when 0 to 9 days remain, e.g. 3 fills
		// guin_title6_2 with "3". Values of 10 or more, or below 0, hide the row.
		setText(R.id.txtDeadline, mGuininfo.getGIDeadLineString());
		setTextTypeNull(R.id.txtEndDate, mGuininfo.getGIEndDate());
		if ((mGuininfo.getGIDeadLine() < 10) && (mGuininfo.getGIDeadLine() > -1)) {
			findViewById(R.id.txtDeadline).setVisibility(View.VISIBLE);
			setTextTypeNull(R.id.txtDeadline, getString(R.string.guin_title6_2, Integer.toString(mGuininfo.getGIDeadLine())));
		} else {
			findViewById(R.id.txtDeadline).setVisibility(View.GONE);
		}
		
		setTextTypeNull(R.id.txtHRName, mGuininfo.getHRName());
		setTextTypeNull(R.id.txtHRPhone, mGuininfo.getHRPhone());
		setTextTypeNull(R.id.txtHRPosition, mGuininfo.getHRPosition());
		setTextTypeNull(R.id.txtHREmail, mGuininfo.getHREmail());
		
		LinearLayout layRecommend = (LinearLayout) findViewById(R.id.layRecommends);
		
		// Clearing first keeps a refetch from adding the rows twice.
		layRecommend.removeAllViews();
		
		// The heading and container are hidden when the list is null or empty.
		if(mGuininfo.getRecommend_List() == null || mGuininfo.getRecommend_List().size() == 0) {
			
			layRecommend.setVisibility(View.GONE);
			findViewById(R.id.txtRecommond).setVisibility(View.GONE);
			
		} else {
			
			layRecommend.setVisibility(View.VISIBLE);
			findViewById(R.id.txtRecommond).setVisibility(View.VISIBLE);
			
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			for(int i = 0; i < mGuininfo.getRecommend_List().size(); i++) {
	
				LinearLayout layItem;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				// Inflating with a null parent drops the layout's root params, so full-width
				// params are set explicitly.
				layItem = (LinearLayout) li.inflate(R.layout.row_recommend_goods, null);
				layItem.setLayoutParams(params);
				
				((TextView) layItem.findViewById(R.id.txtComName)).setText(mGuininfo.getRecommend_List().get(i).getCompanyName());
				((TextView) layItem.findViewById(R.id.txtTitle)).setText(mGuininfo.getRecommend_List().get(i).getTitle());
				
				// The tag stores the row index. The listener reads it back and looks up the
				// posting in mGuininfo at click time.
				layItem.findViewById(R.id.item).setTag(i);
				layItem.findViewById(R.id.item).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int idx = (Integer) v.getTag();
						
						NavigationManager.goDetail(Act_GuinInfo.this, mGuininfo.getRecommend_List().get(idx).getGINo(), mGuininfo.getRecommend_List().get(idx).getTitle(), mGuininfo.getRecommend_List().get(idx).getCompanyName());
					}
					
				});
				
				layRecommend.addView(layItem);
			}
		}

		((TextView) findViewById(R.id.txtGuinBottom)).setText(Html.fromHtml(String.format(getResources().getString(R.string.guin_title9), mGuininfo.getCompanyName())));

		// Shows the footer animated and sets the heart from the server's scrap state.
		mFvFooter.showFooter(true);
		mFvFooter.setScrapChecked(mGuininfo.isScrap());
	}

	/**
	 * Cached short share link. An empty value means it has not been created yet, or the last
	 * attempt failed.
	 */
	private String curShortLink = "";

	@Override
	public void onButtonClick(View v, int btnType, boolean isHeart) {
		switch (btnType) {
			// Hides the top button and jumps back to offset 0.
			case FooterView.BUTTON_TOP:
				mFvFooter.hideTopButton(true, true);
				mScrollView.scrollVerticallyTo(0);
				break;
			case FooterView.BUTTON_SHARE: {
				if (mGuininfo == null) {
					return;
				}

				// The first share creates the link asynchronously. The button is disabled
				// meanwhile so repeat taps do not start a second request, and both callbacks
				// enable it again.
				if (curShortLink.isEmpty()) {
					v.setClickable(false);
					v.setEnabled(false);

					final String shareTitle = getString(R.string.share_url_title_format, mGuininfo.getCompanyName(), mGuininfo.getTitle());
					DynamicLink.createShortDynamicLink(mGuininfo.getMobileWebUrl(), shareTitle, new OnCreateShortLinkListener() {

						@Override
						public void onSuccess(ShortDynamicLink shortDynamicLink) {
							v.setClickable(true);
							v.setEnabled(true);
							curShortLink = shortDynamicLink.getShortLink().toString();

							// The share sheet opens only if the activity is not finishing when the
							// link arrives.
							if (Act_GuinInfo.this != null && !Act_GuinInfo.this.isFinishing()) {
								shareDynamicLink(shareTitle, curShortLink);
							}
						}

						@Override
						public void onFail(Exception e) {
							curShortLink = "";
							v.setClickable(true);
							v.setEnabled(true);
						}
					});

				} else {
					// Later shares reuse the cached link with company and title on separate lines.
					shareDynamicLink(mGuininfo.getCompanyName() + "\n" + mGuininfo.getTitle(), curShortLink);
				}
			}
			break;
			case FooterView.BUTTON_SCRAP: {
				// Without a login, the heart is unchecked again and the login screen opens. A
				// later login change triggers a refetch through onLogInStateChanged.
				if (Login.isLogin(this)) {
					NetworkManager.newInstance(this).ScarpGuin(mGuininfo.getGINo(), mGuininfo.getCID(), isHeart);
				} else {
					mFvFooter.setScrapChecked(false);
					NavigationManager.goLogin(this);
				}
			}
				break;
			case FooterView.BUTTON_MOBILE:
				// Any exception here, e.g. from mGuininfo still being null, is swallowed.
				try {
					NavigationManager.goGUINApplyForResult(this, mGuininfo.getGINo(), addParam);
				} catch (Exception e) {

				}

				break;
			case FooterView.BUTTON_HOMEPAGE:
				try {
					// Both analytics events are sent before the browser opens.
					TrackerManager.Adbrix.retention(this, "job_apply_complete_homepage");
					TrackerManager.Firebase.sendEvent(this, "job_apply_complete_homepage");
					NavigationManager.goWebBrowser(this, mGuininfo.getGI_HomePage());
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Routes clicks from the toolbar, logo, detail and apply buttons by view id.
		switch (v.getId()) {
			case R.id.btnBack:
				onBackPressed();
				break;
			case R.id.btnMore:
				// A new popup menu is built on each tap.
				PopupMenu popup = new PopupMenu(Act_GuinInfo.this, v);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.guin_detail, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// Menu items do nothing until the posting has loaded.
						if (mGuininfo == null) {
							return true;
						}
						if (item.getItemId() == R.id.companyInfo) {
							NavigationManager.goCompanyInfo(Act_GuinInfo.this, mGuininfo.getCID(), mGuininfo.getCompanyName());
						} else if (item.getItemId() == R.id.detailInfo) {
							NavigationManager.goPopWebView(Act_GuinInfo.this, getString(R.string.guin_detail_title), NetworkManager.newInstance(Act_GuinInfo.this).getGuinDetailUrl(mGuininfo.getGINo()));
						}
						return true;
					}
				});
				popup.show();
				break;
			case R.id.btnDetail:
				NavigationManager.goPopWebView(Act_GuinInfo.this, getString(R.string.guin_detail_title), NetworkManager.newInstance(Act_GuinInfo.this).getGuinDetailUrl(mGuininfo.getGINo()));
				break;
			case R.id.layLogo:

				// Exceptions, e.g. before the data loads, are ignored.
				try {
					NavigationManager.goCompanyInfo(this, mGuininfo.getCID(), mGuininfo.getCompanyName());
				} catch (Exception e) {

				}

				break;
			case R.id.btnMobile:
			case R.id.btnMobile2:
				NavigationManager.goGUINApplyForResult(this, mGuininfo.getGINo(), addParam);
				break;
			case R.id.btnHomepage:
			case R.id.btnHomepage2:
				TrackerManager.Adbrix.retention(this, "job_apply_complete_homepage");
				TrackerManager.Firebase.sendEvent(this, "job_apply_complete_homepage");
				NavigationManager.goWebBrowser(this, mGuininfo.getGI_HomePage());
				break;
			default:
				break;
		}
	}

	private void setBackground() {
		try {
			int imgIndex = new Random().nextInt(imgs.length);
			String imageUri = "drawable://" + imgs[imgIndex];

			final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					ImageLoader.getInstance().displayImage(imageUri, mImageView, options);
				}
			});
		} catch (Exception e) {
			JKLog.d(e.getMessage());
		}
	}

	/**
	 * Configures the loader singleton with lowered thread priority, one cached size per image in
	 * memory, MD5 disk file names, and LIFO order so the newest requests run first.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * On API 21 and up, the content sits under the status bar, so its height is added to the
	 * header, anchor, spacer and toolbar. With a 300px header and a 24px status bar, the header
	 * becomes 324px. The toolbar gets matching top padding and the top shadow moves below it.
	 */
	@TargetApi(21)
	private void setLolipoop() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			int statusBarHeight = SystemUtil.getStatusBarHeight(this);

			mParallaxHeaderHeight += statusBarHeight;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHeaderView.getLayoutParams();
			lp.height = mParallaxHeaderHeight;
			mHeaderView.setLayoutParams(lp);
			// The anchor receives the same params object as the header, so both share one height.
			findViewById(R.id.anchor).setLayoutParams(lp);

			RelativeLayout statusdumy = (RelativeLayout) findViewById(R.id.statusdumy);
			LinearLayout.LayoutParams statusLp = (LinearLayout.LayoutParams) statusdumy.getLayoutParams();
			statusLp.height = statusBarHeight;
			statusdumy.setLayoutParams(statusLp);

			FrameLayout.LayoutParams lpToolbar = (FrameLayout.LayoutParams) mToolbarView.getLayoutParams();
			mToobarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_t2_size) + statusBarHeight;
			lpToolbar.height = mToobarHeight;
			mToolbarView.setLayoutParams(lpToolbar);
			mToolbarView.setPadding(0, statusBarHeight, 0, 0);

			FrameLayout.LayoutParams shadow = (FrameLayout.LayoutParams) findViewById(R.id.shadowTop).getLayoutParams();
			shadow.setMargins(0, mToobarHeight, 0, 0);
			findViewById(R.id.shadowTop).setLayoutParams(shadow);

		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reapplies the scroll effects for the restored offset so the toolbar alpha and header
		// position match it.
		onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean isFirstScroll, boolean isDragging) {

		int baseColor = getResources().getColor(R.color.primary);

		// Toolbar alpha grows linearly over the header-minus-toolbar distance, capped at 1. With
		// 324 and 80 the distance is 244, so scrollY 122 gives 0.5 and 488 gives 1.
		float alpha = Math.min(1, (float) scrollY / (mParallaxHeaderHeight - mToobarHeight));

		mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
		// The header moves half the scroll distance, which gives the parallax effect, using
		// integer division.
		ViewHelper.setTranslationY(mHeaderView, scrollY / 2);

		ViewHelper.setAlpha(findViewById(R.id.shadowTop), alpha);

		// The center shadow is hidden at the top and fades in over 80 ms the first time the view
		// leaves offset 0.
		if (scrollY == 0) {
			ViewHelper.setAlpha(findViewById(R.id.shadowCenter), 0);
			mShadowStatus = false;
		} else if (scrollY > 0 && mShadowStatus == false) {
			mShadowStatus = true;
			ViewPropertyAnimator.animate(findViewById(R.id.shadowCenter)).cancel();
			ViewPropertyAnimator.animate(findViewById(R.id.shadowCenter)).alpha(1).setDuration(80).start();
		}

		// The first event of a gesture becomes the baseline for the direction check below.
		if (isFirstScroll) {
			mFirstPosition = scrollY;
		}

		// Scrolling up from the baseline shows the footer, scrolling down hides it, and no change
		// leaves it as it is.
		if (mFirstPosition - scrollY > 0) {// 위로
			mFvFooter.showFooter(true);
		} else if (mFirstPosition - scrollY < 0) {// 아래로
			mFvFooter.hideFooter(true);
		}
		// At the top the footer is always shown and the top button hidden. Anywhere else the top
		// button shows.
		if (scrollY == 0) {
			mFvFooter.hideTopButton(true, false);
			mFvFooter.showFooter(true);
		} else {
			mFvFooter.showTopButton(true, false);
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	@Override
	protected void onLogInStateChanged(boolean IsLogin, String UserID) {
		// Refetches the posting on its loaded number, or the intent number if no data has arrived
		// yet, so login-dependent fields such as scrap state refresh.
		onRefresh(mGuininfo != null ? mGuininfo.getGINo() : getIntent().getIntExtra("gino", 0));
	}

	@Override
	protected void onScrapGuin(boolean isScrap, int aGINo) {

		try {
			// The heart changes only when the scrap event is for the posting on screen, and any
			// exception is ignored.
			if (mGuininfo != null && mGuininfo.getGINo() == aGINo) {
				mFvFooter.setScrapChecked(isScrap);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onMashUpCallbackSuccess(int aNet, String aResult, Object aT) {

		// Replies arriving while isRun() is false are dropped, including the superclass call.
		if(!isRun())
			return;
		
		if (aNet == 10) {
			// resultcode 1 means success. A null parse or any other code closes the screen with
			// the server message, or with 502 when parsing gave nothing.
			mGuininfo = new Gson().fromJson(aResult.toString(), GuinInfoDomain.class);

			if (mGuininfo == null || mGuininfo.getResultcode() != 1) {

				NavigationManager.ErrorActivityClose(this, mGuininfo == null ? getString(R.string.err502) : mGuininfo.getResultmsg());
				return;
			}

			mBody.setVisibility(View.VISIBLE);
			initData();

		}

		// The superclass receives every request code after this screen's handling.
		super.onMashUpCallbackSuccess(aNet, aResult, aT);
	}

	@Override
	public void onMashUpCallbackFail(int aNet, int aErrCode, String aErrMsg) {
		if(!isRun())
			return;

		super.onMashUpCallbackFail(aNet, aErrCode, aErrMsg);

		// Only error code -1 on request 10 closes the screen. Other failures are left to the
		// superclass call above.
		if (aNet == 10 && aErrCode == -1) {
			NavigationManager.ErrorActivityClose(this, aErrMsg);
		}
	}
}
