/*
 * Builds and at once shows AlertDialogs for the one Context given to newInstance. Each alert
 * overload fills in defaults and passes the call down to one of the two nine-argument builders.
 * The defaults are icon -1, no title, the fixed Korean confirm and cancel labels, and null
 * listeners. Those builders give three labels to the positive, neutral and negative buttons. There
 * are also single-choice pickers and a dismiss helper that checks for null.
 */
package com.aldarix.gamejob.lib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class JKDialogHelper implements Serializable
{
	private Context mContext = null;

	public static JKDialogHelper newInstance(Context context)
	{
		return new JKDialogHelper(context);
	}

	private JKDialogHelper(Context context)
	{
		mContext = context;
	}

	public AlertDialog alert(int id)
	{
		// Overloads that take a resource id look up the string through the stored Context first.
		// An unknown id throws Resources.NotFoundException before any dialog is built.
		return alert(mContext.getResources().getString(id));
	}

	public AlertDialog alert(int messageId, OnClickListener listener)
	{
		return alert(mContext.getResources().getString(messageId), listener);
	}

	public AlertDialog alert(String message)
	{
		// Shows only a confirm button with a null listener, so pressing it just closes the dialog.
		return alert(-1, null, message, "확인", null, null, null);
	}

	public AlertDialog alert(String title, String message)
	{
		return alert(-1, title, message, "확인", null, null, null);
	}

	public AlertDialog alert(int icon, String title, String message)
	{
		return alert(icon, title, message, "확인", null, null, null, null, null);
	}

	public AlertDialog alert(Drawable icon, String title, String message)
	{
		return alert(icon, title, message, "확인", null, null, null, null, null);
	}

	public AlertDialog alert(String message, OnClickListener listener)
	{
		return alert(message, "확인", null, listener, null);
	}

	/**
	 * Here the int is a message resource id, not an icon. The listeners go to the confirm and
	 * cancel buttons.
	 */
	public AlertDialog alert(int message, OnClickListener positive, OnClickListener negative)
	{
		return alert(mContext.getResources().getString(message), positive, negative);
	}

	public AlertDialog alert(String message, OnClickListener positive, OnClickListener negative)
	{
		return alert(message, "확인", "취소", positive, negative);
	}

	public AlertDialog alert(String title, String message, OnClickListener positive, OnClickListener negative)
	{
		return alert(-1, title, message, "확인", "취소", positive, negative);
	}

	public AlertDialog alert(String message, String positive, String negative, OnClickListener positiveListener, OnClickListener negativeListener)
	{
		return alert(-1, null, message, positive, negative, positiveListener, negativeListener);
	}
	
	public AlertDialog alert(String message, String positive, OnClickListener listener)	{
		return alert(-1, null, message, positive, null, listener, null);
	}

	public AlertDialog alert(String title, String message, String positive, String negative, OnClickListener positiveListener, OnClickListener negativeListener)
	{
		return alert(-1, title, message, positive, negative, positiveListener, negativeListener);
	}

	/**
	 * Puts the single negative label on the negative button and leaves the neutral slot null.
	 */
	private AlertDialog alert(int icon, String title, String message, String positive, String negative, OnClickListener positiveListener, OnClickListener negativeListener)
	{
		return alert(icon, title, message, positive, null, negative, positiveListener, null, negativeListener);
	}

	/**
	 * Labels and listeners pair by position: positive, then negative1 on the neutral button, then
	 * negative2 on the negative button. A null label leaves its button out. setCancelable(false)
	 * means back or an outside touch cannot close the dialog. show() creates, displays and returns
	 * it, so the caller can dismiss it later.
	 */
	public AlertDialog alert(int icon, String title, String message, String positive, String negative1, String negative2, OnClickListener positiveListener, OnClickListener negative1Listener, OnClickListener negative2Listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton(positive, positiveListener);
		builder.setNeutralButton(negative1, negative1Listener);
		builder.setNegativeButton(negative2, negative2Listener);
		return builder.show();
	}

	/**
	 * Same as the int-icon version, but takes a Drawable.
	 */
	public AlertDialog alert(Drawable icon, String title, String message, String positive, String negative1, String negative2, OnClickListener positiveListener, OnClickListener negative1Listener, OnClickListener negative2Listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCancelable(false);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positive, positiveListener);
		builder.setNeutralButton(negative1, negative1Listener);
		builder.setNegativeButton(negative2, negative2Listener);
		return builder.show();
	}

	// 단일 선택
	public void selectSingleChoiceDialog(String pTitle, String[] pSelectList, int pCheckIdx, OnClickListener listener)	{
		AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
		ad.setTitle(pTitle);
		ad.setSingleChoiceItems(pSelectList, pCheckIdx, listener);
		ad.show();
	}

	/**
	 * Same, with the items read from a string-array resource.
	 */
	public void selectSingleChoiceDialog(String pTitle, int pResId, int pCheckIdx, OnClickListener listener)	{
		String[] selectList = mContext.getResources().getStringArray(pResId);
		AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
		ad.setTitle(pTitle);
		ad.setSingleChoiceItems(selectList, pCheckIdx, listener);
		ad.show();
	}

	/**
	 * Does nothing for null or for a dialog that is not showing.
	 */
	public static void closeDialg(Dialog dialog)	{
		if(dialog != null && dialog.isShowing()) 
			dialog.dismiss();
	}
}
