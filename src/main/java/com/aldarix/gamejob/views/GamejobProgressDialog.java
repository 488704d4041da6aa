/*
 * Transparent progress dialog shown through static show helpers. Each helper builds a fresh
 * instance, sets whether the back key can cancel it, and displays it. Every show posts a runnable
 * that dismisses the dialog 300 ms later, and dismiss removes that runnable, so the dialog stays
 * up at most that long unless it is closed sooner. An optional argData object travels with the
 * dialog for callers that need it.
 */
package com.aldarix.gamejob.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.util.JKLog;

public class GamejobProgressDialog extends Dialog {
    private final static String TAG = "GamejobProgressDialog";

    /**
     * Milliseconds after show before the posted runnable closes the dialog.
     */
    private static final int TIME_OUT = 300;

    /**
     * Replaced on every getInstance call and only written here, so it holds the dialog created
     * most recently.
     */
    private static GamejobProgressDialog instance = null;

    /**
     * Created on the first show and bound to the looper of the thread that calls it.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    //============================================================================//
    private Object argData; // 임의의 데이터

    /**
     * Constructor.
     *
     * @param context Context.
     */
    public GamejobProgressDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    /**
     * 프로그레스 다이얼로그를 생성한다.
     *
     * @param context Context.
     * @return Current instance.
     */
    public static GamejobProgressDialog getInstance(Context context) {
        // Every call builds a new dialog and stores it in instance; nothing is reused.
        instance = new GamejobProgressDialog(context);
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_progress);

        // Closes the dialog if it is still showing; any exception from dismissing is swallowed.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (GamejobProgressDialog.this != null && GamejobProgressDialog.this.isShowing()) {
                        GamejobProgressDialog.this.dismiss();
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        };
    }

    /**
     * Shows a dialog that the back key can cancel.
     */
    public static GamejobProgressDialog show(Context context) {
        return show(context, true);
    }

    @Override
    public void show() {
        try {
            if(mHandler == null)
                mHandler = new Handler();
            // super.show runs onCreate on the first show, which makes mRunnable. The queued close is
            // removed again in dismiss, so a closed dialog is not closed a second time.
            super.show();
            mHandler.postDelayed(mRunnable, TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            if(mHandler != null)
                mHandler.removeCallbacks(mRunnable);
            super.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Show progress dialog.
     *
     * @param context      Context.
     * @param nonCancelBle Can cancel or not.
     * @return Current instance.
     */
    public static GamejobProgressDialog show(Context context, boolean nonCancelBle) {
        try {
            JKLog.d(TAG, "dialog show");
            GamejobProgressDialog dialog = getInstance(context);
            dialog.setCanceledOnTouchOutside(false);
            // The flag goes straight to setCancelable: true lets the back key cancel the dialog,
            // false blocks it. Outside touches never cancel it.
            dialog.setCancelable(nonCancelBle);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as the two-argument show, but first stores obj as argData.
     */
    public static GamejobProgressDialog show(Context context, boolean nonCancelBle, Object obj) {
        try {
            JKLog.d(TAG, "dialog show");
            GamejobProgressDialog dialog = getInstance(context);
            dialog.setArgData(obj);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(nonCancelBle);
            dialog.show();

            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Helper that closes any Dialog, only if it is non-null and showing, and swallows errors.
     */
    public static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getArgData() {
        return argData;
    }

    public void setArgData(Object argData) {
        this.argData = argData;
    }
}
