/*
 * Bottom bar that shows either a talk row or a job-posting row of buttons, slides out of view and
 * back, and fades its top button in and out. init inflates view_footer into this frame and routes
 * every button click to onClick. onClick turns the view id into a BUTTON_ index and passes it to
 * the single OnButtonClick listener. setButtonType picks the row and stores the height that
 * hideFooter later slides by, so it should run before the footer is hidden. The two visibility
 * flags make each show or hide call a no-op when the state already matches.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldarix.gamejob.R;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class FooterView extends FrameLayout implements View.OnClickListener {
    /**
     * Starts true only so that the hideTopButton call at the end of init passes its guard and sets
     * the button to alpha 0 at once.
     */
    private boolean mIsTopButtonShow = true;
    /**
     * The footer starts shown with no translation; showFooter and hideFooter flip this flag.
     */
    private boolean mIsFooterShow = true;

    /**
     * button index
     */
    public static final int BUTTON_TOP = 0;
    public static final int BUTTON_SHARE = 1;
    public static final int BUTTON_SCRAP = 2;
    public static final int BUTTON_MOBILE = 3;
    public static final int BUTTON_HOMEPAGE = 4;
    public static final int BUTTON_ETC = 5;
    public static final int BUTTON_END = 6;
    public static final int BUTTON_WRITE = 7;
    public static final int BUTTON_REFRESH = 8;
    /**
     * button type
     */
    public static final int BUTTON_TYPE_TOP_ONLY = 100;
    public static final int BUTTON_TYPE_TALK = 101;
    public static final int BUTTON_TYPE_MOBILE = 102;
    public static final int BUTTON_TYPE_HOMEPAGE = 103;
    public static final int BUTTON_TYPE_ETC = 104;
    public static final int BUTTON_TYPE_END = 105;

    private View mLayTalk;
    private View mLayGuin;
    private View mBtnMobile;
    private View mBtnHomepage;
    private View mBtnEtc;
    private View mBtnEnd;
    private CheckBox mChkScrap;
    private TextView mTxtEnd;
    private TextView mTxtEtc;
    private View mBtnTop;
    private Context mContext;
    /**
     * Distance in pixels that hideFooter slides the view down. Only setButtonType sets it, so it
     * is 0 until then, and hiding before that leaves the footer in place.
     */
    private int mFooterHeight;
    /**
     * The one receiver of all button events; while it is null every click is ignored.
     */
    private OnButtonClick mOnButtonClick;

    /**
     * button is one of the BUTTON_ index constants. isSelected carries the new scrap check state
     * and is false for every other button.
     */
    public interface OnButtonClick {
        void onButtonClick(View v, int button, boolean isSelected);
    }

    public FooterView(Context context) {
        super(context);
        init(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FrameLayout.LayoutParams params
                = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated with no parent and then given match-parent width and wrap-content height, so
        // the footer spans the frame's width but takes only the height its rows need.
        LinearLayout footerView = (LinearLayout) inflater.inflate(R.layout.view_footer, null);
        footerView.setLayoutParams(params);
        addView(footerView);

        // findViewById on this frame searches the footer added just above, so these lookups must
        // come after addView.
        mTxtEtc = (TextView) findViewById(R.id.txtEtc);
        mTxtEnd = (TextView) findViewById(R.id.txtEnd);

        mBtnTop = findViewById(R.id.btnTop);
        mBtnTop.setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnScrap).setOnClickListener(this);
        mChkScrap = (CheckBox) findViewById(R.id.chkScrap);
        mBtnMobile = findViewById(R.id.btnMobile);
        mBtnMobile.setOnClickListener(this);
        mBtnHomepage = findViewById(R.id.btnHomePage);
        mBtnHomepage.setOnClickListener(this);
        mBtnEtc = findViewById(R.id.btnEtc);
        mBtnEtc.setOnClickListener(this);
        mBtnEnd = findViewById(R.id.btnEnd);
        mBtnEnd.setOnClickListener(this);
        mLayGuin = findViewById(R.id.layGuin);
        mLayTalk = findViewById(R.id.layTalk);

        findViewById(R.id.btnRefresh).setOnClickListener(this);
        findViewById(R.id.btnWrite).setOnClickListener(this);
        // A second top button that reports the same BUTTON_TOP index as btnTop.
        findViewById(R.id.btnTop2).setOnClickListener(this);

        // Leaves the top button fully transparent at start; showTopButton brings it back when the
        // caller asks.
        hideTopButton(false, false);
    }

    /**
     * 글쓰기 버튼 활성화 설정.
     */
    public  void setEnableWriteButton(boolean flag){
        RelativeLayout btn_write = (RelativeLayout) findViewById(R.id.btnWrite);
        if (btn_write != null) {
            btn_write.setEnabled(flag);
        }
    }

    public void showWriteButton(){
        findViewById(R.id.btnWrite).setVisibility(View.VISIBLE);
    }
    public void hideWriteButton(){
        findViewById(R.id.btnWrite).setVisibility(View.GONE);
    }
    /**
     * 푸터뷰 레이아웃을 변경한다.<br>
     * BUTTON_TYPE_TOP_ONLY = 100;<br>
     * BUTTON_TYPE_TALK = 101;<br>
     * BUTTON_TYPE_MOBILE = 102;<br>
     * BUTTON_TYPE_HOMEPAGE = 103;<br>
     * BUTTON_TYPE_ETC = 104;<br>
     * BUTTON_TYPE_END = 105;
     */
    public void setButtonType(int buttonType) {
        // Example: BUTTON_TYPE_ETC (104) falls to the last branch. It hides the talk row and the
        // mobile, homepage and end buttons, shows the job row with the top and etc buttons, and
        // uses guin_footer_height.
        if (buttonType == BUTTON_TYPE_TOP_ONLY) {
            mFooterHeight = mContext.getResources().getDimensionPixelSize(R.dimen.guin_footer_height);
            mLayGuin.setVisibility(View.GONE);
            mLayTalk.setVisibility(View.GONE);
            mBtnTop.setVisibility(View.VISIBLE);
        } else if (buttonType == BUTTON_TYPE_TALK) {
            // The talk type leaves the top button's visibility as it was.
            mFooterHeight = mContext.getResources().getDimensionPixelSize(R.dimen.talk_footer_height);
            mLayGuin.setVisibility(View.GONE);
            mLayTalk.setVisibility(View.VISIBLE);
        } else { //채용공고 푸터.
            mFooterHeight = mContext.getResources().getDimensionPixelSize(R.dimen.guin_footer_height);
            mLayGuin.setVisibility(View.VISIBLE);
            mLayTalk.setVisibility(View.GONE);
            mBtnTop.setVisibility(View.VISIBLE);
            mBtnMobile.setVisibility(View.GONE);
            mBtnHomepage.setVisibility(View.GONE);
            mBtnEtc.setVisibility(View.GONE);
            mBtnEnd.setVisibility(View.GONE);

            // A type outside 102 to 105, for example 999, still shows the job row but none of
            // these four buttons.
            switch (buttonType) {
                case BUTTON_TYPE_MOBILE:
                    mBtnMobile.setVisibility(View.VISIBLE);
                    break;
                case BUTTON_TYPE_HOMEPAGE:
                    mBtnHomepage.setVisibility(View.VISIBLE);
                    break;
                case BUTTON_TYPE_ETC:
                    mBtnEtc.setVisibility(View.VISIBLE);
                    break;
                case BUTTON_TYPE_END:
                    mBtnEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 종료 버튼 TEXT 설정.
     */
    public void setEndText(String txt) {
        mTxtEnd.setText(txt);
    }

    /**
     * 기타 버튼 TEXT 설정.
     */
    public void setETCText(String txt) {
        mTxtEtc.setText(txt);
    }

    /**
     * 위로 버튼을 반환한다.
     */
    public View getTopButton() {
        return mBtnTop;
    }

    /**
     * 푸터뷰 버튼 이벤트 등록
     */
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        mOnButtonClick = onButtonClick;
    }

    public boolean isTopButtonShow() {
        return mIsTopButtonShow;
    }

    public boolean isFooterShow() {
        return mIsFooterShow;
    }

    //========================================================================================//

    /**
     * 위로 버튼 보임처리.
     *
     * @param isAnimate true = 움직이면서 표시, false = 즉시 표시
     */
    public void showTopButton(boolean isAnimate, boolean isBottomFeed) {
        // The guard reads the flag, not the real alpha. A call made while a fade-out is still
        // running therefore cancels it and fades in from whatever alpha the button has reached.
        if (isTopButtonShow()) {
            return;
        }

        mIsTopButtonShow = true;
        // Cancelling first stops a pending or running fade, so it cannot overwrite the new target.
        ViewPropertyAnimator.animate(mBtnTop).cancel();
        // Timing: without animation the change is immediate; with isBottomFeed the 150 ms fade
        // waits 200 ms; otherwise the fade starts at once.
        if (!isAnimate) {
            // 애니메이션을 주지 않는다.
            ViewPropertyAnimator.animate(mBtnTop)
                    .alpha(1)
                    .setDuration(0)
                    .setStartDelay(0)
                    .start();
        } else if (isBottomFeed) {
            // 지연 후 서서히 나타나게 한다.
            ViewPropertyAnimator.animate(mBtnTop)
                    .alpha(1)
                    .setDuration(150)
                    .setStartDelay(200)
                    .start();
        } else {
            // 즉시 서서히 나타나게 한다.
            ViewPropertyAnimator.animate(mBtnTop)
                    .alpha(1)
                    .setDuration(150)
                    .setStartDelay(0)
                    .start();
        }
    }

    /**
     * 위로 버튼 숨김처리.
     *
     * @param isAnimate true = 움직이면서 숨김, false = 즉시 숨김
     */
    public void hideTopButton(boolean isAnimate, boolean isBottomFeed) {
        // Mirrors showTopButton with a target alpha of 0. Only alpha changes; the view's
        // visibility is left as it is.
        if (!isTopButtonShow()) {
            return;
        }

        mIsTopButtonShow = false;
        ViewPropertyAnimator.animate(mBtnTop).cancel();
        if (!isAnimate) {
            // 애니메이션을 주지 않는다.
            ViewPropertyAnimator.animate(mBtnTop)
                    .alpha(0)
                    .setDuration(0)
                    .setStartDelay(0)
                    .start();
        } else if (isBottomFeed) {
            // 지연 후 서서히 사라지게 한다.
            ViewPropertyAnimator.animate(mBtnTop)
                    .alpha(0)
                    .setDuration(150)
                    .setStartDelay(200)
                    .start();
        } else {
            // 즉시 서서히 사라지게 한다.
            ViewPropertyAnimator.animate(mBtnTop)
                    .alpha(0)
                    .setDuration(150)
                    .setStartDelay(0)
                    .start();
        }
    }

    /**
     * 푸터뷰 보임처리.
     *
     * @param isAnimate true = 움직이면서 표시, false = 즉시 표시
     */
    public void showFooter(boolean isAnimate) {
        // Slides back to translation 0 in 150 ms, or at once when isAnimate is false. If the
        // translation is already 0, only the flag changes.
        if (isFooterShow()) {
            return;
        }

        mIsFooterShow = true;

        // 스크롤 애니메이션을 주어서 보여준다.
        if (ViewHelper.getTranslationY(this) != 0) {
            // Cancels a running hide, so its slide cannot finish after this one.
            ViewPropertyAnimator.animate(this).cancel();
            if (!isAnimate) {
                ViewPropertyAnimator.animate(this)
                        .translationY(0)
                        .setDuration(0)
                        .start();
            } else {
                ViewPropertyAnimator.animate(this)
                        .translationY(0)
                        .setDuration(150)
                        .start();
            }
        }
    }

    /**
     * Slides the footer down by mFooterHeight pixels, taking 200 ms when animated. For example,
     * with a height of 150 px it ends at translationY 150.
     */
    public void hideFooter(boolean isAnimate) {
        if (!isFooterShow()) {
            return;
        }

        mIsFooterShow = false;

        // 스크롤 애니메이션을 주어서 감춘다.
        if (ViewHelper.getTranslationY(this) != mFooterHeight) {
            // Skipped when the view already rests at that offset.
            ViewPropertyAnimator.animate(this).cancel();
            if (!isAnimate) {
                ViewPropertyAnimator.animate(this).translationY(mFooterHeight).setDuration(0).start();
            } else {
                ViewPropertyAnimator.animate(this).translationY(mFooterHeight).setDuration(200).start();
            }
        }
    }

    /**
     * Sets the check state without telling the listener; onClick handles the user's own toggles.
     */
    public void setScrapChecked(boolean isChecked) {
        mChkScrap.setChecked(isChecked);
    }

    @Override
    public void onClick(View view) {
        // Without a listener the scrap checkbox is not toggled either.
        if (mOnButtonClick == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnTop:
            case R.id.btnTop2:
                mOnButtonClick.onButtonClick(view, BUTTON_TOP, false);
                break;
            case R.id.btnShare:
                mOnButtonClick.onButtonClick(view, BUTTON_SHARE, false);
                break;
            case R.id.btnScrap:
                // The scrap row toggles its own checkbox and passes the new state, so the listener
                // sees true right after scrap is turned on.
                boolean isChecked = !mChkScrap.isChecked();
                mChkScrap.setChecked(isChecked);
                mOnButtonClick.onButtonClick(view, BUTTON_SCRAP, isChecked);
                break;
            case R.id.btnMobile:
                mOnButtonClick.onButtonClick(view, BUTTON_MOBILE, false);
                break;
            case R.id.btnHomePage:
                mOnButtonClick.onButtonClick(view, BUTTON_HOMEPAGE, false);
                break;
            case R.id.btnEtc:
                mOnButtonClick.onButtonClick(view, BUTTON_ETC, false);
                break;
            case R.id.btnEnd:
                mOnButtonClick.onButtonClick(view, BUTTON_END, false);
                break;
            case R.id.btnWrite:
                mOnButtonClick.onButtonClick(view, BUTTON_WRITE, false);
                break;
            case R.id.btnRefresh:
                mOnButtonClick.onButtonClick(view, BUTTON_REFRESH, false);
                break;
        }
    }
}
