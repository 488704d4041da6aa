/*
 * Asks the launcher to add or remove a home-screen shortcut by broadcasting intents whose extras
 * carry a title, an icon and an inner intent that opens a given activity class.
 * createShortcutFromUrl only fetches a bitmap and passes it to createShortcutFromBitmap, which
 * resizes it for the screen density or falls back to a resource icon. delShortcut must be given
 * the same title and class used when the shortcut was created. isExistShortcut checks the
 * launcher's favorites provider for rows that belong to this package.
 */
package com.aldarix.gamejob.lib.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;

public class ShortCutUtils {
	static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";

	/*
	 * 바로가기 생성
	 */
	public static void createShortcutFromBitmap(Activity cntx, Class<?> cls,
			String title, String isShortcut, Bitmap image, int iconResId) {
		/* Shortcut 을 만들기 위해 필요한 필수 데이터 */
		Intent shortcutIntent = null, intent = null;

		/* 작업경로입니다. */
		intent = new Intent(ACTION_INSTALL);

		/* 바로가기로 만들 앱이름을 설정합니다. */
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

		/* 기존 바로가기가 있을 경우 새로 만들지 않습니다. */
		intent.putExtra("duplicate", false);

		shortcutIntent = new Intent();
		shortcutIntent.setAction(Intent.ACTION_VIEW);
		shortcutIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		shortcutIntent.setClass(cntx.getApplicationContext(), cls);
		// The isShortcut extra lets the opened activity tell a shortcut launch from a normal one.
		shortcutIntent.putExtra("isShortcut", isShortcut);

		/* 바로가기 인텐트를 추가합니다 */
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		if (image != null) {
			int density = cntx.getResources().getDisplayMetrics().densityDpi;

			// Only densities 480 and 640 get a resize, to 144 and 214; at any other density the
			// bitmap is used unchanged.
			switch (density) {
			case 480: // 720 * 1280
				image = ImageUtil.setBitmapResize(image, 144);
				break;
			case 640: // 1440 * 2560
				image = ImageUtil.setBitmapResize(image, 214);
				break;
			default:
				break;
			}
		}

		// A null bitmap, including a failed URL fetch, makes the shortcut use iconResId instead.
		if (image == null) {
			/* 리소스를 추가합니다 */
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(cntx, iconResId));
		} else {
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, image);
		}

		/* 고안한 인텐트를 방송합니다 */
		cntx.sendBroadcast(intent);
		
		// The confirmation is shown right after the broadcast and does not wait for the launcher
		// to act on it.
		JKDialogHelper.newInstance(cntx).alert(cntx.getString(R.string.alert_shortcut_ok));
	}

	public static void createShortcutFromUrl(Activity cntx, Class<?> cls,
			String title, String isShortcut, String url, int iconResId) {
		createShortcutFromBitmap(cntx, cls, title, isShortcut,
				ImageUtil.getBitmapFromURL_Async(url), iconResId);
	}

	/*
	 * 바로가기 삭제
	 */
	public static void delShortcut(Activity cntx, Class<?> cls, String title) {

		/*
		 * Shortcut 을 만들기 위해 필요한 필수 데이터
		 */
		Intent shortcutIntent = null, intent = null;

		/* 작업경로입니다. */
		intent = new Intent(ACTION_UNINSTALL);

		/* 바로가기로 만들 앱이름을 설정합니다. */
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

		shortcutIntent = new Intent();
		shortcutIntent.setAction(Intent.ACTION_VIEW);
		shortcutIntent.setClass(cntx.getApplicationContext(), cls);

		/* 바로가기 인텐트를 추가합니다 */
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		/* 고안한 인텐트를 방송합니다 */
		cntx.sendBroadcast(intent);
	}

	/*
	 * 바로가기 존재여부
	 */
	public static boolean isExistShortcut(Activity cntx) {
		ContentResolver cr = cntx.getContentResolver();
		// Returns true only when at least one favorites row has this package as iconPackage; a
		// null cursor gives false.
		Uri CONTENT_URI = Uri.parse("content://"
				+ "com.android.launcher.settings" + "/favorites?notify=true");
		Cursor c = cr
				.query(CONTENT_URI, new String[] { "iconPackage" },
						"iconPackage=?", new String[] { cntx.getApplication()
								.getPackageName() }, null);
		boolean bIs = false;
		if (c != null) {
			bIs = (c.getCount() <= 0) ? false : true;
			c.close();
		}
		return bIs;
	}
}
