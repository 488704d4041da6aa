/*
 * Static helpers with no shared state. They cover the signing-key hash and the MD5 text digest,
 * ending the process, and picked-image handling: Uri to path, EXIF rotation, downsampled decoding
 * and JPEG saving. They also cover the image read permission, the app settings screen and subway
 * line icons. getSafeDecodeBitmapFile calls getExifOrientation to turn the decoded bitmap upright;
 * the other helpers stand alone.
 */
package com.aldarix.gamejob.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.util.JKLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utility {

    /**
     * Base64 of the SHA-1 of the app's signing certificate (the usual key hash), "" when it can't
     * be read.
     */
    public static String getAppKeyHash(Context context) {
        try {
            // Only the first signature is used. A missing package or an empty signature array
            // lands in the catch and gives "".
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return Base64.encodeToString(MessageDigest.getInstance("SHA").digest(cert), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MD5 of the UTF-8 text in lower-case hex.
     */
    public static String getEncryptMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // "%02x" keeps leading zeros, e.g. byte 0x0a becomes "0a", so the 16-byte digest
            // always gives 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void finishProcess(Activity activity) {
        // Activities in this task are finished first, then the process is killed so no in-memory
        // state remains.
        activity.finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String getHyphenStringTypeNull(String value) {
        // null, "" and blank text such as "  " all give "-"; any other value comes back untrimmed,
        // so " a " stays " a ".
        return value == null || value.trim().isEmpty() ? "-" : value;
    }

    /**
     * File path of a picked Uri, or null when the provider gives none.
     */
    public static String getPath(Context context, Uri uri) {
        // File Uris carry the path themselves, so no content query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // A missing DATA column (index -1) or an empty cursor gives null, and the finally
            // block closes the cursor in every case.
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Rotation in degrees recorded in the file's EXIF data, 0 when there is none.
     */
    public static int getExifOrientation(String path) {
        try {
            // Orientations other than the three rotations, such as mirrored ones, fall through and
            // give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as unrotated.
            JKLog.e(e);
        }
        return 0;
    }

    /**
     * Decodes the file scaled down by powers of two to at most 2048 px a side and turned upright
     * by its EXIF rotation; null when it can't be decoded.
     */
    public static Bitmap getSafeDecodeBitmapFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. E.g. 5000x3000 gives 5000 at 1, 2500
        // at 2 and 1250 at 4, so it decodes at about 1250x750. A failed bounds decode leaves the
        // sizes at -1, and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int degrees = getExifOrientation(path);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the rotated pixels; for 90 and 270 degrees the width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmaptoJpeg(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes at full quality over any existing file at path; an IO error is logged, not
            // thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            JKLog.e(e);
        }
    }

    /**
     * True when reading the user's images is allowed; otherwise asks for it with requestCode and
     * returns false (the answer comes to the activity's onRequestPermissionsResult).
     */
    public static boolean checkMarshmallowPermission(Activity activity, int requestCode) {
        // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // NEW_TASK lets a non-activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Icon of a subway line code "1".."9", 0 for any other code.
     */
    public static int getSubwayIcon(String lineCode) {
        // Trimmed so " 2" matches "2"; a null lineCode throws here.
        switch (lineCode.trim()) {
            case "1": return R.drawable.ic_subway_1;
            case "2": return R.drawable.ic_subway_2;
            case "3": return R.drawable.ic_subway_3;
            case "4": return R.drawable.ic_subway_4;
            case "5": return R.drawable.ic_subway_5;
            case "6": return R.drawable.ic_subway_6;
            case "7": return R.drawable.ic_subway_7;
            case "8": return R.drawable.ic_subway_8;
            case "9": return R.drawable.ic_subway_9;
            default: return 0;
        }
    }
}
