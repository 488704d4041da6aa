/*
 * Shows a centered popup that dims the screen behind it and asks for push consent. It sends the
 * user's choice to the server and confirms it with a custom toast. show records a FIRST_PUSH_ALERT
 * preference and displays the window. Each button, and any other way of dismissing it, goes
 * through setAlert, which sends AppPushUpdate with request code 43 and shows the toast. The isNet
 * flag, set by setAlert, stops the dismiss listener from sending a second refusal, and the network
 * callbacks close the popup once request 43 answers.
 */
package com.aldarix.gamejob.views;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NetworkManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FirstPushAlert extends PopupWindow implements MashUpCallback {

    private Activity mActivity;
    /**
     * Set once a choice has been sent and never cleared, so after the first setAlert the dismiss
     * listener does nothing for the rest of this object's life.
     */
    private boolean isNet = false;

    public FirstPushAlert(Activity activity, View contentsView, int width, int height) {
        super(contentsView, width, height, false);
        mActivity = activity;
        init(contentsView);
    }

    private void init(View v) {
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing by an outside touch or the back key, without pressing a button, is sent
                // as a refusal.
                if (!isNet) {
                    setAlert(false);
                }
            }
        });

        // On API 24 and later fromHtml takes a mode flag; 0 gives the legacy parsing that the
        // one-argument form uses on older releases.
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(mActivity.getString(R.string.push_alert_contents2), 0);
        } else {
            spanned = Html.fromHtml(mActivity.getString(R.string.push_alert_contents2));
        }

        ((TextView) v.findViewById(R.id.push_alert_contents2)).setText(spanned);

        v.findViewById(R.id.btnPopClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlert(false);
            }
        });
        // The never and close buttons both send a refusal; neither dismisses here, because the
        // popup closes in the network callback.
        v.findViewById(R.id.btnPopNever).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlert(false);
            }
        });
        v.findViewById(R.id.btnPopOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlert(true);
            }
        });
    }

    /**
     * The preference is written before the popup is displayed, so it is stored even if displaying
     * then throws. Returns this, or null if any step throws.
     */
    public FirstPushAlert show(View view) {
        try {
            SharedPreferencesUtil.putSharedPreference(mActivity, "FIRST_PUSH_ALERT", true);
            setAnimationStyle(android.R.style.Animation_Dialog);
            showAtLocation(view, Gravity.CENTER, 0, 0);

            // The content view's parent is the popup's window root. Updating its window layout
            // params after showAtLocation dims the activity behind at half strength.
            View container = (View) getContentView().getParent();
            WindowManager wm = (WindowManager) mActivity.getSystemService(mActivity.WINDOW_SERVICE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            wm.updateViewLayout(container, params);

            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setAlert(boolean isAgree) {
        isNet = true;
        if (isAgree) {
            // The third argument is 1 for consent and 0 for refusal; 43 is the request code that
            // both callbacks below match on.
            NetworkManager.newInstance(mActivity).AppPushUpdate(this, 1, 1, 43);
        } else {
            NetworkManager.newInstance(mActivity).AppPushUpdate(this, 1, 0, 43);
        }
        // The toast appears at once, before the server answers.
        showToast(mActivity, isAgree);
    }

    /**
     * Builds and shows the toast from view_push_toast. The consent form uses HTML text, the agree
     * image and 8 dp of bottom padding under the date, and hides the bottom block. The refusal
     * form uses plain text, the reject image and no padding, and shows the bottom block. Returns
     * what JKToastHelper gives back.
     */
    public static Toast showToast(Activity act, boolean isAgree) {
        LayoutInflater inflater = act.getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_push_toast, null);

        TextView push_toast_contents = (TextView) layout.findViewById(R.id.push_toast_contents);
        TextView push_toast_date = (TextView) layout.findViewById(R.id.push_toast_date);

        if (isAgree) {
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml(act.getString(R.string.push_alert_ok_contents1), 0);
            } else {
                spanned = Html.fromHtml(act.getString(R.string.push_alert_ok_contents1));
            }

            push_toast_contents.setText(spanned);

            ((ImageView) layout.findViewById(R.id.imgPushState)).setImageResource(R.drawable.img_agree);
            push_toast_date.setPadding(0, 0, 0, SystemUtil.getConvertPixel(8.0f, act));
            layout.findViewById(R.id.push_toast_bottom).setVisibility(View.GONE);
        } else {
            push_toast_contents.setText(act.getString(R.string.push_alert_cancel_contents1));

            ((ImageView) layout.findViewById(R.id.imgPushState)).setImageResource(R.drawable.img_reject);
            push_toast_date.setPadding(0, 0, 0, 0);
            layout.findViewById(R.id.push_toast_bottom).setVisibility(View.VISIBLE);
        }

        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // The date pattern comes from a string resource, so each locale can lay out the timestamp
        // in its own way.
        SimpleDateFormat sdfNow = new SimpleDateFormat(act.getString(R.string.push_toast_date_format), Locale.getDefault());
        String time = sdfNow.format(date);
        push_toast_date.setText(time);

        Toast toast = JKToastHelper.showViewToast(act, layout, Toast.LENGTH_LONG);
        return toast;
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCD, String requestString, Object result) {
        if (requestCD == 43) {
            //통신 후 닫기
            dismiss();
        }
    }

    @Override
    public void onMashUpCallbackFail(int requestCD, int detailCD, String detailMessage) {
        // Any failure for request 43 shows the refusal toast whichever choice was sent, then
        // closes the popup.
        if (requestCD == 43) {
            //오류 시 토스트 출력 후 닫기
            showToast(mActivity, false);
            dismiss();
        }
    }
}
