package com.aldarix.gamejob.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class GamejobWebView extends WebView implements DownloadListener {
    /**
     * Action codes passed as the first argument of OnWebViewCallback.onAction. The second argument
     * is the title or prev-button text for CHANGE_TITLE and PREVBUTTON_ACTION, the decoded query
     * for SNS_AGREE, and null otherwise.
     */
    public static final int ACTION_TYPE_CLOSE = 0;
    public static final int ACTION_TYPE_CHANGE_TITLE = 1;
    public static final int ACTION_TYPE_PREVBUTTON_ACTION = 2;
    public static final int ACTION_TYPE_SHOW_BUTTON_X = 3;
    public static final int ACTION_TYPE_HIDE_BUTTON_X = 4;
    public static final int ACTION_TYPE_LOGOUT = 5;
    public static final int ACTION_TYPE_SNS_AGREE = 6;

    private static final String TAG = "GamejobWebView";
    /**
     * A uitype query value meaning the link's url parameter is handed to another app instead of
     * this WebView.
     */
    private static final String UI_TYPE_OUT_LINK = "99";

    private Context mContext;
    private boolean mIsSyncCookie = false;
    /**
     * Off by default, so downloads are ignored until setIsUseDownload(true) is called.
     */
    private boolean mIsUseDownload = false;
    /**
     * The single listener for page events and app actions; every use checks it for null, so the
     * view works with none set.
     */
    private OnWebViewCallback mWebviewCallback;
    private CustomWebChromeClient mCustomWebChromeClient;
    private String mUrlAfterLogout;

    public GamejobWebView(Context context) {
        super(context);
        init(context);
    }

    public GamejobWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GamejobWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GamejobWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so all instances get the same settings and clients however they
     * are created.
     */
    private void init(Context context) {
        mContext = context;

        // Together with the clearCache below, this makes each load fetch pages afresh instead of
        // reusing stored copies.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setUseWideViewPort(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setJavaScriptEnabled(true);

        //혼합 콘텐츠 출력 설정
        SystemUtil.setMixedContentMode(this);

        //스크롤바 겹쳐지도록 설정.
        setVerticalScrollbarOverlay(true);

        // Passing true also deletes cached files on disk, not only those in memory.
        clearCache(true);

        // Downloads that pages trigger arrive at onDownloadStart below.
        setDownloadListener(this);

        setWebViewClient(new CustomWebViewClient(mContext));

        // Kept in a field so the host can reach the chooser's pending callbacks through
        // getCustomWebChromeClient.
        mCustomWebChromeClient = new CustomWebChromeClient(mContext);
        setWebChromeClient(mCustomWebChromeClient);
    }

    /**
     * Sends postData as a URL-encoded form body with the NetworkManager headers on a background
     * thread, then shows the answer in this view. postData must not be null, and its iteration
     * order sets the parameter order.
     */
    public void postUrl(final String url, final HashMap<String, String> postData) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... unused) {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(url);

                // These are the same headers that loadUrl(String) attaches.
                Map<String, String> header = NetworkManager.getHeader(mContext);
                for (Map.Entry<String, String> pairs : header.entrySet()) {
                    post.addHeader(pairs.getKey(), pairs.getValue());
                }

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                for (Map.Entry<String, String> pairs : postData.entrySet()) {
                    params.add(new BasicNameValuePair(pairs.getKey(), pairs.getValue()));
                }

                try {
                    UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(params);
                    post.setEntity(entityRequest);

                    // BasicResponseHandler throws for any status of 300 or more, which lands in
                    // the ClientProtocolException branch and yields null, just like a network
                    // failure.
                    HttpResponse response = client.execute(post);
                    ResponseHandler<String> handler = new BasicResponseHandler();
                    return handler.handleResponse(response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // This runs after handleResponse has read the body into a String, so shutting
                    // the connections down loses nothing.
                    client.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String html) {
                if (html != null) {
                    // Using url as the base lets relative links and resources in the returned HTML
                    // resolve against the address it came from, without fetching the page again.
                    loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                } else if (mWebviewCallback != null) {
                    // A null result from any failure above is reported as ERROR_UNKNOWN through
                    // the same error callback the WebViewClient uses.
                    mWebviewCallback.onWebReceivedError(GamejobWebView.this, WebViewClient.ERROR_UNKNOWN, "Unable to load page", url);
                }
                super.onPostExecute(html);
            }
        }.execute();
    }

    @Override
    public void loadUrl(String url) {
        // Every single-argument load gets the NetworkManager headers, including loads the
        // WebViewClient below makes on this view.
        loadUrl(url, NetworkManager.getHeader(mContext));
    }

    /** Loads the page that a toapp://logout command named, once the logout answer has come. */
    public void loadUrlAfterLogout() {
        if (mUrlAfterLogout != null) loadUrl(mUrlAfterLogout);
        // Cleared after use, so a second call without a new logout command loads nothing.
        mUrlAfterLogout = null;
    }

    public void setOnWebViewCallback(OnWebViewCallback callback) {
        mWebviewCallback = callback;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // With downloads turned off, the request is dropped and no message is shown.
        if (isUseDownload()) {
            Uri source = Uri.parse(url);

            // The name comes from the Content-Disposition header, falling back to the URL and the
            // MIME type.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);

            DownloadManager.Request request = new DownloadManager.Request(source);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(fileName);
            // Saved in the public Downloads folder under the guessed name, with a DownloadManager
            // notification shown while it runs and after it completes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);

            // The toast only reports that the download was queued, not that it finished.
            JKToastHelper.show(mContext, mContext.getString(R.string.main_downloading));
        }
    }

    public boolean isSyncCookie() {
        return mIsSyncCookie;
    }

    public void setIsSyncCookie(boolean isSyncCookie) {
        mIsSyncCookie = isSyncCookie;
    }

    public boolean isUseDownload() {
        return mIsUseDownload;
    }

    public void setIsUseDownload(boolean isUseDownload) {
        mIsUseDownload = isUseDownload;
    }

    public CustomWebChromeClient getCustomWebChromeClient() {
        return mCustomWebChromeClient;
    }

    public class CustomWebChromeClient extends WebChromeClient {
        /**
         * The request code for every chooser this class starts; the result arrives in the hosting
         * Activity's onActivityResult, not here.
         */
        public final static int INPUT_FILE_REQUEST_CODE = 1;

        private final static String TYPE_IMAGE = "image/*";

        /**
         * The pending callback from onShowFileChooser, which WebView waits on until it receives a
         * value or null.
         */
        private ValueCallback<Uri[]> mFilePathCallback;
        /**
         * The pending callback from the openFileChooser overloads, which take one Uri instead of
         * an array.
         */
        private ValueCallback<Uri> mUploadMessage;

        /**
         * Holds "file:" plus the absolute path of the temp file given to the camera app, and is
         * read back through getCameraPhotoPath.
         */
        private String mCameraPhotoPath;
        /**
         * This shadows the outer mContext, and the chooser code casts it to Activity, so it must
         * be one.
         */
        private Context mContext;

        public CustomWebChromeClient(Context context) {
            mContext = context;
        }

        public ValueCallback<Uri[]> getFilePathCallback() {
            return mFilePathCallback;
        }

        public ValueCallback<Uri> getUploadMessage() {
            return mUploadMessage;
        }

        public String getCameraPhotoPath() {
            return mCameraPhotoPath;
        }

        public void setFilePathCallback(ValueCallback<Uri[]> value) {
            mFilePathCallback = value;
        }

        public void setUploadMessage(ValueCallback<Uri> value) {
            mUploadMessage = value;
        }

        public void setCameraPhotoPath(String value) {
            mCameraPhotoPath = value;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Passes the WebView's own 0 to 100 progress value straight to the callback.
            if (mWebviewCallback != null) {
                mWebviewCallback.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The app dialog replaces WebView's default one. Returning true promises the dialog
            // will call result.confirm, which lets the page's alert() return.
            JKDialogHelper.newInstance(getContext()).alert(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // The first listener answers true to the page's confirm() through result.confirm, and
            // the second answers false through result.cancel.
            JKDialogHelper.newInstance(getContext()).alert(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            return true;
        }

        /**
         * Not an override: it starts a plain image pick with no camera option and stores the
         * callback for the result.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(TYPE_IMAGE);
            ((Activity) mContext).startActivityForResult(i, INPUT_FILE_REQUEST_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // An empty capture value is passed on; the three-argument version uses both strings
            // only in its log line.
            openFileChooser(uploadMsg, acceptType, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(getClass().getName(), "openFileChooser : " + acceptType + "/" + capture);

            // Replaces any earlier single-Uri callback without answering it.
            mUploadMessage = uploadMsg;
            imageChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            System.out.println("WebViewActivity A>5, OS Version : " + Build.VERSION.SDK_INT + "\t onSFC(WV,VCUB,FCP), n=3");

            // WebView keeps one pending file request, so the old callback is answered with null to
            // end that request before the new one is stored.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }

            mFilePathCallback = filePathCallback;
            imageChooser();
            // Returning true tells WebView the app will call filePathCallback later; the page's
            // accepted types are not consulted, and images are always offered.
            return true;
        }

        private void imageChooser() {
            // Camera capture intent, kept only if an app can handle it and the photo file was created
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On Android N and later the camera receives a content URI, so it also needs read and
            // write grants for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The photo file is prepared only when some app handles ACTION_IMAGE_CAPTURE.
            if (cameraIntent.resolveActivity(((Activity) mContext).getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    cameraIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    Log.e(getClass().getName(), "Unable to create Image File", ex);
                }

                if (photoFile != null) {
                    Uri cameraUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N, handing a file URI to another app makes startActivity
                        // throw, so the file is shared through the FileProvider authority instead.
                        cameraUri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.aldarix.gamejob.provider",
                                photoFile);
                    } else {
                        cameraUri = Uri.fromFile(photoFile);
                    }
                    // Records where the camera will write, with a file: prefix, so it can be read
                    // once the chooser returns.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                } else {
                    // Without a photo file the camera has nowhere to save, so only the gallery is
                    // offered.
                    cameraIntent = null;
                }
            }

            // Create the gallery intent
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType(TYPE_IMAGE);

            // Default Intent
            Intent[] defaultIntents = new Intent[0];

            // An empty array means the chooser lists only the handlers of the gallery intent.
            if (cameraIntent != null) {
                defaultIntents = new Intent[]{cameraIntent};
            }

            // Chooser of gallery & camera
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            // The gallery intent is the chooser's main target, and the camera intent is listed
            // beside it as an extra choice.
            chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, defaultIntents);

            ((Activity) mContext).startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
        }

        private File createImageFile() throws IOException {
            // Names look like JPEG_<date>_<time>_<random>.jpg, and the random part added by
            // createTempFile keeps two photos taken in the same second distinct.
            SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String imageFileName = "JPEG_" + timeStamp.format(new Date()) + "_";
            // The app's own directory for pictures on external storage.
            File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        }

    }

    public class CustomWebViewClient extends WebViewClient {
        private Context mContext;

        public CustomWebViewClient(Context context) {
            mContext = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is the only command matched case-sensitively; the toapp commands below compare
            // the lowercased URL.
            if (url.startsWith("toapp://ui")) {
                Uri uri = Uri.parse(url);
                String title = uri.getQueryParameter("title");
                if (title != null && title.length() > 0) {
                    if (mWebviewCallback != null) {
                        mWebviewCallback.onAction(ACTION_TYPE_CHANGE_TITLE, title);
                    }
                }

                String prevButtonAction = uri.getQueryParameter("prevButtonAction");
                if (prevButtonAction != null && prevButtonAction.length() > 0) {
                    if (mWebviewCallback != null) {
                        mWebviewCallback.onAction(ACTION_TYPE_PREVBUTTON_ACTION, prevButtonAction);
                    }
                }

                String btnX = uri.getQueryParameter("btnX");
                if (btnX != null && btnX.length() > 0) {
                    // Only show or hide, in any letter case, has an effect; other values are
                    // ignored.
                    if (btnX.toLowerCase().equals("show")) {
                        if (mWebviewCallback != null) {
                            mWebviewCallback.onAction(ACTION_TYPE_SHOW_BUTTON_X, null);
                        }
                    } else if (btnX.toLowerCase().equals("hide")) {
                        if (mWebviewCallback != null) {
                            mWebviewCallback.onAction(ACTION_TYPE_HIDE_BUTTON_X, null);
                        }
                    }
                }
                // Returning true keeps the WebView from trying to load the command URL itself.
                return true;
            } else if (url.toLowerCase().startsWith("toapp://closesub")) {
                if (mWebviewCallback != null) {
                    mWebviewCallback.onAction(ACTION_TYPE_CLOSE, null);
                }
                return true;
            } else if (url.toLowerCase().startsWith("toapp://login")) {
                if (mContext != null) {
                    // With no context the command is still consumed, and nothing happens.
                    NavigationManager.goLogin(mContext);
                }
                return true;
            } else if (url.toLowerCase().startsWith("toapp://logout")) {
                Uri uri = Uri.parse(url);
                String actionUrl = uri.getQueryParameter("url");

                // The logout runs and LOGOUT is reported before the follow-up url is examined.
                Login.logout(mContext);
                if (mWebviewCallback != null) {
                    mWebviewCallback.onAction(ACTION_TYPE_LOGOUT, null);
                }

                if (actionUrl != null && !shouldOverrideUrlLoading(view, actionUrl)) {
                    // With a callback the page waits for its logout answer (loadUrlAfterLogout).
                    if (mWebviewCallback != null) mUrlAfterLogout = actionUrl;
                    else view.loadUrl(actionUrl);
                }
                return true;
            } else if (url.toLowerCase().startsWith("toapp://gosub")) {
                if (mContext != null) {
                    Uri uri = Uri.parse(url);
                    String actionUrl = uri.getQueryParameter("url");
                    String title = uri.getQueryParameter("title");

                    String uitype = uri.getQueryParameter("uitype");
                    // A uitype of 99 with a non-empty url sends the url to another app. Otherwise
                    // the url opens in a pop-up web screen with the title, which may be null. A
                    // gosub with no url does nothing but is still consumed.
                    if (uitype != null && !TextUtils.isEmpty(uitype) && uitype.equals(UI_TYPE_OUT_LINK) && (actionUrl != null && !TextUtils.isEmpty(actionUrl))) {
                        actionView(actionUrl);
                        return true;
                    } else if (actionUrl != null && !TextUtils.isEmpty(actionUrl)) {
                        NavigationManager.goPopWebView(mContext, title, actionUrl);
                    }
                }
                return true;
            } else if (url.toLowerCase().startsWith("toapp://clearwebhistory")) {
                // Clears the back and forward list, so back navigation cannot return to earlier
                // pages.
                view.clearHistory();
                return true;
            } else if (url.toLowerCase().startsWith("toapp://social_regist")) {
                if (mWebviewCallback != null) {
                    Uri uri = Uri.parse(url);
                    // getQuery gives the whole decoded query string, which is passed on without
                    // parsing.
                    mWebviewCallback.onAction(ACTION_TYPE_SNS_AGREE, uri.getQuery());
                }
                return true;
            } else if (url.startsWith("tel:")) {
                // The tel, mail, message, web, link and market branches start another app without
                // returning, so each one reaches the super call at the end.
                actionDial(url);
            } else if (url.startsWith("mailto:")) {
                actionSendTo(url);
            } else if (url.startsWith("sms:") || url.startsWith("smsto:")) {
                actionSendTo(url);
            } else if (url.startsWith("web:")) {
                actionView(url.replace("web:", ""));
            } else if (url.startsWith("kakaolink:") || (url.startsWith("intent:") && url.indexOf("kakaolink:") > -1)) {
                String linkUrl = url;
                if (url.startsWith("intent:")) {
                    // Drops the intent: prefix so the rest is opened directly as an ACTION_VIEW
                    // URI.
                    linkUrl = url.replace("intent:", "");
                }
                actionView(linkUrl);
            } else if (url.startsWith("market:")) {
                actionView(url);
            } else {
                Uri uri = Uri.parse(url);
                String uitype = uri.getQueryParameter("uitype");
                // Any other URL with uitype=99 is consumed, and its url parameter, if present,
                // opens outside.
                if (uitype != null && !TextUtils.isEmpty(uitype) && uitype.equals(UI_TYPE_OUT_LINK)) {
                    String actionUrl = uri.getQueryParameter("url");
                    if (actionUrl != null && !TextUtils.isEmpty(actionUrl)) {
                        actionView(actionUrl);
                    }
                    return true;
                } else {
                    // A URL whose host is neither the NetworkManager domain, one of its
                    // subdomains, nor the second fixed host opens outside. When the domain is
                    // empty, isHostOf returns false, so every such URL opens outside.
                    if (!isHostOf(url, NetworkManager.newInstance(mContext).getDomain()) && !isHostOf(url, "admerce.co.kr")) { // webview의 도메인과 다르면 외부 브라우저 호출.
                        actionView(url);
                        return true;
                    }

                }
            }
            // Reached for pages this WebView should show and for the app-launch branches above;
            // the default returns false, letting the WebView load the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Forwarded after the default handling has run.
            if (mWebviewCallback != null) {
                mWebviewCallback.onWebPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mWebviewCallback != null) {
                mWebviewCallback.onWebPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Failures reach the same onWebReceivedError that postUrl uses for its own failures.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mWebviewCallback != null) {
                mWebviewCallback.onWebReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }

    private void actionDial(String url) {
        Intent dials = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        // Opens the dialer with the number filled in; the call itself is not placed.
        mContext.startActivity(dials);
    }

    private void actionSendTo(String url) {
        Uri sendToUri = Uri.parse(url);
        // SENDTO lets a mail or messaging app take the address from the URI and its scheme.
        Intent sendTos = new Intent(Intent.ACTION_SENDTO, sendToUri);
        mContext.startActivity(sendTos);
    }

    private boolean isHostOf(String url, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // A bare domain such as example.com parses with no host, so the domain string is then used
        // as given.
        String domainHost = Uri.parse(domain).getHost();
        if (TextUtils.isEmpty(domainHost)) {
            domainHost = domain;
        }
        host = host.toLowerCase();
        domainHost = domainHost.toLowerCase();
        return host.equals(domainHost) || host.endsWith("." + domainHost);
    }

    private void actionView(String url) {
        try {
            // Any failure, such as a URL no app can open, is caught, and the link is dropped
            // without a message.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(browserIntent);
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    private void animate(WebView view) {
        Animation inFromLeft = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
        view.startAnimation(inFromLeft);
    }

    /**
     * Receives page lifecycle events, errors from loads and from postUrl, and onAction codes from
     * toapp commands. Every call comes from a WebView callback or from onPostExecute, both on the
     * UI thread.
     */
    public interface OnWebViewCallback {
        void onProgressChanged(WebView view, int newProgress);

        void onWebPageStarted(WebView view, String url, Bitmap bmp);

        void onWebPageFinished(WebView view, String url);

        void onWebReceivedError(WebView view, int erroCode, String description, String failingUrl);

        void onAction(int action, Object obj);
    }
}
