// Stand-in for the AppsFlyer attribution SDK (it fails to load under Robolectric): records and sends nothing; its
// deep-link lookup finds the link handed in by setDeepLink (once) or the stub.appsflyer.deeplink setting, else none.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static String deepLink;
    private DeepLinkListener deepLinkListener;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The link the next lookup finds; a started SDK looks it up at once, as a link found while the app runs. */
    public static void setDeepLink(String link) {
        deepLink = link;
        if (INSTANCE.started) INSTANCE.lookUpDeepLink();
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        return this;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void start(Context context) {
        started = true;
        lookUpDeepLink();
    }

    private void lookUpDeepLink() {
        String link = deepLink != null ? deepLink : System.getProperty("stub.appsflyer.deeplink");
        deepLink = null;
        if (deepLinkListener != null) deepLinkListener.onDeepLinking(new DeepLinkResult(link == null ? null : new DeepLink(link)));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
