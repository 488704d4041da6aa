/*
 * Keeps a process-wide list of activities in the order they were added. From it the app can finish
 * them all, go back to the first one, or get the newest. Changes to the list lock on the class.
 */
package com.aldarix.gamejob.lib.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager
{

	private static final List<Activity> mActivityList = new ArrayList<Activity>();

	public static void add(Activity activity)
	{
		synchronized (ActivityStackManager.class)
		{
			mActivityList.add(activity);
		}

	}

	public static void remove(Activity activity)
	{
		synchronized (ActivityStackManager.class)
		{
			mActivityList.remove(activity);
		}
	}

	/**
	 * Throws IndexOutOfBoundsException when the list is empty.
	 */
	public static Activity getRecently()
	{
		return mActivityList.get(mActivityList.size() - 1);
	}

	public static void finishApp()
	{
		synchronized (ActivityStackManager.class)
		{
			for (Activity activity : mActivityList)
			{
				activity.finish();
			}
			mActivityList.clear();
		}
	}

	public static void goToFirstActivity()
	{
		synchronized (ActivityStackManager.class) {
			if (!(mActivityList.size() > 1))
				return;

			// Walks from the top down, so a removal never shifts an index still to be visited.
			// With three entries it finishes 2, then 1, and keeps 0.
			for (int i = mActivityList.size() - 1; i >= 1; i--) {
				mActivityList.get(i).finish();
				mActivityList.remove(i);
			}
		}
	}

	public static void clearActivitys()
	{
		// Forgets the activities without finishing them.
		mActivityList.clear();
	}
	
	public static int getActivityCount() {
		return mActivityList.size();
	}
}
