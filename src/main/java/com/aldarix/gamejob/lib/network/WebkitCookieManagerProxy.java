/*
 * Adapts the WebView cookie jar to the java.net cookie handler API, so HTTP traffic stores and
 * reads the same cookies a WebView sees. put copies Set-Cookie and Set-Cookie2 response values
 * into the platform CookieManager, keyed by the full request URI string. get reads them back as
 * one "Cookie" request header. The java.net CookieStore side is not backed, so getCookieStore
 * throws.
 */
package com.aldarix.gamejob.lib.network;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class ...... : WebkitCookieManagerProxy
 * Description .: android.webkit.CookieManager 를 CookieManager 에 매칭 해준다.
 */
public class WebkitCookieManagerProxy extends java.net.CookieManager {

    /**
     * Shared instance that getInstance creates on its first call, with no backing store and an
     * accept-all policy.
     */
    private static WebkitCookieManagerProxy mWebkietCookieManagerProxy;
    private android.webkit.CookieManager mWebkitCookieManager;

    public static WebkitCookieManagerProxy getInstance() {
        if (mWebkietCookieManagerProxy == null) {
            mWebkietCookieManagerProxy = new WebkitCookieManagerProxy(null, java.net.CookiePolicy.ACCEPT_ALL);
        }
        return mWebkietCookieManagerProxy;
    }

    public WebkitCookieManagerProxy()
    {
        this(null, null);
    }

    public WebkitCookieManagerProxy(java.net.CookieStore store,
                                    java.net.CookiePolicy policy)
    {
        super(store, policy);
        // Every instance writes to and reads from the single process-wide WebView cookie manager,
        // so cookies are shared across all instances.
        mWebkitCookieManager = android.webkit.CookieManager.getInstance();
    }

    @Override
    public void put(java.net.URI uri, Map<String, List<String>> responseHeaders) throws IOException
    {
        // Missing arguments make the call a silent no-op instead of an error, unlike get.
        if (uri == null || responseHeaders == null)
            return;

        String url = uri.toString();
        for (String headerKey : responseHeaders.keySet())
        {
            // Some header maps use a null key for the status line, so such entries are skipped
            // before equalsIgnoreCase.
            if (headerKey == null)
                continue;

            if (headerKey.equalsIgnoreCase("Set-Cookie2") ||
                    headerKey.equalsIgnoreCase("Set-Cookie"))
            {
                for (String headerValue : responseHeaders.get(headerKey))
                {
                    // Each header value is passed through unparsed, and the platform manager
                    // applies its own domain, path and expiry attributes.
                    mWebkitCookieManager.setCookie(url, headerValue);
                }
            }
        }
    }

    @Override
    public java.net.CookieStore getCookieStore()
    {
        // 지원하지 않음
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, List<String>> get(java.net.URI uri,
                                         Map<String, List<String>> requestHeaders) throws IOException
    {
        // Rejects null arguments with an unchecked exception even though the method declares
        // IOException.
        if (uri == null || requestHeaders == null)
            throw new IllegalArgumentException("Argument is null");

        String url = uri.toString();
        Map<String, List<String>> cookieMap = new java.util.HashMap<>();

        String cookie = mWebkitCookieManager.getCookie(url);
        // When no cookie is stored for the URL, the result is an empty map, and the caller's
        // request headers are never copied into it.
        if (cookie != null)
            cookieMap.put("Cookie", Collections.singletonList(cookie));

        return cookieMap;
    }
}
