package com.aldarix.gamejob.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class JKUtils {

	public static class ListType {
		public static final int BEGIN = 72;
		public static final int REFRESH = 73;
		public static final int MORE = 74;
	}

	/**
	 * <PRE>
	 * unicode를 디코딩 하는 함수
	 * 한글이 작은따옴표(')가 유니코드에서 깨질 경우를 제외하고 사용 가능
	 * </PRE>
	 * 
	 * @param str
	 *            변환대상 String
	 * @return 변환된 String
	 */
	public static String unescapeJava(String str) {
		if (str.indexOf("\\u") == -1) {
			return str;
		}

		StringBuilder sb = new StringBuilder();
		int pos = 0;
		String code;
		pos = str.indexOf("\\u");
		while (pos != -1) {
			if (pos != 0)
				sb.append(str.substring(0, pos));

			code = str.substring(pos + 2, pos + 6);
			// Drops the text already handled, so the next search starts after this escape.
			str = str.substring(pos + 6);
			sb.append((char) Integer.parseInt(code, 16));

			pos = str.indexOf("\\u");
		}
		sb.append(str);

		return sb.toString();
	}

	public static void goAppOrStore(Context context, final String PackageName) {
		String url;
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				PackageName);

		// A null launch intent means there is nothing to launch, so this opens the store page
		// instead. This intent gets no NEW_TASK flag, so this path expects an Activity context.
		if (intent == null) {
			url = "market://details?id=" + PackageName;
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * <PRE>
	 * "" or null means true
	 * str이 null 또는 빈 공백 체크
	 * </PRE>
	 * 
	 * @param str
	 *            null 또는 ""인지 확인할 문자열
	 * @return 문자열이 null 또는 ""인가에 대한 값
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as non-empty.
		return "".equals(nvl(str));
	}

	/**
	 * <PRE>
	 * null or empty means true
	 * List에 내용이 있는지 체크
	 * </PRE>
	 * 
	 * @param list
	 *            List 객체
	 * @return null 또는 빈 공백인지에 대한 값
	 */
	public static boolean isEmpty(List<?> list) {
		return (list == null || list.isEmpty());
	}

	/**
	 * null을 ""로 치환
	 */
	public static String nvl(String str) {
		return str == null ? "" : str;
	}

	/**
	 * null을 defStr로 치환
	 */
	public static String nvl(String str, String defStr) {
		return str == null ? defStr : str;
	}

	/**
	 * object String으로 형변환 (없으면 "")
	 */
	public static String toString(Object obj) {
		String strRet = "";

		// Only Integer and String are converted. Long, Double and null all give "".
		if (obj instanceof java.lang.Integer) {
			Integer i = (Integer) obj;
			strRet = String.valueOf(i);
		} else if (obj instanceof java.lang.String) {
			strRet = obj.toString();
		} else {
			strRet = "";
		}
		return strRet;
	}

	/**
	 * object Integer로 형변환 (없으면 0)
	 */
	public static int toInt(Object obj) {
		int intRet = 0;

		if (obj != null) {
			if (obj instanceof java.lang.String) {
				// Non-numeric text throws NumberFormatException. Null and other types give 0.
				intRet = Integer.parseInt(obj.toString());
			} else if (obj instanceof java.lang.Integer) {
				intRet = Integer.parseInt(obj.toString());
			} else {
				intRet = 0;
			}
		}
		return intRet;
	}

	/**
	 * 현재 앱 버전명 반환
	 */
	public static String getCurrentAppVersionName(Context context) {
		try {
			PackageManager pm = context.getPackageManager();

			PackageInfo packageInfo = pm.getPackageInfo(context
					.getPackageName(), 0);
			return packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always resolve, so a failure here is raised as
			// unchecked rather than returned.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	public static int getCurrentAppVersionCode(Context context) {
		try {
			PackageManager pm = context.getPackageManager();

			PackageInfo packageInfo = pm.getPackageInfo(context
					.getPackageName(), 0);
			return packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * 모델명 체크
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * SDK버전 반환
	 */
	public static int getSDKVer() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Honeycomb API 레벨 반환
	 */
	public static int getHoneyCombVer() {
		return Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * String Resource 반환
	 */
	public static String getResString(Context context, int resID) {
		String result = "";
		try {
			// Any failure, such as an unknown resId, yields "" instead of throwing.
			result = context.getResources().getString(resID);
		} catch (Exception e) {
			result = "";
		}

		return result;
	}

	/**
	 * 네트워크 체크
	 */
	public static boolean isNetworkOn(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// mobile이 연결되어 있거나 wifi가 연결(중)일 때
		if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (wifiInfo != null && wifiInfo
						.getState() == NetworkInfo.State.CONNECTING)
				|| (wifiInfo != null && wifiInfo
						.isConnected())) {
			return true;
		}
		// wifi가 없고 mobile로 연결되어 있을 때
		else if ((mobileInfo != null && mobileInfo
				.isConnected())) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 이메일주소 유효성 체크
	 */
	public static boolean isValidEmail(CharSequence strEmail) {
		// Null or "" is invalid without running the pattern.
		if (TextUtils.isEmpty(strEmail)) {
			return false;
		} else {
			strEmail = strEmail.toString();
			return Patterns.EMAIL_ADDRESS.matcher(strEmail)
					.matches();
		}
	}

	/**
	 * Base64 인코딩
	 * 
	 * @return 변환 String
	 */
	public static String getBase64encode(String script) {
		// getBytes() uses the platform default charset. Base64.DEFAULT output contains line
		// breaks.
		return Base64.encodeToString(script.getBytes(), Base64.DEFAULT);
	}

	/**
	 * Base64 디코딩
	 * 
	 * @return 변환 String
	 */
	public static String getBase64decode(String script) {
		return new String(Base64.decode(script, Base64.DEFAULT));
	}

	/**
	 * UTF-8 URL Encoding
	 * 
	 * @return 변환 String
	 */
	public static String getURLEncode(String script) {
		return getURLEncode(script, "UTF-8");
	}

	/**
	 * URL Encoding
	 * 
	 * @return 변환 String
	 */
	public static String getURLEncode(String script, String code) {
		try {
			return URLEncoder.encode(script, code);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Returns null, not the input, when the charset name is unknown.
			return null;
		}
	}

	/**
	 * UTF-8 URL Decode
	 * 
	 * @return 변환 String
	 */
	public static String getURLDecode(String script) {
		return getURLDecode(script, "UTF-8");
	}

	/**
	 * URL Decode
	 * 
	 * @return 변환 String
	 */
	public static String getURLDecode(String script, String code) {
		try {
			return URLDecoder.decode(script, code);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * <PRE>
	 * LayoutInflater 가져오는 함수
	 * </PRE>
	 */
	public static LayoutInflater getInflate(Activity activity) {
		return activity.getLayoutInflater();
	}

	/**
	 * <PRE>
	 * LayoutInflater 가져오는 함수
	 * </PRE>
	 */
	public static LayoutInflater getInflate(Context context) {
		return (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * <PRE>
	 * 1000단위 세자리수 마다 , 를 더하여 주는 함수
	 * </PRE>
	 * 
	 * @param count
	 *            변환대상 int
	 * @return 변환된 String
	 */
	public static String CountNumberFromat(int count) {
		// Locale.US fixes the separator to a comma whatever the device locale, e.g. 1234567 gives
		// "1,234,567".
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		return nf.format(count);
	}

	/*
	 * multipart/form-data
	 */
	public static String twoHyphens = "--";
	/**
	 * Every part starts with "--" + boundary + CRLF, so the request's Content-Type boundary must
	 * equal this value. These helpers write only the part openings. The closing "--" + boundary +
	 * "--" line is left to the caller.
	 */
	public static String boundary = "*****";
	public static String lineEnd = "\r\n";

	/**
	 * form field multipart 처리
	 * 
	 * @param dos
	 * @param key
	 * @param value
	 */
	public static void multipart_writeFormField(DataOutputStream dos,
			String key, String value) {
		try {
			dos.writeBytes(twoHyphens + boundary + lineEnd);
			// Headers go through write with UTF-8 because writeBytes keeps only the low byte of
			// each char, which would mangle non-ASCII keys.
			dos.write(new String("Content-Disposition: form-data; name=\""
					+ key + "\"" + lineEnd).getBytes("UTF-8"));
			dos.writeBytes(lineEnd);
			dos.write(value.getBytes("UTF-8"));
			dos.writeBytes(lineEnd);
		} catch (Exception e) {
			JKLog.e(e);
		}
	}

	public static void multipart_writeStreamField(DataOutputStream dos,
			String key, String fileName, String contentType,
			InputStream inputStream) {
		try {
			dos.writeBytes(twoHyphens + boundary + lineEnd);
			dos.write(new String("Content-Disposition: form-data; name=\""
					+ key + "\";filename=\"" + fileName + "\"" + lineEnd)
					.getBytes("UTF-8"));

			dos.writeBytes("Content-Type: " + contentType + lineEnd);
			dos.writeBytes(lineEnd);

			// Copies in chunks of at most 1024 bytes, and the loop ends once read returns -1.
			int bytesAvailable = 1024;
			byte[] buffer = new byte[bytesAvailable];
			int bytesRead = inputStream.read(buffer, 0, bytesAvailable);

			while (bytesRead != -1) {
				dos.write(buffer, 0, bytesRead);
				bytesRead = inputStream.read(buffer, 0, bytesAvailable);
			}
			dos.writeBytes(lineEnd);

		} catch (Exception e) {
			JKLog.e(e);
		}
	}

	public static void multipart_writeFileField(DataOutputStream dos,
			String key, String fileName, String contentType,
			FileInputStream fileInputStream) {
		try {
			dos.writeBytes(twoHyphens + boundary + lineEnd);
			dos.write(new String("Content-Disposition: form-data; name=\""
					+ key + "\";filename=\"" + fileName + "\"" + lineEnd)
					.getBytes("UTF-8"));

			dos.writeBytes("Content-Type: " + contentType + lineEnd);
			dos.writeBytes(lineEnd);

			// Chunked copy sized by available(): at most 1024 bytes per read,
			// stopping when read returns 0 or -1.
			int bytesAvailable = Math.min(fileInputStream.available(), 1024);
			byte[] buffer = new byte[bytesAvailable];
			int bytesRead = fileInputStream.read(buffer, 0, bytesAvailable);

			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesAvailable = Math.min(fileInputStream.available(), 1024);
				bytesRead = fileInputStream.read(buffer, 0, bytesAvailable);
			}
			dos.writeBytes(lineEnd);

		} catch (Exception e) {
			JKLog.e(e);
		}
	}

	public static float parseFloat(String str) {
		try {
			return Float.parseFloat(str);
		} catch (NumberFormatException e) {
			// Non-numeric text gives 0.0f. Only NumberFormatException is caught.
			return 0.0f;
		}
	}
}
