// Stand-in for the AppsFlyer attribution SDK (it fails to load under Robolectric): records and sends nothing.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
