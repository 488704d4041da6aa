/*
 * Bitmap helpers: one scales an existing bitmap to a square, the other fetches and decodes an
 * image from a URL.
 */
package com.aldarix.gamejob.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.FutureTask;

public class ImageUtil {

    public static Bitmap setBitmapResize(Bitmap bitmap, int size) {
        // Width and height are both size, so a non-square bitmap is stretched; true turns on
        // filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * Downloads on a worker thread and waits for it; null when the download or decoding fails.
     */
    public static Bitmap getBitmapFromURL_Async(final String url) {
        FutureTask<Bitmap> task = new FutureTask<>(() -> {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        });
        new Thread(task).start();
        try {
            // Blocks the calling thread until the worker finishes, so the call lasts as long as
            // the download.
            return task.get();
        } catch (Exception e) {
            JKLog.e(e);
            return null;
        }
    }
}
