/*
 * Drives the messaging service directly and checks what it posts and what it reports. Both tests
 * start the app through AppDriver first. Each builds data messages from key and value pairs and
 * reads the notification the shadow manager holds. It then replays the notification's tap intent
 * on MainActivity through onNewIntent to see which screen it starts. Device tokens and receipts
 * come from background network calls, so they are checked by polling the arrays in
 * StubServer.data().
 */
package com.aldarix.gamejob.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.aldarix.gamejob.ui.guininfo.Act_GuinInfo;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own service and notification
     * manager.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void freshProcess() { AppDriver.freshProcess(); }

    /**
     * Returns the first object in the named array whose key equals value and, when key2 is given,
     * whose key2 also equals value2. Values compare as strings, so isOpen is matched as "false" or
     * "true". Returns null when none match.
     */
    private static JsonObject find(String list, String key, String value, String key2, String value2) {
        for (JsonElement e : StubServer.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value) && (key2 == null || o.get(key2).getAsString().equals(value2))) return o;
        }
        return null;
    }

    /**
     * Arguments alternate key and value, so an odd count would index past the end. Returns the
     * first notification the manager holds, or null when none is posted.
     */
    private Notification push(String... kv) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("sender");
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        service.onMessageReceived(b.build());
        return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void tokenAndPushAreReportedAndTheTapOpensThePosting() {
        MainActivity main = AppDriver.start();
        // The nanoTime suffixes make the token and campaign key unique, so records left by other
        // tests cannot satisfy the lookups.
        String token = "tok" + System.nanoTime(), key = "c" + System.nanoTime();
        service.onNewToken(token);
        AppDriver.idleUntil(() -> find("devices", "DeviceToken", token, null, null) != null);

        // With r_type 2 the notification is posted under id 2. Its tap leads to Act_GuinInfo,
        // carrying r_gi_no, r_popup_title and r_company as gino, title and company.
        Notification n = push("r_type", "2", "r_title", "새 공고", "r_contents", "전투 기획자 모집", "r_gi_no", "1003",
                "r_popup_title", "전투 기획자", "r_company", "corp02", "r_campaignKey", key, "r_eventNo", "7", "r_appDiv", "1");
        assertEquals(n, shadowOf(nm).getNotification(2));
        assertEquals("새 공고", shadowOf(n).getContentTitle());
        assertEquals("전투 기획자 모집", shadowOf(n).getContentText());
        assertEquals(service.getString(R.string.alram_channel_01), n.getChannelId());
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // On arrival, the receipt for the campaign key is recorded as unopened and tied to the
        // token reported above.
        AppDriver.idleUntil(() -> find("pushReceipts", "cKey", key, "isOpen", "false") != null);
        assertEquals(token, find("pushReceipts", "cKey", key, null, null).get("token").getAsString());

        // The tap targets MainActivity, not the detail screen. The saved intent is handed to
        // onNewIntent, and the test checks what MainActivity starts next. Clearing first drops the
        // launches made during start().
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_GuinInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("gino", 0));
        assertEquals("전투 기획자", detail.getStringExtra("title"));
        assertEquals("corp02", detail.getStringExtra("company"));
        // Handling the tap flips the same receipt's isOpen to true.
        AppDriver.idleUntil(() -> find("pushReceipts", "cKey", key, "isOpen", "true") != null);
    }

    @Test
    public void webPushOpensThePopupAndBadPushesAreDropped() {
        MainActivity main = AppDriver.start();
        // A message with the af-uinstall-tracking key posts nothing even with a numeric type, and
        // a non-numeric r_type posts nothing either.
        assertNull(push("af-uinstall-tracking", "1", "r_type", "1", "r_title", "x"));
        assertNull(push("r_type", "event", "r_title", "x"));
        // r_type 1 posts under id 1, and its tap opens the common web view with r_linkUrl as url
        // and r_title as title.
        Notification n = push("r_type", "1", "r_title", "이벤트", "r_linkUrl", "https://m.careerboard.example/event");
        assertEquals(n, shadowOf(nm).getNotification(1));
        shadowOf(main).clearNextStartedActivities();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(n.contentIntent).getSavedIntent());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_CommonWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.careerboard.example/event", web.getStringExtra("url"));
        assertEquals("이벤트", web.getStringExtra("title"));

        n = push("r_type", "0", "r_title", "링크 없음");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(n.contentIntent).getSavedIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
