/*
 * Resolves a content URI to a file path by handing the context and URI to Utility.getPath.
 */
package com.aldarix.gamejob.web;

import android.content.Context;
import android.net.Uri;

import com.aldarix.gamejob.config.Utility;

public class RealPathUtil {
    public static String getRealPath(Context context, Uri uri) {
        return Utility.getPath(context, uri);
    }
}
