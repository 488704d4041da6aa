// Stand-in for the AppsFlyer attribution SDK: receives the result of the deep-link lookup.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
