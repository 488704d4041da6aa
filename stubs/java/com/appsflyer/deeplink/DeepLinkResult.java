// Stand-in for the AppsFlyer attribution SDK: a deep-link lookup's result, found with its link or not found.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND }

    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public Status getStatus() {
        return deepLink == null ? Status.NOT_FOUND : Status.FOUND;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
