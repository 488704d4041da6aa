/*
 * A fragment shows one category's items in a six-column grid and fetches them from the server.
 * newInstance stores the category type and name as arguments. onCreateView reads them back, wires
 * the toolbar and the adapter, and sets span sizes by view type. It then calls onRefresh, which
 * sends request id 7. onMashUpCallbackSuccess parses the id 7 response into a CategoryMainDomain
 * and binds it to the adapter, or closes the fragment with an error. The base class forwards scrap
 * and login events here, and they either update the adapter or trigger a reload.
 */
package com.aldarix.gamejob.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.main.CategoryMainAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CategoryMainDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;

import java.util.ArrayList;

public class Frg_CategoryMain extends Frg_Common implements View.OnClickListener {

    /**
     * Category type from the "cateType" argument. It is sent with the list request and handed to
     * the adapter, and for values 201 and 202 it turns off search and scrap updates.
     */
    private int                  mType;

    private ProgressBar          mProgress;
    private CategoryMainAdapter mAdapter;


    /**
     * onCreateView reads "cateType" and "cateName" through getArguments(), so the fragment should
     * be built through this factory so that both values are present.
     */
    public static Frg_CategoryMain newInstance(int type, String catename)
    {
        Frg_CategoryMain fragment = new Frg_CategoryMain();
        Bundle args = new Bundle();
        args.putInt("cateType", type);
        args.putString("cateName", catename);

        fragment.setArguments(args);
        return fragment;
    }

    public Frg_CategoryMain() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_category_main, container, false);

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        mProgress = (ProgressBar)view.findViewById(R.id.progress);

        super.setStatusBarActionBarTypeAndroidVersion(toolbar, true);

        ((CommonActivity)getActivity()).setSupportActionBar(toolbar);

        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnMore).setVisibility(View.GONE);

        view.findViewById(R.id.btnSearch).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnSetting).setOnClickListener(this);
        view.findViewById(R.id.btnSearch).setOnClickListener(this);
        
        TextView txtTitle = (TextView)view.findViewById(R.id.txtToolbarTitle);
        // The toolbar title is the category name passed to newInstance.
        txtTitle.setText(getArguments().getString("cateName"));

        RecyclerView recycleview = (RecyclerView) view.findViewById(R.id.recyView);
        new ArrayList<>();
        mAdapter = new CategoryMainAdapter(view.getContext());
        // 110 is used when the arguments carry no "cateType".
        mType = getArguments().getInt("cateType", 110);
        // Each row is six spans wide, so a span size of 2 fits three items per row, 3 fits two and
        // 6 fills the row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 6);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                try {
                        // The span is chosen from the adapter's view type for that position. For
                        // example, type 118 returns 3, so two such items share a row, and any type
                        // not listed returns 2, giving three per row.
                        int type_2depth = mAdapter.getItemViewType(position);

                        // span count out of 6 per view type
                        switch (type_2depth) {
                            case 118:
                            case 120:
                            case 128:
                            case 158:
                                return 3;

                            case 107:
                            case 109:
                            case 115:
                            case 116:
                            case 121:
                            case 127:
                            case 130:
                            case 162:
                                return 6;

                            default:
                                return 2;
                        }

                } catch (Exception err) {
                    // If the view type lookup throws, the item takes the whole row.
                    return 6;
                }

            }
        });

        recycleview.setLayoutManager(mLayoutManager);
        recycleview.setHasFixedSize(false);
        recycleview.setAdapter(mAdapter);

        // mCurrentID is inherited from Frg_Common and receives the type as text, for example
        // "110".
        mCurrentID = Integer.toString(mType);

        // The first load starts only after mProgress and mAdapter exist, because the response
        // callback uses both.
        onRefresh();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the spinner and requests the category list with request id 7, the id that
     * onMashUpCallbackSuccess matches. The request is skipped when the fragment is detached, and
     * any exception is swallowed.
     */
    public void onRefresh()
    {
        try {
            mProgress.setVisibility(View.VISIBLE);
            if(getActivity()!=null) {
                NetworkManager.newInstance(getActivity()).GuinHome2DepthList(this, mType, null, 7);
            }
        } catch (Exception err) {}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnBack: {
                if(getActivity()!=null) ((CommonActivity) getActivity()).popBackStackFragment();
            }
            break;
            case R.id.btnSearch: {
                // For types 201 and 202 the search button does nothing.
                if(mType==201|| mType==202){
                    return;
                }
                if(getActivity()!=null)NavigationManager.goTotalSearch(getActivity(),0);
                else if(getActivity()!=null)NavigationManager.goTotalSearch(getActivity(),200);
            }
            break;
            case R.id.btnSetting: {
                if(getActivity()!=null)NavigationManager.goMyMenu(getActivity());
            }
            break;
        }
    }

    @Override
    protected void onScrapGuin(boolean scrap, int guinIdx) {
        try {
            // Types 201 and 202 ignore scrap changes. Other types update the matching item in the
            // adapter, and errors are swallowed.
            if(mType==201|| mType==202){
                return;
            }

            mAdapter.changedScrapStatus(scrap, guinIdx);
        } catch (Exception err) {};
    }

    @Override
    protected void onScrapRemoves(int[] guins) {
        try {
            // Scrap removals go to the adapter as an array of item indexes, and errors are
            // swallowed.
            mAdapter.removesScrap(guins);
        } catch (Exception err) {};
    }

    @Override
    protected void onLogInStateChanged(boolean state, String msg) {
        // Any change of login state reloads the whole list, whatever the new state is.
        onRefresh();
    }

    @Override
    public void onMashUpCallbackSuccess(int id, String json, Object tag) {
        // mIsRun is inherited. When it is false the response is dropped and the base handler is
        // not called either.
        if (!mIsRun) return;

        mProgress.setVisibility(View.GONE);
        if (id == 7) {
            Gson gson = new Gson();
            CategoryMainDomain item = gson.fromJson(json.toString(), CategoryMainDomain.class);
            // A null parse result or a result code other than 1 closes the fragment through
            // ErrorFragmentClose. It uses the err502 text when nothing was parsed and the server
            // message otherwise, and returns before the base handler runs.
            if (item == null || item.getResultcode() != 1) {
                if(getActivity()!=null) {
                    NavigationManager.ErrorFragmentClose(getActivity(),
                            item == null ? getString(R.string.err502) : item.getResultmsg());
                }
                return;
            }
            mAdapter.bindData(item, mType);
        }

        super.onMashUpCallbackSuccess(id, json, tag);
    }

    @Override
    public void onMashUpCallbackFail(int id, int resultCode, String errorMsg) {
        // The spinner is hidden on every failure, and the base class handles the rest.
        mProgress.setVisibility(View.GONE);
        super.onMashUpCallbackFail(id, resultCode, errorMsg);
    }

}
