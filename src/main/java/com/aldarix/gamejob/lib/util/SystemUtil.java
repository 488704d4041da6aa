/*
 * Static device and context helpers: dp-to-pixel conversions with different rounding, screen and
 * status-bar sizes, a connectivity check, the app version, a hash of the signing certificate, a
 * root check, soft keyboard show and hide, and a WebView mixed-content setting. Each method reads
 * what it needs from the Context or the platform on each call and keeps no state.
 */
package com.aldarix.gamejob.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.aldarix.gamejob.R;

import java.io.File;
import java.security.MessageDigest;

public class SystemUtil {

    public static int getConvertPixel(float dp, Context context) {
        // The cast truncates: 1.5dp at density 2.75 gives 4.125, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds instead of truncating: 1.3dp at density 2.75 is 3.575, which gives 4 here but 3
        // from getConvertPixel.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Unrounded, so the same 1.3dp at density 2.75 stays 3.575.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension resource, since getIdentifier returns
        // 0 for an unknown name.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when a network is connected, otherwise the id of the message to show.
     */
    public static int getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info (no active network) and a network that is present but not connected both
        // count as disconnected.
        return info != null && info.isConnected() ? 0 : R.string.network_disconnected;
    }

    public static String getAppVersion(Context context) {
        return JKUtils.getCurrentAppVersionName(context);
    }

    /**
     * SHA-256 of the app's signing certificate in lower-case hex, "" when it can't be read.
     */
    public static String getHASH(Context context) {
        try {
            // Only the first signature is hashed. Any failure, from an unknown package to a
            // missing algorithm, ends in the empty result below.
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(cert)) {
                // %02x keeps leading zeros and prints a negative byte as unsigned, so -1 becomes
                // ff, and the 32-byte digest gives 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRooting() {
        // Either signal alone is enough: test-keys in the build tags, or any one of the listed su
        // or Superuser files being present.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static void hideSoftKeypad(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Posted to the field, so it also works before the field's window has focus.
     */
    public static void showSoftKeypad(Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posting defers the call until the view's message queue runs it, after any layout or
        // focus changes already queued.
        editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
    }

    public static void hideSoftInputWindow(EditText editText) {
        hideSoftKeypad(editText.getContext(), editText);
    }

    public static void setMixedContentMode(WebView webView) {
        // Below API 21 the call is skipped and the WebView keeps its default handling of mixed
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
