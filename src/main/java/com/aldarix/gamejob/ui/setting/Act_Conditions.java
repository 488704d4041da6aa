/*
 * Terms screen with a back button and a set of terms buttons. Each button opens a pop-up web view
 * titled with its string resource and aimed at an address that, in most cases, comes from
 * NetworkManager.
 */
package com.aldarix.gamejob.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.common.CommonActivity;

//약관
public class Act_Conditions extends CommonActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_conditions);

        //Toolbar 세팅
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only the back button is active. The other toolbar buttons are hidden.
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        //Toolbar 제목
        TextView txtTitle = findViewById(R.id.txtToolbarTitle);
        txtTitle.setText(getString(R.string.setting_conditions));

        //이용약관
        findViewById(R.id.btnConditions1_1).setOnClickListener(this);
        findViewById(R.id.btnConditions2_1).setOnClickListener(this);
        findViewById(R.id.btnConditions2_2).setOnClickListener(this);
        findViewById(R.id.btnConditions2_3).setOnClickListener(this);
        findViewById(R.id.btnConditions2_4).setOnClickListener(this);

        //굿잡약관
        findViewById(R.id.btnGisaArray).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each button id to a title and an address for goPopWebView. Any other id is ignored.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConditions1_1:
                // Each click reads the address from a new NetworkManager instance.
                NavigationManager.goPopWebView(this, getString(R.string.setting_conditions1_1), NetworkManager.newInstance(this).getProvisionUrl());
                break;
            case R.id.btnConditions2_1:
                NavigationManager.goPopWebView(this, getString(R.string.setting_conditions2_1), NetworkManager.newInstance(this).getPolicyUrl());
                break;
            case R.id.btnConditions2_2:
                NavigationManager.goPopWebView(this, getString(R.string.setting_conditions2_2), NetworkManager.newInstance(this).getPrivacyUrl());
                break;
            case R.id.btnConditions2_3:
                // This entry passes a fixed address literal instead of a NetworkManager getter.
                NavigationManager.goPopWebView(this, getString(R.string.setting_conditions2_3), "http://test-m.jobsite.example");
                break;
            case R.id.btnConditions2_4:
                NavigationManager.goPopWebView(this, getString(R.string.setting_conditions2_4), NetworkManager.newInstance(this).getYouthPolicyUrl());
                break;
            case R.id.btnGisaArray:
                // This policy address comes from a static NetworkManager method, so no instance is
                // created.
                NavigationManager.goPopWebView(this, getString(R.string.setting_conditions3_0), NetworkManager.getGoodJobPolicy());
                break;
        }
    }
}
