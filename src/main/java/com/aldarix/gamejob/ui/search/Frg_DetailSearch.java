/*
 * Builds and runs a detailed job-search form. On view creation it requests the form data with
 * request flag 33. The success callback parses the JSON reply with Gson and, when the result code
 * is 1, fills the screen. The filled form has one checkbox grid per job part group, grids for
 * platform, genre and job type, spinners for career, schooling and pay, a keyword box, and up to
 * three area rows. Spinner selections toggle the career-year and schooling sub-panels, and
 * pressing OK reads every control into a DetailSearchSendItem and opens the result list with it.
 */
package com.aldarix.gamejob.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.search.CateGridAdapter;
import com.aldarix.gamejob.adapter.search.SearchSpinnerAdapter;
import com.aldarix.gamejob.adapter.search.SearchSpinnerAdapterDefault;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.lib.view.ExpandableHeightGridView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.DetailSearchDataDomain;
import com.aldarix.gamejob.models.DetailSearchSendItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.HintSpinner;
import com.aldarix.gamejob.views.SearchAreaRowView;

import java.util.ArrayList;

/**
 * Acts as click listener for back, reset, OK and the clear icon, and as item-selected listener for
 * the career, school and pay spinners. The spinner callbacks dereference mDetailSearchDataDomain,
 * which setData fills before any spinner listener is attached.
 */
public class Frg_DetailSearch extends Frg_Common implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Parsed form data. It stays null until the request with flag 33 succeeds, and is read by
     * setData, addAreaRow, the spinner callbacks and the OK handler.
     */
    private DetailSearchDataDomain mDetailSearchDataDomain = null;
    private View mLayMain = null;

    private View mLaySchollSub = null;
    private RadioButton mRdCareerUp = null;
    private RadioButton mRdSchoolUp = null;

    private HintSpinner mSpCareer = null;
    private HintSpinner mSpShcool = null;
    private HintSpinner mSpPay = null;
    private View mLayCareerSub = null;
    /**
     * Year sub-spinner whose items come from the chosen career's child list. Its selected code
     * becomes the career upper or lower bound on OK.
     */
    private Spinner mSpCareerYear = null;

    private SearchSpinnerAdapterDefault mCareerYearAdapter = null;

    private LinearLayout mListArea = null;

    private ExpandableHeightGridView mGridPlatform = null;
    private ExpandableHeightGridView mGridGenre = null;
    private ExpandableHeightGridView mGridJobType = null;
    private CateGridAdapter mPlatformAdapter = null;
    private CateGridAdapter mGenreAdapter = null;
    private CateGridAdapter mJobTypeAdapter = null;

    /**
     * One grid and one adapter per job part group, added in the same order in setData. The check
     * count and the part codes sent on OK are both read from the adapter list.
     */
    private ArrayList<ExpandableHeightGridView> mJobExpandableHeightGridViewArray = null;
    private ArrayList<CateGridAdapter> mJobCateGridAdapterArray = null;

    private EditText mEdKeyword = null;
    private ImageView mImgClear = null;

    private ProgressBar mProgress = null;
    private LinearLayout mContanerJob;

    public static Frg_DetailSearch newInstance() {
        Frg_DetailSearch fragment = new Frg_DetailSearch();

        return fragment;
    }

    public Frg_DetailSearch() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frg_detail_search, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);

        setStatusBarActionBarTypeAndroidVersion(toolbar, true);

        ((CommonActivity) getActivity()).setSupportActionBar(toolbar);

        v.findViewById(R.id.btnBack).setOnClickListener(this);
        v.findViewById(R.id.btnMore).setVisibility(View.GONE);
        v.findViewById(R.id.btnSearch).setVisibility(View.GONE);
        v.findViewById(R.id.btnSetting).setVisibility(View.GONE);
        v.findViewById(R.id.btnReset).setOnClickListener(this);

        mLayCareerSub = v.findViewById(R.id.layCareerSub);
        mLaySchollSub = v.findViewById(R.id.laySchollSub);
        mRdCareerUp = (RadioButton) v.findViewById(R.id.rdCareer1);
        mRdSchoolUp = (RadioButton) v.findViewById(R.id.rdSchool1);

        final RadioButton rdCarrearDown = (RadioButton) v.findViewById(R.id.rdCareer2);
        final RadioButton rdSchoolDown = (RadioButton) v.findViewById(R.id.rdSchool2);

        mSpCareer = (HintSpinner) v.findViewById(R.id.spCareer);
        mSpShcool = (HintSpinner) v.findViewById(R.id.spSchool);
        mSpCareerYear = (Spinner) v.findViewById(R.id.spCareerYear);
        mSpPay = (HintSpinner) v.findViewById(R.id.spPay);

        mListArea = (LinearLayout) v.findViewById(R.id.listArea);
        mGridPlatform = (ExpandableHeightGridView) v.findViewById(R.id.gridPlatform);

        mGridGenre = (ExpandableHeightGridView) v.findViewById(R.id.gridGenre);
        mGridJobType = (ExpandableHeightGridView) v.findViewById(R.id.gridJobType);

        mContanerJob = (LinearLayout) v.findViewById(R.id.contaner_job);
        mJobExpandableHeightGridViewArray = new ArrayList<ExpandableHeightGridView>();
        mJobCateGridAdapterArray = new ArrayList<CateGridAdapter>();

        v.findViewById(R.id.btnOK).setOnClickListener(this);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        mLayMain = v.findViewById(R.id.layMain);
        // Kept hidden until setData finishes, so the controls are not shown while the form request
        // is pending.
        mLayMain.setVisibility(View.GONE);

        ((TextView) v.findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.d_search_title));

        mCurrentID = Integer.toString(-102);
        mCurrentParentID = "-1";

        mEdKeyword = (EditText) v.findViewById(R.id.edKeyWord);
        mImgClear = (ImageView) v.findViewById(R.id.imgClear);

        mImgClear.setOnClickListener(this);
        mEdKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds text. Clicking the icon empties
                // the box, which fires this watcher again and hides the icon.
                if (mEdKeyword.getText().toString().length() == 0) {
                    mImgClear.setVisibility(View.GONE);
                } else {
                    mImgClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Called last so every view field above is assigned before the network callback can use
        // it.
        getData();

        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getData() {
        if (getActivity() != null) {
            // Flag 33 ties this request to the branch in onMashUpCallbackSuccess that parses the
            // reply.
            NetworkManager.newInstance(getActivity()).DetailSearchForm(this, 33);
        }
    }

    /**
     * Counts checked items across all job part adapters together, not per group. The limit of
     * three set in setData therefore applies to the whole section.
     */
    public int getGamePartCheckCount() {
        int checkCount = 0;
        for (int i = 0; i < mJobCateGridAdapterArray.size(); i++) {
            CateGridAdapter cateGridAdapter = mJobCateGridAdapterArray.get(i);
            for (int j = 0; j < cateGridAdapter.getCount(); j++) {
                if (((CodePartItem) cateGridAdapter.getItem(j)).isSelected()) {
                    checkCount += 1;
                }
            }
        }

        return checkCount;
    }

    /**
     * Must run only after mDetailSearchDataDomain is parsed. It builds the part grids, binds the
     * other grids and spinners, adds the first area row and then reveals the main layout.
     */
    private void setData() {
        if (getActivity() == null) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        // Each part group gets an inflated stub labelled with the group name, holding a grid of
        // the group's child items.
        for (final CodePartItem partItem : mDetailSearchDataDomain.getPartList()) {

            int key = Integer.valueOf(partItem.getCode());
            final CateGridAdapter adapter = new CateGridAdapter(getActivity(), partItem.getChildList());

            adapter.setIsTotlaCountCheck(true);

            View view = layoutInflater.inflate(R.layout.view_d_search0_stub, null);
            ((TextView) view.findViewById(R.id.tv_label_searchjob_template)).setText(partItem.getName());

            ExpandableHeightGridView grid_template = (ExpandableHeightGridView) view.findViewById(R.id.grid_searchjob_template);
            grid_template.setExpanded(true);
            grid_template.setAdapter(adapter);
            adapter.setOnItemChecked(new CateGridAdapter.OnItemChecked() {
                @Override
                public void onItemChecked(int position) {
                    // Example: with two items already checked across all groups the count is 2, so
                    // the tap checks the item. With three checked, the toast is shown and nothing
                    // changes.
                    if (getGamePartCheckCount() < 3) {
                        ((CodePartItem) adapter.getItem(position)).setSelected(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity() != null) {
                            JKToastHelper.show(getActivity(), getString(R.string.alert_job_three_items));
                            return;
                        }
                    }
                }
            });

            // Both lists grow in step, so index i of one matches index i of the other.
            mJobExpandableHeightGridViewArray.add(grid_template);
            mJobCateGridAdapterArray.add(adapter);
            mContanerJob.addView(view);
        }

        mPlatformAdapter = new CateGridAdapter(getActivity(), mDetailSearchDataDomain.getGameDiviceList());
        mGridPlatform.setExpanded(true);
        mGridPlatform.setAdapter(mPlatformAdapter);

        mGenreAdapter = new CateGridAdapter(getActivity(), mDetailSearchDataDomain.getGameGenreList());
        mGridGenre.setExpanded(true);
        mGridGenre.setAdapter(mGenreAdapter);

        mJobTypeAdapter = new CateGridAdapter(getActivity(), mDetailSearchDataDomain.getJobTypeList());
        mGridJobType.setExpanded(true);
        mGridJobType.setAdapter(mJobTypeAdapter);

        /***
         * 경력
         */
        SearchSpinnerAdapter careerAdapter = new SearchSpinnerAdapter(getActivity(), getString(R.string.list_search_3_1));
        careerAdapter.addItems(mDetailSearchDataDomain.getCareerList());
        mSpCareer.setAdapter(careerAdapter);

        // 년
        mCareerYearAdapter = new SearchSpinnerAdapterDefault(getActivity());
        mSpCareerYear.setAdapter(mCareerYearAdapter);


        mSpCareer.setOnItemSelectedListener(this);
        // The initial position is the adapter's count rather than an index into the career list.
        // The OK handler skips any selected item whose code is "-1".
        mSpCareer.setSelection(careerAdapter.getCount());
        // Up is checked by default, so on OK the year code goes to the upper bound unless the user
        // picks the other option.
        mRdCareerUp.setChecked(true);

        /***
         * 최종학력
         */
        SearchSpinnerAdapter schoolAdapter = new SearchSpinnerAdapter(getActivity(), getString(R.string.list_search_3_2));
        schoolAdapter.addItems(mDetailSearchDataDomain.getSchoolList());
        mSpShcool.setAdapter(schoolAdapter);

        mSpShcool.setOnItemSelectedListener(this);
        mSpShcool.setSelection(schoolAdapter.getCount());
        // With this radio checked by default, schooling type is sent as "1" on OK.
        mRdSchoolUp.setChecked(true);

        /***
         * 급여
         */
        SearchSpinnerAdapter payAdapter = new SearchSpinnerAdapter(getActivity(), getString(R.string.d_search_1_1));
        payAdapter.addItems(mDetailSearchDataDomain.getPayList());
        mSpPay.setAdapter(payAdapter);

        mSpPay.setOnItemSelectedListener(this);
        mSpPay.setSelection(payAdapter.getCount());

        // Starts the area section with one row. Further rows come from the rows' plus buttons.
        addAreaRow();
        mLayMain.setVisibility(View.VISIBLE);
    }

    private void addAreaRow() {
        // At most three area rows are allowed; a call with three rows present does nothing.
        if (mListArea.getChildCount() < 3) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            SearchAreaRowView rowView = new SearchAreaRowView(getActivity());

            rowView.setLayoutParams(lp);
            rowView.setItems(mDetailSearchDataDomain.getAreaListForSearch());

            int positon = mListArea.getChildCount();
            rowView.setPosition(positon);
            // Button rule by index: row 0 has plus only, row 1 has both, row 2 has minus only. The
            // last row therefore cannot add a fourth.
            if (positon == 0) {
                rowView.showPlus(true);
                rowView.showMinus(false);
            } else if (positon == 1) {
                rowView.showPlus(true);
                rowView.showMinus(true);
            } else {
                rowView.showPlus(false);
                rowView.showMinus(true);
            }

            rowView.setOnButtonClick(new SearchAreaRowView.OnButtonClick() {
                @Override
                public void onButtonClick(View view, int tab, int position) {
                    // Tab 1 is the plus button. Any other value removes the row at the position
                    // the row reports, which removeAreaRow keeps equal to its child index.
                    if (tab == 1) {
                        addAreaRow();
                    } else {
                        removeAreaRow(position);
                    }
                }
            });

            mListArea.addView(rowView);
        }
    }

    /**
     * Removes a row and renumbers the rest so each row's position matches its child index again,
     * with buttons following the same rule as addAreaRow. Example: removing index 1 of three rows
     * moves the old index 2 row to index 1, which then shows both plus and minus.
     */
    private void removeAreaRow(int pos) {
        mListArea.removeViewAt(pos);

        for (int i = 0; i < mListArea.getChildCount(); i++) {
            ((SearchAreaRowView) mListArea.getChildAt(i)).setPosition(i);
            if (i == 0) {
                ((SearchAreaRowView) mListArea.getChildAt(i)).showPlus(true);
                ((SearchAreaRowView) mListArea.getChildAt(i)).showMinus(false);
            } else if (i == 1) {
                ((SearchAreaRowView) mListArea.getChildAt(i)).showPlus(true);
                ((SearchAreaRowView) mListArea.getChildAt(i)).showMinus(true);
            } else {
                ((SearchAreaRowView) mListArea.getChildAt(i)).showPlus(false);
                ((SearchAreaRowView) mListArea.getChildAt(i)).showMinus(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClear:
                mEdKeyword.setText("");
                break;
            case R.id.btnBack:
                if (getActivity() != null) {
                    ((CommonActivity) getActivity()).popBackStackFragment();
                }
                break;
            // Resets by popping this screen and opening detail search again through
            // NavigationManager, rather than clearing each control.
            case R.id.btnReset: {
                if (getActivity() != null) {
                    ((CommonActivity) getActivity()).popBackStackFragment();
                    NavigationManager.goDetailSearch(getActivity());
                }
            }
            break;
            case R.id.btnOK:
                // Gathers every control into the send item. Spinner fields whose selected code is
                // "-1" are left unset.
                DetailSearchSendItem detailSearchSendItem = new DetailSearchSendItem();
                detailSearchSendItem.setPart(getGamePartCheckCodes());
                detailSearchSendItem.setDivice(mPlatformAdapter.getSelectCate());
                detailSearchSendItem.setGenre(mGenreAdapter.getSelectCate());
                detailSearchSendItem.setJobType(mJobTypeAdapter.getSelectCate());
                detailSearchSendItem.setKeyword(mEdKeyword.getText().toString());

                CodePartItem sSchool = (CodePartItem) mSpShcool.getSelectedItem();
                // A code of "-1" means no schooling choice, so school and school type stay unset.
                // Otherwise the type is "1" when the up radio is checked, else "2".
                if (!sSchool.getCode().equals("-1")) {
                    detailSearchSendItem.setSchool(sSchool.getCode());
                    detailSearchSendItem.setSchoolType(mRdSchoolUp.isChecked() ? "1" : "2");

                }

                CodePartItem career = (CodePartItem) mSpCareer.getSelectedItem();
                if (!career.getCode().equals("-1")) {
                    detailSearchSendItem.setCareer(career.getCode());
                    // Only careers with a child year list send a bound, and the year code goes to
                    // the upper or lower bound by radio. Careers without children send both bounds
                    // as empty strings.
                    if (career.getChildList() != null && career.getChildList().size() != 0) {
                        if (mRdCareerUp.isChecked()) {
                            detailSearchSendItem.setCareerUP(((CodePartItem) mSpCareerYear.getSelectedItem()).getCode());
                        } else {
                            detailSearchSendItem.setCareerDown(((CodePartItem) mSpCareerYear.getSelectedItem()).getCode());
                        }
                    } else {
                        detailSearchSendItem.setCareerDown("");
                        detailSearchSendItem.setCareerUP("");
                    }
                }
                CodePartItem sPay = (CodePartItem) mSpPay.getSelectedItem();
                if (!sPay.getCode().equals("-1")) {
                    detailSearchSendItem.setPay(sPay.getCode());
                }
                // Area and part codes are comma-joined lists built by getArea and
                // getGamePartCheckCodes.
                detailSearchSendItem.setArea(getArea());

                if (getActivity() != null) {
                    NavigationManager.goDetailSearchList(getActivity(), detailSearchSendItem);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins one code per area row with commas. A row uses its second spinner when that spinner's
     * frame is visible, otherwise its first, and rows whose code is empty or "-1" are skipped.
     * Example: rows yielding "11", "-1" and "13" give "11,13".
     */
    private String getArea() {
        StringBuilder st = new StringBuilder();
        for (int i = 0; i < mListArea.getChildCount(); i++) {
            SearchAreaRowView rowView = (SearchAreaRowView) mListArea.getChildAt(i);
            CodePartItem item;

            if (rowView.findViewById(R.id.frame_spinner2_parent).getVisibility() == View.VISIBLE) {
                item = rowView.getSP2();
            } else {
                item = rowView.getSP1();
            }

            if (item.getCode().equals("") || item.getCode().equals("-1")) {
                continue;
            }

            st.append(item.getCode());
            st.append(",");
        }

        // Drops the trailing comma. With no codes, the empty builder yields an empty string.
        return (st.length() != 0 ? new StringBuilder(st.substring(0, st.length() - 1)) : st).toString();
    }

    /**
     * Lists the codes of checked items across all part groups, in group order, separated by
     * commas. Example: a checked "5" in the first group and a checked "9" in the second give
     * "5,9".
     */
    private String getGamePartCheckCodes() {
        StringBuilder st = new StringBuilder();

        for (int i = 0; i < mJobCateGridAdapterArray.size(); i++) {
            CateGridAdapter cateGridAdapter = mJobCateGridAdapterArray.get(i);
            for (int j = 0; j < cateGridAdapter.getCount(); j++) {
                if (((CodePartItem) cateGridAdapter.getItem(j)).isSelected()) {
                    st.append(((CodePartItem) cateGridAdapter.getItem(j)).getCode());
                    st.append(",");
                }
            }
        }

        return (st.length() != 0 ? new StringBuilder(st.substring(0, st.length() - 1)) : st).toString();
    }


    @Override
    public void onMashUpCallbackSuccess(int nFlag, String strData, Object objData) {
        // Drops the reply when mIsRun is false, before touching any view.
        if (!mIsRun) return;
        mProgress.setVisibility(View.GONE);

        if (nFlag == 33) {
            Gson gson = new Gson();
            // strData holds the JSON body, which Gson maps onto DetailSearchDataDomain.
            mDetailSearchDataDomain = gson.fromJson(strData.toString(), DetailSearchDataDomain.class);

            // Only result code 1 fills the form. Otherwise the error screen is closed through
            // NavigationManager with the server message, or the err502 text when parsing gave
            // null, and the method returns without calling super.
            if (mDetailSearchDataDomain != null && mDetailSearchDataDomain.getResultcode() == 1) {
                setData();
            } else {
                if (getActivity() != null) {
                    NavigationManager.ErrorFragmentClose(getActivity(), mDetailSearchDataDomain == null ? getString(R.string.err502) : mDetailSearchDataDomain.getResultmsg());
                }
                return;
            }

        }
        // Other flags, and flag 33 after setData has run, go on to the base handler.
        super.onMashUpCallbackSuccess(nFlag, strData, objData);
    }

    @Override
    public void onMashUpCallbackFail(int nFlag, int statusCode, String strMsg) {
        if (!mIsRun) return;
        // Hides the progress bar and passes the failure to the base class. The main layout stays
        // hidden because setData never ran.
        mProgress.setVisibility(View.GONE);

        super.onMashUpCallbackFail(nFlag, statusCode, strMsg);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // When the career at this position has a non-empty child list, the year panel is shown,
        // filled with those children and reset to the first year. Otherwise the panel is hidden
        // and the year spinner reset.
        switch (parent.getId()) {
            case R.id.spCareer:
                if (mDetailSearchDataDomain.getCareerList() != null
                        && mDetailSearchDataDomain.getCareerList().get(position).getChildList() != null
                        && mDetailSearchDataDomain.getCareerList().get(position).getChildList().size() != 0
                ) {
                    mLayCareerSub.setVisibility(View.VISIBLE);
                    mCareerYearAdapter.addItems(mDetailSearchDataDomain.getCareerList().get(position).getChildList());
                    mSpCareerYear.setSelection(0);
                } else {
                    mLayCareerSub.setVisibility(View.GONE);

                    if (mCareerYearAdapter != null) {
                        mSpCareerYear.setSelection(0);
                    }
                }
                break;
            case R.id.spSchool:
                // The schooling sub-panel shows only for a real choice. It stays hidden when the
                // list is null, the item code is "-1", or the position is 0.
                if (mDetailSearchDataDomain.getSchoolList() == null
                        || mDetailSearchDataDomain.getSchoolList().get(position).getCode().equals("-1")
                        || position == 0
                ) {
                    mLaySchollSub.setVisibility(View.GONE);
                } else {
                    mLaySchollSub.setVisibility(View.VISIBLE);
                }
                break;
            // The pay spinner falls through to here, since its value is only read on OK.
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
