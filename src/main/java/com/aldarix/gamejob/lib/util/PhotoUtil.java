/*
 * Lets the user choose a photo source, then starts the camera, gallery or crop activity with
 * startActivityForResult, so each result arrives later in the host activity's result handler under
 * request code 901, 900 or 902. The static fields are state shared with that handler:
 * getCameraPhoto sets SAVE_IMAGE_PATH before starting the camera, and cropImage sets
 * SAVE_CROP_IMAGE_PATH before starting the crop. CROP_X and CROP_Y set the crop size, and clear()
 * restores every field to its default.
 */
package com.aldarix.gamejob.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.config.Config;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;

import java.io.File;
import java.io.IOException;

public class PhotoUtil {

	private final static String TAG = "PhotoUtil";

	public static String SAVE_IMAGE_PATH = "";
	public static Uri SAVE_CROP_IMAGE_PATH = null;

	public static int CROP_X = 103;
	public static int CROP_Y = 132;

	public static class PhotoChoiceDialog extends DialogFragment {

		/**
		 * The dialog uses its current host activity, not the given context, so a recreated dialog
		 * uses the new one.
		 */
		public static PhotoChoiceDialog newInstance(Context context) {
			return new PhotoChoiceDialog();
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Reads the activity the fragment is attached to each time the dialog is built, and
			// the click listener captures it for the launch calls.
			final Context context = getActivity();
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					context);
			builder.setTitle(
					getResources().getString(R.string.main_photo_dialog))
					.setItems(R.array.pick_image,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The 'which' argument contains the index
									// position
									// of the selected item
									switch (which) {
									// Item order in R.array.pick_image must match these cases:
									// index 0 opens the camera and index 1 opens the gallery, and
									// any other index does nothing.
									case 0:
										getCameraPhoto(context);
										break;
									case 1:
										getGalleryPhoto(context);
										break;
									default:
										break;
									}
								}
							});
			return builder.create();
		}
	}

	/**
	 * 사진촬영 하기
	 * 
	 * @param context
	 */
	public static void getCameraPhoto(Context context) {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		File outFile;
		File outFolder = new File(Config.IMAGE_CAPTURE_FOLDER);
		if (!outFolder.exists()) {
			if (!outFolder.mkdirs()) {
				JKLog.d(TAG, "failed to create directory");
				return;
			}
		}

		// Names the file after the current time in milliseconds, so each capture gets a fresh
		// name.
		outFile = new File(outFolder, System.currentTimeMillis() + ".jpg");

		// A failed create is only logged; the check below then finds no writable file and returns
		// without starting the camera.
		try {
			if (!outFile.exists()) {
				outFile.createNewFile();
			}
		} catch (IOException e) {
			JKLog.e(TAG, "Could not create file." + e.getMessage());
		}

		if (outFile.exists() && outFile.canWrite()) {
			Uri fileUri = Uri.fromFile(outFile);

			SAVE_IMAGE_PATH = fileUri.toString();

			if (SAVE_IMAGE_PATH.startsWith("file://"))
				SAVE_IMAGE_PATH = SAVE_IMAGE_PATH.replace("file://", "");

			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

			// On a failed launch the path is reset and the empty file deleted, so the result
			// handler finds no stale capture.
			try {
				((Activity) context).startActivityForResult(intent, 901);
			} catch (Exception e) {
				JKLog.e(TAG, "Could not start camera." + e.getMessage());
				SAVE_IMAGE_PATH = "";
				outFile.delete();
				JKToastHelper.show((Activity) context, e.getMessage());
			}
		}

	}

	/**
	 * 갤러리에서 선택하기
	 * 
	 * @param context
	 */
	public static void getGalleryPhoto(Context context) {
		File outFolder = new File(Config.IMAGE_CAPTURE_FOLDER);

		if (!outFolder.exists()) {
			if (!outFolder.mkdirs()) {
				JKLog.d(TAG, "failed to create directory");
				return;
			}
		}
		// No output file is given here, so the picked image has to be read from the result's data
		// Uri.
		Intent getAlbumIntent = new Intent(Intent.ACTION_PICK);
		getAlbumIntent.setType(MediaStore.Images.Media.CONTENT_TYPE);
		((Activity) context).startActivityForResult(getAlbumIntent, 900);

	}

	/*
	 * 사진 크롭 하기
	 */
	public static boolean cropImage(Activity context, Uri photoUri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");

			intent.setDataAndType(photoUri, "image/*");
			// Output size and aspect both use CROP_X and CROP_Y, so the crop box keeps the output
			// ratio, 103:132 by default.
			intent.putExtra("outputX", CROP_X);// 크롭한 이미지 x축 크기
			intent.putExtra("outputY", CROP_Y);// 크롭한 이미지 y축 크기
			intent.putExtra("aspectX", CROP_X);// 크롭 박스 x축 비율
			intent.putExtra("aspectY", CROP_Y);// 크롭 박스 y축 비율
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());

			// The crop result is written to a Crop_-prefixed, timestamped file in the capture
			// folder, and the field keeps that Uri for the result handler.
			SAVE_CROP_IMAGE_PATH = Uri.fromFile(new File(
					Config.IMAGE_CAPTURE_FOLDER, "Crop_"
							+ System.currentTimeMillis() + ".jpg"));

			intent.putExtra(MediaStore.EXTRA_OUTPUT, SAVE_CROP_IMAGE_PATH);

			context.startActivityForResult(intent, 902);
			return true;
		} catch (ActivityNotFoundException e) {
			JKToastHelper.show(context, e.getMessage());
		}

		return false;
	}

	public static void clear() {
		SAVE_IMAGE_PATH = "";
		SAVE_CROP_IMAGE_PATH = null;
		CROP_X = 103;
		CROP_Y = 132;

	}
}
