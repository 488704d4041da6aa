/*
 * Static toast helpers. The text and resource overloads share one remembered toast under a lock.
 * Each call cancels the previous toast before it shows the new one, so quick calls replace each
 * other instead of queueing. Emoticon and full-view toasts are built on their own and are not
 * tracked.
 */
package com.aldarix.gamejob.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aldarix.gamejob.R;

public class JKToastHelper
{

	public static final String TAG = "JKToastHelper";

	private static String mSemaphore = "SEMAPHORE";
	private static Toast mSingleToneToast;

	public static Toast show(Context context, String text)
	{
		return show(context, text, Toast.LENGTH_SHORT);
	}

	public static Toast show(Context context, int resid)
	{
		return show(context, resid, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Casts context to Activity to get its inflater, so any other context throws
	 * ClassCastException. resId becomes the image's background, and the toast is centred.
	 */
	public static void showEmoticonToast(Context context, int resId) {
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_emoticon, null);

		ImageView imageView = (ImageView) layout.findViewById(R.id.imgv_emoticonIcon);
		imageView.setBackgroundResource(resId);
		
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	public static Toast show(Context context, String text, int duration)
	{
		// Cancel and replace run under one lock. For example, two quick calls leave only the
		// second message on screen.
		synchronized (mSemaphore)
		{
			if (mSingleToneToast != null)
				mSingleToneToast.cancel();

			mSingleToneToast = Toast.makeText(context, text, duration);
			mSingleToneToast.show();
		}
		return mSingleToneToast;
	}
	
	public static Toast show(Context context, int resid, int duration)
	{
		synchronized (mSemaphore)
		{
			if (mSingleToneToast != null)
				mSingleToneToast.cancel();

			mSingleToneToast = Toast.makeText(context, resid, duration);
			mSingleToneToast.show();
		}
		return mSingleToneToast;
	}

	/**
	 * The view fills the screen. Any exception is printed, and null is returned instead of a
	 * toast.
	 */
	public static Toast showViewToast(Activity activity, View view, int duration) {
		try {
			Toast toast = new Toast(activity);
			toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL, 0, 0);
			toast.setDuration(duration);
			toast.setView(view);
			toast.show();
			return toast;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Cancels only the shared toast. Emoticon and view toasts are unaffected.
	 */
	public static void cancel() {
		if(mSingleToneToast != null) mSingleToneToast.cancel();
	}


    private static boolean isFinishing(Context context)
    {
        if (context instanceof Activity)
        {
            return (((Activity) context).isFinishing());
        }
        return false;
    }
}
