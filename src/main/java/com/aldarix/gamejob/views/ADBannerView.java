/*
 * Shows an ad banner: a FrameLayout that holds one GamejobWebView, which loads NetworkManager's ad
 * URL as soon as any of the four constructors runs init. The inner client keeps navigation to the
 * ad URL inside the WebView and sends market: links and any other URL to an ACTION_VIEW intent.
 * The view starts at a fixed height and switches to wrap-content once a page finishes loading.
 */
package com.aldarix.gamejob.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.web.GamejobWebView;

public class ADBannerView extends FrameLayout {

    private Context mContext;
    private GamejobWebView mWebView;

    public ADBannerView(Context context)
    {
        super(context);
        init(context);
    }

    public ADBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ADBannerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ADBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * initialize 뷰를 초기화하고 배너를 로딩하는 메서드
     */
    private void init(Context context)
    {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fixed height of getConvertPixel(59) is held until onPageFinished swaps in
        // WRAP_CONTENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.getConvertPixel(59, mContext));
        mWebView = new GamejobWebView(mContext);
        mWebView.setLayoutParams(params);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);

        try
        {
            // Software rendering is applied only on SDK 19 devices whose release string contains
            // "4.4.2"; every other device keeps the default layer type.
            if (Build.VERSION.SDK_INT == 19 && Build.VERSION.RELEASE.contains("4.4.2"))
            {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

        } catch (Exception e) {
            e.getStackTrace();
        }

        // The client calls the outer actionView, so it must be set before the first load.
        mWebView.setWebViewClient(new CustomWebViewClient(mContext));
        addView(mWebView);

        // 최초 광고 로딩
        loadAD();
    }

    /**
     * 광고 배너 로딩
     */
    public void loadAD()
    {
        // Public so the banner can be reloaded; each call asks NetworkManager for the ad URL
        // again.
        mWebView.loadUrl(NetworkManager.newInstance(mContext).getAdUrl());
    }


    /**
     * URL 주소를 기본 웹브라우저로 열어주는 메서드
     */
    private void actionView(String url)
    {
        // Failures to start the viewer, such as no app handling the URL, are caught and the banner
        // stays as it is.
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        }
        catch(Exception e)
        {
            e.getStackTrace();
        }
    }

    /**
     * 웹뷰 클라이언트, deeplink URL등의 처리를 위해서 사용
     */
    public class CustomWebViewClient extends WebViewClient
    {

        /**
         * Shadows the outer mContext; both hold the same context passed in init.
         */
        private Context mContext;

        public CustomWebViewClient(Context context)
        {
            mContext = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url)
        {
            // 외부링크 링크였을경우 예외처리
            if (url.startsWith("market:"))
            {

                actionView(url);
                return true;
            }
            else if (!url.contains(NetworkManager.newInstance(mContext).getAdUrl()))
            {
                actionView(url);
                return true;
            }
            else
            {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // After loading, the banner resizes to the page content instead of the starting fixed
            // height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWebView.setLayoutParams(params);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
