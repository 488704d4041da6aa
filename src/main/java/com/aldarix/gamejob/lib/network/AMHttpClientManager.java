/*
 * Sends form-encoded GET and POST requests and multipart file uploads off the main thread with
 * AsyncTask, then turns each reply into one success or failure call on a MashUpCallback. Each
 * public send method checks connectivity first, shows an optional dialog, runs a blocking fetch
 * helper (getDataWithSSL or upload) in doInBackground, then dismisses the dialog and routes the
 * body in onPostExecute. A body wrapped in a JSON array is unwrapped to its first element, mapped
 * by Gson onto CommonDomain and classified by CheckResponseCode. When a GET or POST fails or
 * yields an empty or "1099" body, checkPM runs on a shared single-thread executor and any message
 * it returns is reported under code 1099. The static mPmServerType chooses which server checkPM
 * queries and is switched by the request URL.
 */
package com.aldarix.gamejob.lib.network;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.config.CODES;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.lib.type.JKServerTypeCode;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers never create an instance; the only shared state is the
 * executor and mPmServerType, which every request in the process sees.
 */
public class AMHttpClientManager {
    /**
     * Thirty seconds in milliseconds, but every use halves it, giving 15000 ms each for connect
     * and for read in requestPM, getData and getDataWithSSL.
     */
    private static final int TIME_OUT = 30000;
    /**
     * A single worker thread, so checkPM calls from overlapping GET and POST tasks queue up and
     * run one at a time rather than in parallel.
     */
    private static final ExecutorService mExecuterService = Executors.newSingleThreadExecutor();
    /**
     * Server type handed to checkPM. Being public and static, it is shared by every request;
     * sendGet and sendPost set it to Test when a URL contains the test host string, and nothing in
     * this class sets it back to Real.
     */
    public static JKServerTypeCode mPmServerType = JKServerTypeCode.Real;

    /**
     * The three shorter overloads fill in a null dialog, a null sendObject or both, then delegate
     * to the eight-argument form.
     */
    public static void sendGet(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final int requestCode) {
        sendGet(context, callback, url, params, header, (Dialog) null, requestCode, null);
    }

    public static void sendGet(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final Dialog dialog, final int requestCode) {
        sendGet(context, callback, url, params, header, dialog, requestCode, (Object) null);
    }

    public static void sendGet(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final int requestCode, final Object sendObject) {
        sendGet(context, callback, url, params, header, (Dialog) null, requestCode, sendObject);
    }

    /**
     * Full GET form. The context must be non-null, because every failure message is read from it
     * with getString. The dialog is shown before the request and is dismissed when the request
     * finishes, on every path.
     */
    public static void sendGet(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final Dialog dialog, final int requestCode, final Object sendObject) {

        // Only the GET path logs its request; sendPost writes no log line.
        JKLog.d("sendGet requestCode : " + requestCode + ",url : " + url);

        // The check is a plain substring match, so once any GET or POST URL contains the test host
        // string, later checkPM calls for all requests, including requests to other hosts, query
        // the Test server.
        if(url != null && url.contains("test-app.example"))
        {
            mPmServerType = JKServerTypeCode.Test;
        }

        // A nonzero status is passed straight to getString as a string resource id, so
        // getNetworkStatus must return either 0 or a valid id. In that case no task starts, the
        // dialog is never shown and the failure is reported on the caller's thread.
        int networkStatus = SystemUtil.getNetworkStatus(context);

        if (networkStatus != 0) {
            if (callback != null) {
                callback.onMashUpCallbackFail(requestCode, 0, context.getString(networkStatus));
            }
        } else {
            // onPreExecute and onPostExecute run on the main thread and doInBackground on a
            // worker, so every dialog call and every callback made by the task happens on the main
            // thread.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }

                @Override
                protected String doInBackground(Void[] param) {
                    boolean ret = false;

                    // The property is process-wide, so it affects every HttpURLConnection the app
                    // opens after this point, not only this request.
                    System.setProperty("http.keepAlive", "false");   // HTTP KeepAlive 해제

                    String body = null;
                    String _url = url;

                    // Keys are appended as given and only values are URL-encoded, in HashMap
                    // iteration order. Example: {n=1, q=ab} may give "n=1&q=ab" or "q=ab&n=1",
                    // depending on that order.
                    if (params != null) {
                        StringBuilder sb = new StringBuilder();

                        try {
                            int i = 0;

                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                sb.append(entry.getKey());
                                sb.append("=");
                                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                // The '&' goes after every pair but the last: with three entries i
                                // is 0 and 1 for the first two, both below 2, and 2 for the last,
                                // which gets none.
                                if (i < params.entrySet().size() - 1) {
                                    sb.append("&");
                                }
                                ++i;
                            }

                        } catch (Exception e) {
                            // A null value makes URLEncoder.encode throw, and the partial query is
                            // thrown away, so the request goes to the bare url with no parameters
                            // at all rather than failing.
                            sb = new StringBuilder();
                        }

                        // An empty params map leaves the builder empty, so no '?' is appended.
                        if (!sb.toString().equals("")) {
                            _url += ("?" + sb);
                        }
                    }

                    try {
                        // Any exception, such as a timeout or a malformed URL, marks the attempt
                        // as failed and leaves body null.
                        body = AMHttpClientManager.getDataWithSSL(_url, header);
                    } catch (Exception e) {
                        ret = true;
                    }

                    try {
                        // Pushes the WebView CookieManager's cookies to storage: flush on API 21
                        // and up, CookieSyncManager.sync below that. Errors here are swallowed so
                        // they cannot change the request's outcome.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (CookieManager.getInstance() != null) {
                                CookieManager.getInstance().flush();
                            }
                        } else {
                            if (CookieSyncManager.getInstance() != null) {
                                CookieSyncManager.getInstance().sync();
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Both "" and "1099" end in a maintenance check, so it runs here, off the
                    // main thread, on the shared executor.
                    if (ret || body == null || body.equals("") || body.equals("1099")) {
                        // The value is not used here; it stays in pmFuture for onPostExecute. Only
                        // these failure bodies submit checkPM, so after a normal body pmFuture
                        // stays null.
                        pmFuture = mExecuterService.submit(()-> checkPM(mPmServerType));
                        try {
                            pmFuture.get();
                        } catch (Exception e) {

                        }
                    }

                    // A failed attempt or a null body becomes "", which onPostExecute treats as
                    // the empty-result case.
                    if (!ret && body != null) {
                        return body;
                    }

                    return "";
                }

                // Written on the worker in doInBackground and read in onPostExecute; it is null
                // unless doInBackground saw one of the failure bodies.
                private Future<String> pmFuture;

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A result of "" arises exactly when doInBackground submitted checkPM, so
                    // pmFuture is set whenever the else branch below runs.
                    if (result != null && !result.equals("")) {

                        // Bodies read from the network end with "\r\n" from the read loop, so only
                        // the literal "1099" returned by getData, getDataWithSSL or upload can
                        // match here.
                        if(result.equals("1099")){

                             try {
                                 // checkPM already finished in doInBackground, so pmFuture.get()
                                 // returns at once on this main-thread callback.
                                 if (pmFuture != null) {
                                     String message = pmFuture.get();

                                     // A non-empty checkPM message is reported with 1099 as both
                                     // request code and result code, replacing the caller's
                                     // requestCode; a null or empty message falls back to err500
                                     // under the caller's requestCode.
                                     if(message == null || message.equals("")) {
                                         if (callback != null) {
                                             callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                         }
                                     } else {
                                         if (callback != null) {
                                             callback.onMashUpCallbackFail(1099, 1099, message);
                                         }
                                     }
                                 }
                             } catch (Exception e) {
                                 if (callback != null) {
                                     callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                 }
                             }
                        }
                        else
                        {
                            String jsonString = "";

                            // Only bodies starting with '[' or '{' are parsed; anything else, such
                            // as HTML or text with leading whitespace, leaves jsonString empty and
                            // ends in err500. Example: [{"resultcode":1}] followed by "\r\n"
                            // yields {"resultcode":1}.
                            if (result.startsWith("[")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    // getString(0) returns the first element as text, so an object
                                    // element comes back as its JSON string and later elements are
                                    // ignored; an empty array throws JSONException and ends in
                                    // err500.
                                    jsonString = jsonArray.getString(0);
                                } catch (JSONException e) {
                                    jsonString = "";
                                }
                            } else if (result.startsWith("{")) {
                                jsonString = result;
                            }

                            if (jsonString.equals("")) {
                                if (callback != null) {
                                    callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                }
                            } else {
                                // sendObject passes through untouched to the success callback;
                                // excResult also checks the dialog again, which by now is already
                                // hidden.
                                excResult(context, jsonString, callback, dialog, sendObject, requestCode);
                            }
                        }

                    } else {
                        // Same handling as the "1099" branch: a checkPM message is reported under
                        // code 1099, otherwise err500.
                        try {

                            if (pmFuture != null) {
                                String message = pmFuture.get();

                                if(message == null || message.equals("")) {
                                    if (callback != null) {
                                        callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onMashUpCallbackFail(1099, 1099, message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    public static void sendPost(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final int requestCode) {
        sendPost(context, callback, url, params, header, (Dialog) null, requestCode, null);
    }

    public static void sendPost(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final Dialog dialog, final int requestCode) {
        sendPost(context, callback, url, params, header, dialog, requestCode, (Object) null);
    }

    public static void sendPost(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final int requestCode, final Object sendObject) {
        sendPost(context, callback, url, params, header, (Dialog) null, requestCode, sendObject);
    }

    /**
     * Same flow as the full sendGet, except that the parameters travel in the request body, no log
     * line is written, and the cookie flush runs after the checkPM wait rather than before it.
     */
    public static void sendPost(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final Dialog dialog, final int requestCode, final Object sendObject) {

        if(url != null && url.contains("test-app.example"))
        {
            mPmServerType = JKServerTypeCode.Test;
        }

        int networkStatus = SystemUtil.getNetworkStatus(context);

        if (networkStatus != 0) {
            if (callback != null) {
                callback.onMashUpCallbackFail(requestCode, 0, context.getString(networkStatus));
            }
        } else {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }

                @Override
                protected String doInBackground(Void[] param) {
                    boolean ret = false;

                    System.setProperty("http.keepAlive", "false");   // HTTP KeepAlive 해제

                    String body = "";

                    try {
                        StringBuilder sb = new StringBuilder();

                        // Unlike GET, a null value here throws out of the whole try, so no request
                        // is sent, ret becomes true and the result goes down the checkPM path.
                        if (params != null) {
                            int i = 0;

                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                sb.append(entry.getKey());
                                sb.append("=");
                                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                if (i < params.entrySet().size() - 1) {
                                    sb.append("&");
                                }
                                ++i;
                            }
                        }

                        // With null or empty params the body string is "", not null, so an empty
                        // body is still posted through getDataWithSSL's POST branch.
                        body = AMHttpClientManager.getDataWithSSL(url, sb.toString(), header);
                    } catch (Exception e) {
                        ret = true;
                    }

                    // Same failure conditions and pmFuture handling as in sendGet; a "" body
                    // returned without an exception also counts.
                    if (ret || body == null || body.equals("") || body.equals("1099")) {
                        pmFuture = mExecuterService.submit(()-> checkPM(mPmServerType));
                        try {
                            pmFuture.get();
                        } catch (Exception e) {

                        }
                    }

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (CookieManager.getInstance() != null) {
                                CookieManager.getInstance().flush();
                            }
                        } else {
                            if (CookieSyncManager.getInstance() != null) {
                                CookieSyncManager.getInstance().sync();
                            }
                        }
                    } catch (Exception e) {

                    }

                    if (!ret && body != null) {
                        return body;
                    }

                    return "";
                }

                private Future<String> pmFuture;

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (result != null && !result.equals("")) {

                        if(result.equals("1099")){

                            try {
                                if (pmFuture != null) {
                                    String message = pmFuture.get();

                                    if(message == null || message.equals("")) {
                                        if (callback != null) {
                                            callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onMashUpCallbackFail(1099, 1099, message);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                }
                            }
                        }
                        else {
                            String jsonString = "";

                            if (result.startsWith("[")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    jsonString = jsonArray.getString(0);
                                } catch (JSONException e) {
                                    jsonString = "";
                                }
                            } else if (result.startsWith("{")) {
                                jsonString = result;
                            }

                            if (jsonString.equals("")) {
                                if (callback != null) {
                                    callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                }
                            } else {
                                excResult(context, jsonString, callback, dialog, sendObject, requestCode);
                            }
                        }

                    } else {
                        try {
                            if (pmFuture != null) {
                                String message = pmFuture.get();

                                if(message == null || message.equals("")) {
                                    if (callback != null) {
                                        callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onMashUpCallbackFail(1099, 1099, message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * POSTs with no body and no caller headers to the path CODES gives for the server type. It
     * always uses HttpURLConnection, which also covers an https path because HttpsURLConnection
     * extends it. Unlike getDataWithSSL, exceptions from connecting or reading reach the caller.
     */
    public static String requestPM(JKServerTypeCode serverType) throws Exception {
        URL url = new URL(CODES.URLCode.getCheckPMPath(serverType));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(TIME_OUT / 2);
        urlConnection.setReadTimeout(TIME_OUT / 2);
        urlConnection.setRequestMethod("POST");
        urlConnection.setUseCaches(false);
        urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
        urlConnection.setRequestProperty("Accept_Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3");

        // Send data
        urlConnection.connect();

        // Any status other than 200 returns null without reading the body, which checkPM treats
        // like any other failure.
        int responseCode = urlConnection.getResponseCode();

        if (responseCode != HttpURLConnection.HTTP_OK) {
            urlConnection.getResponseMessage();
            urlConnection.disconnect();
            return null;
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

        String line;
        StringBuffer response = new StringBuffer();

        try {
            while ((line = in.readLine()) != null) {
                response.append(line);
                response.append("\r\n");
            }
        } finally {
            // The reader is closed and the connection dropped even when readLine throws; the
            // exception still propagates to checkPM.
            in.close();

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return response.toString();
    }

    /**
     * Returns resultmessage only when the reply parses as a JSON object whose resultcode reads as
     * "1"; a numeric 1 also matches because getString converts it. A null or empty reply, another
     * code, bad JSON, a missing resultmessage or any network error all return null, which the send
     * methods turn into err500.
     */
    public static String checkPM(JKServerTypeCode serverType) {

        String message = null;

        try {
            String response = requestPM(serverType);

            if (response != null && !response.isEmpty()) {
                JSONObject book = new JSONObject(response);
                if (book.has("resultcode") && "1".equals(book.getString("resultcode"))) {
                    message = book.getString("resultmessage");
                }
            }
        } catch (Exception e) {
            JKLog.e(e);
        }

        return message;
    }

    /**
     * Uploads one file as multipart form data, with params as extra form fields. Unlike sendGet
     * and sendPost it neither switches mPmServerType nor runs checkPM: a "1099" result maps to the
     * err1099 string and an empty one to err500. fis is used when non-null, otherwise uis.
     */
    public static void sendFile(final Context context, final MashUpCallback callback, final String url, final HashMap<String, String> params, final HashMap<String, String> header, final String fileName, final FileInputStream fis, final InputStream uis, final Dialog dialog, final int requestCode) {

        // Logging happens only when params is non-null; the task itself runs either way.
        if (params != null) {
            JKLog.d("sendFile requestCode : " + requestCode + ",url : " + url + " ,params=" + params.toString());
        }

        int networkStatus = SystemUtil.getNetworkStatus(context);

        if (networkStatus != 0) {
            if (callback != null) {
                callback.onMashUpCallbackFail(requestCode, 0, context.getString(networkStatus));
            }
        } else {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }

                @Override
                protected String doInBackground(Void[] param) {
                    boolean ret = false;

                    System.setProperty("http.keepAlive", "false");   // HTTP KeepAlive 해제

                    String body = "";

                    try {
                        StringBuilder sb = new StringBuilder();
                        if (params != null) {
                            int i = 0;

                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                sb.append(entry.getKey());
                                sb.append("=");
                                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                if (i < params.entrySet().size() - 1) {
                                    sb.append("&");
                                }
                                ++i;
                            }
                        }
                        // The encoded string is parsed back into fields inside upload, so
                        // parameters reach the server as multipart parts, not as a URL query.
                        body = AMHttpClientManager.upload(url, sb.toString(), header, fileName, fis, uis);
                    } catch (Exception e) {
                        // An encoding failure or any I/O error in upload makes the task return "",
                        // which ends in err500.
                        ret = true;
                    }

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (CookieManager.getInstance() != null) {
                                CookieManager.getInstance().flush();
                            }
                        } else {
                            if (CookieSyncManager.getInstance() != null) {
                                CookieSyncManager.getInstance().sync();
                            }
                        }
                    } catch (Exception e) {

                    }

                    if (!ret && body != null) {
                        return body;
                    }

                    return "";
                }

                @Override
                protected void onPostExecute(String result) {

                    super.onPostExecute(result);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (result != null && !result.equals("")) {

                        if(result.equals("1099")){

                            if (callback != null) {
                                callback.onMashUpCallbackFail(1099, 1099, context.getString(R.string.err1099));
                            }
                        }
                        else {
                            String jsonString = "";

                            if (result.startsWith("[")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    jsonString = jsonArray.getString(0);
                                } catch (JSONException e) {
                                    jsonString = "";
                                }
                            } else if (result.startsWith("{")) {
                                jsonString = result;
                            }

                            if (jsonString.equals("")) {
                                if (callback != null) {
                                    callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                                }
                            } else {
                                // This path has no sendObject, so a success callback here always
                                // receives null for it.
                                excResult(context, jsonString, callback, dialog, null, requestCode);
                            }
                        }

                    } else {
                        if (callback != null) {
                            callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                        }
                    }

                }
            }.execute();
        }

    }

    /**
     * Builds the multipart body in order: each query parameter as a form field, then the file part
     * under the field name "file", then the closing boundary. The boundary in the Content-Type
     * header and in every part comes from the same JKUtils.boundary field, so they match.
     */
    public static String upload(String urlString, String postData, HashMap<String, String> header, String fileName, FileInputStream fis, InputStream uis) throws IOException {

        URL url = new URL(urlString);

        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Connection", "Keep-Alive");
        urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
        urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + JKUtils.boundary);

        // Send the post data using OutputStream
        urlConnection.connect();

        // connect() has already run, so the output stream opens on a live connection and each part
        // is written as it is produced.
        DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());

        // Query parameters are sent as multipart form fields
        Uri uri = Uri.parse(urlString + "?" + postData);

        // Parsing postData back through Uri splits it into names and decoded values, one form
        // field per pair. Example: postData "a=1&b=2" gives the fields a=1 and b=2;
        // getQueryParameterNames yields each name once and getQueryParameter its first value.
        if (uri != null) {
            Iterator<String> iterator = uri.getQueryParameterNames().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = uri.getQueryParameter(key);
                JKUtils.multipart_writeFormField(dos, key, value);
            }
        }

        // The encoded name is used only to find the extension. The raw fileName is what goes into
        // the part header. A null fileName leaves no extension.
        String rFileName = fileName != null ? URLEncoder.encode(fileName, "UTF-8") : null;
        if (rFileName != null) {
            // URLEncoder writes spaces as '+', and this swaps them for %20 so the name stays in
            // URL form. Example: "my report.pdf" becomes "my%20report.pdf", whose extension is
            // "pdf".
            rFileName = rFileName.replaceAll("\\+", "%20");
        }

        String extension = MimeTypeMap.getFileExtensionFromUrl(rFileName);

        if (fis != null) {
            // With no extension the part is typed application/octet-stream; otherwise the
            // extension is looked up, so "pdf" gives application/pdf.
            if (extension == null || (extension != null && extension.equals(""))) {
                JKUtils.multipart_writeFileField(dos, "file", fileName, "application/octet-stream", fis);
            } else {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                JKUtils.multipart_writeFileField(dos, "file", fileName, mimeType, fis);
            }

            // Ends the multipart body; it is written only after a file part and before the stream
            // is flushed.
            dos.writeBytes(JKUtils.twoHyphens + JKUtils.boundary + JKUtils.twoHyphens + JKUtils.lineEnd);
            // upload closes whichever input stream it wrote once the part and boundary are out, so
            // callers must not reuse it.
            fis.close();
            dos.flush();
        } else if (uis != null) {
            if (extension == null || (extension != null && extension.equals(""))) {
                JKUtils.multipart_writeStreamField(dos, "file", fileName, "application/octet-stream", uis);
            } else {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                JKUtils.multipart_writeStreamField(dos, "file", fileName, mimeType, uis);
            }

            dos.writeBytes(JKUtils.twoHyphens + JKUtils.boundary + JKUtils.twoHyphens + JKUtils.lineEnd);
            uis.close();
            dos.flush();
        } else {
            // With neither stream given, only the form fields are flushed.
            dos.flush();
        }

        // Waits for the status line; the body is read afterwards whatever the code.
        int responseCode = urlConnection.getResponseCode();
        StringBuffer response = new StringBuffer();

        try {
            // For a 4xx or 5xx status getInputStream throws, which is caught here, so the text
            // stays empty and "" is returned.
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line;

            while ((line = in.readLine()) != null) {
                response.append(line);
                response.append("\r\n");
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            dos.close();
        } catch (Exception e) {

        }

        // The sentinel needs both a non-200 status and a body that mentions the host string
        // checked here, compared in lower case; any other text, the empty string included, is
        // returned as read.
        if (responseCode != HttpURLConnection.HTTP_OK && response.toString().toLowerCase().contains("maintenance.example")) {
            return "1099";
        }

        return response.toString();

    }

    /**
     * Overload rule: without a postString the request is a GET; with one it is a POST. charset
     * defaults to UTF-8 and only sets the Accept-Charset header.
     */
    public static String getData(String urlString) throws IOException {
        return getData(urlString, "", null, "UTF-8", false);
    }

    public static String getData(String urlString, String postString) throws IOException {
        return getData(urlString, postString, null, "UTF-8", true);
    }

    public static String getData(String urlString, HashMap<String, String> header) throws IOException {
        return getData(urlString, "", header, "UTF-8", false);
    }

    public static String getData(String urlString, String postString, HashMap<String, String> header) throws IOException {
        return getData(urlString, postString, header, "UTF-8", true);
    }

    /**
     * Caller headers are applied after the defaults, so a header map can override Accept-Charset.
     * The response is decoded with the platform default charset, not the charset argument.
     */
    public static String getData(String urlString, String postString, HashMap<String, String> header, String charset, boolean isPost) throws IOException {
        URL url = new URL(urlString);

        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(TIME_OUT / 2);
        urlConnection.setReadTimeout(TIME_OUT / 2);

        if (!isPost) {
            urlConnection.setRequestMethod("GET");
        } else {
            urlConnection.setRequestMethod("POST");
        }

        urlConnection.setUseCaches(false);
        urlConnection.setRequestProperty("Accept-Charset", charset);
        urlConnection.setRequestProperty("Accept_Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3");

        if (header != null) {
            for (Map.Entry<String, String> item : header.entrySet()) {
                urlConnection.setRequestProperty(item.getKey(), item.getValue());
            }
        }

        // Send data
        if (isPost) {
            // A null postString on POST connects without opening the output stream, so no body is
            // written at all.
            if (postString != null) {
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStream outStream = urlConnection.getOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android, whatever
                // charset was passed.
                byte[] postBytes = postString.getBytes();
                outStream.write(postBytes);
                outStream.flush();
                outStream.close();
            } else {
                urlConnection.connect();
            }

        }

        // For a GET this call is what actually opens the connection and sends the request.
        int responseCode = urlConnection.getResponseCode();

        BufferedReader in = null;
        String line = "";
        StringBuffer response = new StringBuffer();

        try {
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            // Each line gets "\r\n" appended, so a non-empty body always ends with it; a read
            // error keeps whatever was read so far.
            while ((line = in.readLine()) != null) {
                response.append(line);
                response.append("\r\n");
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (urlConnection != null) {
            urlConnection.disconnect();
        }

        // Same sentinel rule as in upload: a non-200 status plus the host string in the body.
        if (responseCode != HttpURLConnection.HTTP_OK && response.toString().toLowerCase().contains("maintenance.example")) {
            return "1099";
        }

        return response.toString();

    }

    /**
     * Same overload pattern as getData: sendGet uses the header form, which is a GET, and sendPost
     * the postString plus header form, which is a POST.
     */
    public static String getDataWithSSL(String urlString) throws Exception {
        return getDataWithSSL(urlString, "", null, "UTF-8", false);
    }

    public static String getDataWithSSL(String urlString, String postString) throws Exception {
        return getDataWithSSL(urlString, postString, null, "UTF-8", true);
    }

    public static String getDataWithSSL(String urlString, HashMap<String, String> header) throws Exception {
        return getDataWithSSL(urlString, "", header, "UTF-8", false);
    }

    public static String getDataWithSSL(String urlString, String postString, HashMap<String, String> header) throws Exception {
        return getDataWithSSL(urlString, postString, header, "UTF-8", true);
    }

    public static String getDataWithSSL(String urlString, String postString, HashMap<String, String> header, String charset, boolean isPost) throws Exception {
        URL url = new URL(urlString);

        if (urlString.toLowerCase().indexOf("https://") == 0) {
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(TIME_OUT / 2);
            urlConnection.setReadTimeout(TIME_OUT / 2);

            if (!isPost) {
                urlConnection.setRequestMethod("GET");
            } else {
                urlConnection.setRequestMethod("POST");
            }

            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Accept-Charset", charset);
            urlConnection.setRequestProperty("Accept_Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3");

            if (header != null) {
                for (Map.Entry<String, String> item : header.entrySet()) {
                    urlConnection.setRequestProperty(item.getKey(), item.getValue());
                }
            }

            // Send data
            if (isPost) {
                if (postString != null) {
                    urlConnection.setDoOutput(true);
                    urlConnection.connect();
                    OutputStream outStream = urlConnection.getOutputStream();
                    byte[] postBytes = postString.getBytes();
                    outStream.write(postBytes);
                    outStream.flush();
                    outStream.close();
                } else {
                    urlConnection.connect();
                }

            }

            // From here the steps match getData: read the lines, disconnect, then apply the same
            // sentinel rule.
            int responseCode = urlConnection.getResponseCode();

            BufferedReader in = null;
            String line = "";
            StringBuffer response = new StringBuffer();

            try {
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                while ((line = in.readLine()) != null) {
                    response.append(line);
                    response.append("\r\n");
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (responseCode != HttpURLConnection.HTTP_OK && response.toString().toLowerCase().contains("maintenance.example")) {
                return "1099";
            }

            return response.toString();
        } else {
            return getData(urlString, postString, header, charset, isPost);
        }

    }

    /**
     * Turns one JSON object string into exactly one callback call. Gson maps it onto CommonDomain;
     * a null result or any exception, such as malformed JSON, gives err500 under the caller's
     * requestCode. The success callback receives the raw JSON string rather than the parsed
     * object.
     */
    private static void excResult(Context context, String result, MashUpCallback callback, Dialog dialog, Object sendObject, int requestCode) {
        try {

            // The dialog has already been dismissed in onPostExecute; the isShowing test turns
            // this second call into a no-op.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            Gson gson = new Gson();
            CommonDomain gVO = gson.fromJson(result, CommonDomain.class);

            if (gVO != null) {

                // CheckResponseCode returns only 0 or 1, so exactly one of these cases runs.
                switch (CheckResponseCode(context, gVO, requestCode)) {
                    case 1:
                        if (callback != null) {
                            callback.onMashUpCallbackSuccess(requestCode, result, sendObject);
                        }
                        break;
                    case 0:
                        if (callback != null) {
                            // On a failure code the server's own resultcode and resultmsg go to
                            // the callback, unlike the err500 paths, which report result code 0.
                            callback.onMashUpCallbackFail(requestCode, gVO.getResultcode(), gVO.getResultmsg());
                        }
                        break;
                }

            } else {
                if (callback != null) {
                    callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onMashUpCallbackFail(requestCode, 0, context.getString(R.string.err500));
            }
        }
    }

    // Returns 1 for success, 0 for the result codes treated as failure
    private static int CheckResponseCode(Context context, CommonDomain commonDomain, int requestCode) {
        // Only the listed codes fail; every other value passes, including 1 and unlisted codes.
        // Example: a resultcode of -3 gives 0, while 5 or -5 gives 1.
        int rCode = commonDomain.getResultcode();
        int returnCode = 1;

        switch (rCode) {
            case -106:
            case -104:
            case -90:
            case -50:
            case -7:
            case -101:
            case -100:
            case -4:
            case -3:
            case -2:
            case -1:
            case 0:
            case 2:
            case 3:
            case 4:
                returnCode = 0;
                break;
        }

        return returnCode;
    }

}
