/*
 * Exposes methods that page JavaScript in the WebView can call, and each one posts its work to a
 * Handler or to the WebView instead of doing it inline. The methods share only the context and
 * WebView given to the constructor. The context starts activities, finishes the screen, stores
 * preferences or receives post text, and the WebView serves only as a posting target.
 */
package com.aldarix.gamejob.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.managers.TrackerManager;
import com.aldarix.gamejob.ui.community.Act_Write;

public class AndroidBridge {
    private static final String TAG = "AndroidBridge";
    private WebView mWebView;
    /**
     * This must be an Activity for popupClose, and an Act_Write for contents_value to have any
     * effect.
     */
    protected Context mContext;

    public AndroidBridge(final Context context, final WebView webView) {
        init(context, webView);
    }

    private void init(final Context context, final WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @JavascriptInterface
    public void openBrowser(final String url) {
        // A Handler built with no looper binds to the calling thread's looper, unlike
        // contents_value, which names the main looper.
        final Handler hd = new Handler();
        hd.post(new Runnable() {
            @Override
            public void run() {
                JKLog.d(TAG, "openBrowser");
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Failures such as an unparsable URL or no app to view it are logged and
                    // otherwise ignored.
                    mContext.startActivity(browserIntent);
                } catch (Exception ex) {
                    Log.e(TAG, "openBrowser: cannot open url", ex);
                }
            }
        });
    }

    @JavascriptInterface
    public void popupClose() {
        final Handler hd = new Handler();
        hd.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the context to be an Activity, and finishing it closes the
                // whole screen, not only the page.
                JKLog.d(TAG, "popupClose");
                ((Activity) mContext).finish();
            }
        });
    }

    @JavascriptInterface
    public void sendToMessage(final String number, final String msg) {
        final Handler hd = new Handler();
        hd.post(new Runnable() {
            @Override
            public void run() {
                JKLog.d(TAG, "sendToMessage");
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.parse("smsto:" + number));
                smsIntent.putExtra("sms_body", msg);
                smsIntent.putExtra("exit_on_sent", true);
                try {
                    mContext.startActivity(smsIntent);
                } catch (ActivityNotFoundException ex) {
                    Log.e(TAG, "sendToMessage: no app to handle sms", ex);
                }
            }
        });
    }

    @JavascriptInterface
    public void neverEvent(final String eventCode) {
        final Handler hd = new Handler();
        hd.post(new Runnable() {
            @Override
            public void run() {
                JKLog.d(TAG, "neverEvent");
                // Stores true under whatever key the page passes, and a repeated call writes the
                // same value again.
                SharedPreferencesUtil.putSharedPreference(mContext, eventCode, true);
            }
        });
    }

    @JavascriptInterface
    public void contents_value(final String str) {
        // Bound to the main looper, so writeTalk runs on the UI thread whatever thread invoked
        // this method.
        final Handler hd = new Handler(Looper.getMainLooper());
        hd.post(new Runnable() {
            @Override
            public void run() {
                JKLog.d(TAG, "contents_value");
                // For any other context the text is dropped without notice.
                if (mContext instanceof Act_Write) { //오직 글 작성 페이지에서만 사용되도록 예외 처리
                    ((Act_Write) mContext).writeTalk(str);
                }
            }
        });
    }

    @JavascriptInterface
    public void adbrix_tracker(final String tracker) {
        // Posting through the WebView runs the tracking on the UI thread, and the same tracker
        // string goes to both TrackerManager calls.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                JKLog.d(TAG, "adbrix_tracker : " + tracker);
                TrackerManager.Adbrix.retention(mContext, tracker);
                TrackerManager.Firebase.sendEvent(mContext, tracker);
            }
        });
    }

}
