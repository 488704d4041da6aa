// Stand-in for the AppsFlyer attribution SDK: the type of init's conversion listener (the app passes none).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
