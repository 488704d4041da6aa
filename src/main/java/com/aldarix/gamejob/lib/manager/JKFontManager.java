/*
 * Process-wide singleton that caches Typefaces loaded from assets, keyed by file name, so each
 * font is read once. Only the Context from the first getInstance call is kept; later arguments are
 * ignored.
 */
package com.aldarix.gamejob.lib.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.aldarix.gamejob.lib.util.JKLog;

import java.util.HashMap;
import java.util.Map;

public class JKFontManager {
	
	private Context mContext;

	private Map<String, Typeface> mTypefaceMap = new HashMap<String, Typeface>();
	private static JKFontManager mManager;
	
	
	public static synchronized JKFontManager getInstance(Context context) {
		if (mManager == null)
		{
			mManager = new JKFontManager(context);
		}
		return mManager;
	}
	
	private JKFontManager(Context context) {
		mContext = context;
	}
	
	public Typeface getTypeface(String fontAssetName)
	{
		Typeface typeface = mTypefaceMap.get(fontAssetName);
		
		if (typeface == null)
		{
			try {
				JKLog.d("AGFontManager.Context : " + mContext);
				// A failed load is printed and returns null without being cached, so the next call
				// tries again.
				typeface = Typeface.createFromAsset(mContext.getAssets(), fontAssetName);
				mTypefaceMap.put(fontAssetName, typeface);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return typeface;
	}
	
}
