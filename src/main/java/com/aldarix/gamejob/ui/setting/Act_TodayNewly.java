/*
 * Shows the list returned by DBManager.selectNewlys in a selectable recycler list, with a count
 * line and an empty-state panel. onCreate reads the rows once, builds the adapter through
 * createScrollable, and wires the toolbar and footer buttons. mAdapter is created during onCreate
 * and then used by the click handlers, so onClick depends on onCreate having run first. Delete
 * goes through a yes/no dialog that removes the adapter's marked items from the database and
 * recomputes the count and empty state. Scroll callbacks show the footer's top button whenever the
 * list is away from the top, and pressing it scrolls back to zero.
 */
package com.aldarix.gamejob.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.setting.TodayNewlyAdapter;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.models.GuinInfoDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;

import java.util.ArrayList;

public class Act_TodayNewly<S extends Scrollable> extends CommonActivity implements View.OnClickListener,
        ObservableScrollViewCallbacks, FooterView.OnButtonClick {

    private FooterView mFvFooter;
    private ObservableRecyclerView mRecyclerView;
    /**
     * Assigned in createScrollable and read by onClick for the marked-item count, deletion and
     * select-all.
     */
    public TodayNewlyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_common);
        super.setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        ((TextView)findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.newly_title));

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSelect).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);

        // The rows are read only here; afterwards the screen changes only through the adapter,
        // never by reloading from the database.
        ArrayList<GuinInfoDomain> domain = DBManager.newInstance(this).selectNewlys();

        // selectNewlys has already returned by this point, so the spinner is hidden straight away.
        findViewById(R.id.progress).setVisibility(View.GONE);
        createScrollable(domain).setScrollViewCallbacks(this);

        mFvFooter = (FooterView) findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        // Only the scroll-to-top button is used; onScrollChanged toggles it.
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        // An empty result shows the no-items panel, and the count line below then reads 0.
        if(domain.size() == 0){
            findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
        }
        else{
            findViewById(R.id.layNoItems).setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.txtCount)).setText(getString(R.string.count2,Integer.toString(domain.size())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDelete:


                // 최신공고 삭제
                if(mAdapter.getDeleteItemCount() == 0){
                    // With nothing marked, an alert is shown and the method returns before any
                    // confirmation dialog opens.
                    JKDialogHelper.newInstance(this).alert(getString(R.string.no_delete_items));
                    return;
                }

                JKDialogHelper.newInstance(this).alert(getString(R.string.items_delete), getString(android.R.string.yes),
                        getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After the database delete, the count and empty state are recomputed from
                        // mAdapter.getItemCount() rather than the original list size.
                        DBManager.newInstance(Act_TodayNewly.this).deleteNewlysItem(mAdapter.deleteItems());
                        ((TextView)findViewById(R.id.txtCount)).setText(getString(R.string.count2,Integer.toString(mAdapter.getItemCount())));

                        if(mAdapter.getItemCount() == 0){
                            findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                        }
                        else{
                            findViewById(R.id.layNoItems).setVisibility(View.GONE);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    // Choosing "no" leaves both the adapter and the database unchanged.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;

            case R.id.btnSelect:
                // Passes true to the adapter, asking it to mark every row.
                mAdapter.changedSelectAllItem(true);
                break;
        }
    }

    @Override public void onDownMotionEvent() {}

    @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {}

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Example: scrollY 0 hides the top button, while scrollY 120 shows it.
        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
        }
        else{
            mFvFooter.showTopButton(true, false);
        }
    }

    /**
     * Sets mRecyclerView and mAdapter and hands the loaded list to the adapter; the returned view
     * is what onCreate registers the scroll callbacks on.
     */
    protected ObservableRecyclerView createScrollable(ArrayList<GuinInfoDomain> domain) {
        mRecyclerView = (ObservableRecyclerView)findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        // Size is not fixed because deleting rows changes the item count.
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new TodayNewlyAdapter( domain );
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return mRecyclerView;
    }

    @Override
    public void onButtonClick(View button, int index, boolean isSelected) {

        if (index == FooterView.BUTTON_TOP) {
            // The button is hidden first, and then the list jumps back to offset 0.
            mFvFooter.hideTopButton(true, true);
            mRecyclerView.scrollVerticallyTo(0);
        }
    }
}
