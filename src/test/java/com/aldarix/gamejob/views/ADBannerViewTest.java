/*
 * Checks under Robolectric that a new ADBannerView's first child is a WebView that loads the ad
 * page with a non-empty akid header. It also checks that the view's WebViewClient keeps an ad-page
 * URL with a query inside the view, while web and market links go out as ACTION_VIEW intents
 * started from the activity.
 */
package com.aldarix.gamejob.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADBannerViewTest {
    private static final String AD = "https://app.careerboard.example/etc/advertisement/android-01";

    @Test
    public void bannerLoadsTheAdPageAndSendsOtherLinksToTheBrowser() {
        MainActivity main = AppDriver.start();
        WebView web = (WebView) new ADBannerView(main).getChildAt(0);
        assertEquals(AD, shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().get("akid").isEmpty());

        // The queue is cleared so the loop below reads only the intents that the link clicks
        // start.
        shadowOf(main).clearNextStartedActivities();
        // A false return means the WebView loads this URL itself, and no intent is started.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AD + "?page=2"));
        for (String link : new String[] {"https://m.careerboard.example/recruit/1001", "market://details?id=com.aldarix.gamejob"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            Intent i = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(link, i.getDataString());
        }
    }
}
