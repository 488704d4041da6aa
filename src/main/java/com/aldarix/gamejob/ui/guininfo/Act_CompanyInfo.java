/*
 * Shows a company's detail page. onCreate reads the company id, business number and name from the
 * launching intent, hides unused toolbar buttons and requests the details under request index 12.
 * The JSON reply arrives in onMashUpCallbackSuccess, where Gson parses it into mCompanyInfo, and
 * initData renders it, adding one inflated row per job posting. Scrap checkboxes send a request,
 * and onScrapGuin later syncs both the list data and the matching rows by posting number. Sharing
 * builds a short dynamic link once, caches it in curShortLink and reuses it on later taps.
 */
package com.aldarix.gamejob.ui.guininfo;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CompanyInfoDomain;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.jkcommon.link.DynamicLink;
import com.aldarix.jkcommon.link.callback.OnCreateShortLinkListener;

/**
 * 기업정보 상세 정보 화면
 * - 공유 시 링크의 중복 생성을 예방하기 위해, 생성한 URL을 저장해두고 재사용한다.
 */
public class Act_CompanyInfo extends CommonActivity implements View.OnClickListener {

    /**
     * Shown while loading; both callbacks hide it once a reply arrives while the activity is
     * running.
     */
    private ProgressBar mProgress;              //로딩 프로그래스바
    private View mMainView;                     //화면 전체구성 레이아웃
    /**
     * Stays null until a reply is parsed; the share button, initData and onScrapGuin check it
     * before use.
     */
    private CompanyInfoDomain mCompanyInfo;     //상세 정보

    //기업 관련 채용정보 목록 레이아웃
    private LinearLayout mGiListLayout;

    /**
     * An empty string means no link exists yet, so onClick creates one only then; onFail and
     * onDestroy reset it to empty.
     */
    private String curShortLink = "";   //생성한 FirebaseDynamicLink 보관
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_company_info);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mMainView = findViewById(R.id.layMainView);
        // The success callback makes this visible even for an error reply, just before the error
        // screen closes the activity.
        mMainView.setVisibility(View.GONE); //데이터 조회 후 표시한다.

        //넘겨 받은 기업정보
        String cid = getIntent().getStringExtra("company_id");      //기업 아이디
        // Either the id or the business number may be absent; onRefresh decides which one to query
        // by.
        String company_no = getIntent().getStringExtra("company_no");   //사업자번호
        // The title is set at once. If the name is missing, the title stays empty and initData
        // fills it from the details.
        String company_name = getIntent().getStringExtra("company");
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(company_name);

        try {
            // Hides the banner row's margin and center views. Any exception, such as a view
            // missing from the layout, is caught and printed so the screen still opens.
            findViewById(R.id.rowBanner).findViewById(R.id.topMargin).setVisibility(View.GONE);
            findViewById(R.id.rowBanner).findViewById(R.id.centerView).setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }

        // The activity is the one listener for both back and share, and onClick dispatches by view
        // id.
        findViewById(R.id.btnBack).setOnClickListener(this);        //백버튼 클릭 처리

        //해당 화면은 더보기, 검색, 설정 버튼을 사용하지 않는다.
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        //공유 버튼을 사용한다.
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnShare).setVisibility(View.VISIBLE);

        //넘겨받은 코드를 통한 상세데이터 조회
        onRefresh(cid, company_no);
    }

    @Override
    protected void onDestroy() {
        curShortLink = "";
        super.onDestroy();
    }

    /**
     * A null or empty cid falls back to the business number. Both requests use index 12, so the
     * same callback branch handles either reply.
     */
    private void onRefresh(String cid, String company_no) {
        //기업 아이디가 존재하면 아이디를 기준으로 상세정보 조회
        if(cid == null || cid.isEmpty()) {
            //기업아이디가 없으면 사업자번호를 기준으로 기업 상세정보 조회
            NetworkManager.newInstance(this).CompanyInfoCorpNo(this, company_no, 12);
        } else {
            //기업정보 조회
            NetworkManager.newInstance(this).CompanyInfo(this, cid, 12);
        }
    }

    //기업 상세 정보 표시
    private void initData() {
        //기업 정보가 없으면 에러페이지 출력
        if(mCompanyInfo == null) {
            // Without parsed details there is nothing to draw, so an error page is shown in place
            // of this screen.
            NavigationManager.ErrorActivityClose(this, getString(R.string.err502));
            return;
        }

        //타이틀이 빈값일 경우 상세 데이터에 등록된 회사명을 사용한다.
        if(((TextView)findViewById(R.id.txtToolbarTitle)).getText().toString().isEmpty()) {
            ((TextView)findViewById(R.id.txtToolbarTitle)).setText(mCompanyInfo.getCompanyName());
        }

        setTextTypeNull(R.id.txtComName, mCompanyInfo.getCompanyName());
        setTextTypeNull(R.id.txtBossName, mCompanyInfo.getBossName());
        setTextTypeNull(R.id.txtOpenYear, mCompanyInfo.getOpenYear());
        // The worker count is a plain number, so a counter-suffix string resource is appended
        // before display.
        setText(R.id.txtWorker, mCompanyInfo.getWorkerCnt_String() +getString(R.string.count_type3));
        setTextTypeNull(R.id.txtComType, mCompanyInfo.getCType());      //기업형태
        setTextTypeNull(R.id.txtCapital, mCompanyInfo.getCapital());
        setTextTypeNull(R.id.txtSale, mCompanyInfo.getSale());
        setTextTypeNull(R.id.txtBusiness, mCompanyInfo.getBusiness());  //회사업종
        setTextTypeNull(R.id.txtComGames, mCompanyInfo.getCGames());         //회사게임
        setTextTypeNull(R.id.txtAddress, mCompanyInfo.getAddress());
        setTextTypeNull(R.id.txtHomePage, mCompanyInfo.getHomePage());
        setTextTypeNull(R.id.txtEmail, mCompanyInfo.getEmail());
        setTextTypeNull(R.id.txtComPhone, mCompanyInfo.getCPhone());

        //기업 채용정보 리스트 표시
        mGiListLayout = (LinearLayout) findViewById(R.id.layGiList);
        // initData runs again after a login-triggered refresh, so old rows are removed first;
        // otherwise every posting would appear twice.
        mGiListLayout.removeAllViews();
        setText(R.id.txtGIListCount, mCompanyInfo.getGICnt_String());
        // A null or empty list hides the whole section, but the count text above is still set.
        if(mCompanyInfo.getGIList() == null || mCompanyInfo.getGIList().size() == 0) {
            findViewById(R.id.layGIList).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layGIList).setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < mCompanyInfo.getGIList().size(); i++) {
                final GoodsItem item = mCompanyInfo.getGIList().get(i);
                // The index is captured so the row's click handler reads the posting from
                // mCompanyInfo at click time.
                final int position = i;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The row is inflated without a parent, so explicit params give it full width and
                // wrap-content height.
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_default_goods, null);
                row.setLayoutParams(params);
                ((TextView)row.findViewById(R.id.txtComName)).setText(item.getCompanyName());

                if(item.getTitle() != null) {
                    // Only titles containing "&#" go through Html.fromHtml. Other titles are shown
                    // verbatim, and a null title shows empty.
                    if (item.getTitle().contains("&#")) {
                        //HTML 문자 참조가 들어가 있는 경우(타이틀)
                        ((TextView) row.findViewById(R.id.txtTitle)).setText(Html.fromHtml(item.getTitle()));
                    } else {
                        ((TextView) row.findViewById(R.id.txtTitle)).setText(item.getTitle());
                    }
                } else {
                    ((TextView) row.findViewById(R.id.txtTitle)).setText("");
                }

                ((TextView)row.findViewById(R.id.txtEndDate)).setText(item.getGIEndDate());

                // The career text is shortened for the row. For example, "경력 3년이상" loses its "경력 "
                // prefix to become "3년이상", then "이상" becomes an arrow, giving "3년↑".
                String sCareer = item.getGICarrer().replace("경력 ", "");
                sCareer = sCareer.replace("이상", "↑");
                sCareer = sCareer.replace("이하", "↓");
                ((TextView)row.findViewById(R.id.txtCareer)).setText(sCareer);
                ((TextView)row.findViewById(R.id.txtField)).setText(item.getGIGame_Divice());
                ((CheckBox)row.findViewById(R.id.chkScrap)).setChecked(item.isScrap());
                // A logged-out user's tap is undone and the login screen opens. A logged-in tap
                // sends the new state to the server.
                row.findViewById(R.id.chkScrap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Login.isLogin(Act_CompanyInfo.this)) {
                            ((CheckBox)v).setChecked(false);
                            //로그인이 안되어 있는 경우.
                            NavigationManager.goLogin(Act_CompanyInfo.this);
                            return;
                        }
                        // The tap has already toggled the checkbox, so isChecked is the requested
                        // scrap state. onScrapGuin applies the result afterward.
                        NetworkManager.newInstance(Act_CompanyInfo.this).ScarpGuin(item.getGINo(), item.getCID(), ((CheckBox)v).isChecked());
                    }
                });

                // The tag holds the posting number. onScrapGuin casts it back to int to find every
                // row for that posting.
                row.setTag(item.getGINo());
                row.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the posting's detail screen, passing its number, title and company
                        // name.
                        NavigationManager.goDetail(Act_CompanyInfo.this,
                                mCompanyInfo.getGIList().get(position).getGINo(),
                                mCompanyInfo.getGIList().get(position).getTitle(),
                                mCompanyInfo.getGIList().get(position).getCompanyName());
                    }
                });

                //List Add
                mGiListLayout.addView(row);
            }
        }

        ((TextView)findViewById(R.id.txtGuinBottom)).setText(Html.fromHtml(String.format(getResources().getString(R.string.guin_title9), mCompanyInfo.getCompanyName())));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) { //이전 화면으로 이동.
            onBackPressed();
        } else if (id == R.id.btnShare) { //공유하기
            // Before the details arrive there is no URL or name to share, so the tap is ignored.
            if(mCompanyInfo == null) {
                //데이터 생성 전이기 때문에 아무것도 안함.
                return;
            }

            final String sTitle = getString(R.string.share_url_company_format, mCompanyInfo.getCompanyName());
            // The button is disabled while the link is being built so that repeated taps cannot
            // start a second request. Both callbacks enable it again.
            if(curShortLink.isEmpty() == true) {
                //기존 생성해 놓은 링크가 없으면 생성한다.
                v.setClickable(false);          //버튼 비활성
                v.setEnabled(false);

                DynamicLink.createShortDynamicLink(mCompanyInfo.getMobileWebUrl(), sTitle, new OnCreateShortLinkListener() {
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {
                        v.setClickable(true);   //버튼 활성
                        v.setEnabled(true);

                        //생성한 링크 저장.
                        curShortLink = shortDynamicLink.getShortLink().toString();

                        // The link is cached before this check, so even if the activity is
                        // finishing, a later tap can reuse it without a new request.
                        if(Act_CompanyInfo.this != null && Act_CompanyInfo.this.isFinishing() == false) {
                            shareDynamicLink(sTitle, curShortLink);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Leaving the cache empty makes the next tap retry link creation.
                        curShortLink = "";
                        v.setClickable(true);   //버튼 활성
                        v.setEnabled(true);
                    }
                });
            } else {
                //만들어 놓은 링크가 있으면 그대로 사용한다.
                shareDynamicLink(sTitle, curShortLink);
            }
        }
    }

    @Override
    protected void onLogInStateChanged(boolean isLoginSuccess, String ID) {
        // After a login change, the details are queried again by company id. The empty number is
        // ignored whenever the id is non-empty, and initData rebuilds the list from the new reply.
        onRefresh(mCompanyInfo.getCID(), "");
    }

    @Override
    protected void onScrapGuin(boolean scrap, int GINo) {
        // Any exception during this sync is swallowed, leaving the screen unchanged.
        try {
            if (mCompanyInfo != null && mCompanyInfo.getGIList() != null && mCompanyInfo.getGIList().size() != 0) {
                //성공한 경우 즉시 스크랩 정보 변경 업데이트
                boolean isFind = false;
                for (GoodsItem item : mCompanyInfo.getGIList()) {
                    // Only the first item with the posting number is updated in the data. Every
                    // row whose tag matches is updated in the layout.
                    if (item.getGINo() == GINo) {
                        item.setIsScrap(scrap);
                        isFind = true;
                        break;
                    }
                }

                //스크랩 정보를 변경한 데이터가 있으면 레이아웃에도 반영해준다.
                if (isFind == true) {
                    for (int i = 0; i < mGiListLayout.getChildCount(); i++) {
                        if((int)mGiListLayout.getChildAt(i).getTag() == GINo) {
                            ((CheckBox)mGiListLayout.getChildAt(i).findViewById(R.id.chkScrap)).setChecked(scrap);
                        }
                    }
                }
            }
        } catch (Exception e){ }
    }

    @Override
    public void onMashUpCallbackSuccess(int index, String result, Object param) {
        // When isRun reports false, the reply is dropped without touching views or calling super.
        if(isRun() == false) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        mMainView.setVisibility(View.VISIBLE);

        // Only index 12 is parsed here; other indexes go straight to super.
        if(index == 12) {   //기업 상세 정보 표시
            mCompanyInfo = new Gson().fromJson(result.toString(), CompanyInfoDomain.class);
            // Any result code other than 1 counts as failure, and the reply's own message is
            // shown. This path returns before super is called.
            if(mCompanyInfo == null || mCompanyInfo.getResultcode() != 1) {
                //에러 메시지를 표시하고 화면을 닫는다.
                NavigationManager.ErrorActivityClose(this, (mCompanyInfo == null ) ? getString(R.string.err502) : mCompanyInfo.getResultmsg());
                return;
            }
            initData();
        }
        super.onMashUpCallbackSuccess(index, result, param);
    }

    @Override
    public void onMashUpCallbackFail(int index, int result, String msg) {
        // Unlike the success path, super runs first, even when the activity is no longer running.
        super.onMashUpCallbackFail(index, result, msg);

        //앱이 활성상태인지 확인한다.
        if(isRun() == false) {
            return;
        }

        mProgress.setVisibility(View.GONE);

        // Only a failure with index 12 and result -1 closes the screen. Any other failure just
        // hides the progress bar.
        if(index == 12 && result == -1) {   //기업 상세 정보 표시
            NavigationManager.ErrorActivityClose(this, msg);
        }
    }
}
