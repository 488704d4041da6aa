/*
 * Shows a game news page in a web view, loading the URL from the "url" intent extra with its
 * scroll bars and scroll container turned off. A missing or empty URL shows a toast and closes the
 * screen. The back button is the only click it handles.
 */
package com.aldarix.gamejob.ui.community;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.web.GamejobWebView;

public class Act_NewsDetail extends CommonActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_detail);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getIntent().getIntExtra("cateType", 136);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.main_class_game_news));
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        GamejobWebView wvContent = findViewById(R.id.webView);

        // With the wide viewport off, the page lays out at the web view's own width instead of a
        // wider viewport.
        wvContent.getSettings().setUseWideViewPort(false);
        wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvContent.setVerticalScrollBarEnabled(false);
        wvContent.setHorizontalScrollBarEnabled(false);
        wvContent.setScrollContainer(false);
        String url = getIntent().getStringExtra("url");
        // Null and empty both count as missing. finish() takes effect after onCreate returns, and
        // no URL is loaded.
        if (url == null || url.equals("")) {
            JKToastHelper.show(this, getString(R.string.alert_no_url));
            finish();
        } else {
            wvContent.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
        }
    }
}
