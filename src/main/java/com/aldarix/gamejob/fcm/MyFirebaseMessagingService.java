/*
 * Handles Firebase Cloud Messaging events: a new token goes to AppsFlyer, is saved in Config and
 * may re-initialize NetworkManager, while each incoming data message becomes an FCMItem shown as a
 * notification. The push type doubles as the notification id and the PendingIntent request code,
 * so pushes of one type replace each other. Tapping the notification opens MainActivity with the
 * item as JSON, and after posting, NetworkManager is told the push arrived.
 */
package com.aldarix.gamejob.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.fcm.models.FCMItem;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.lib.type.JKServerTypeCode;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.AlramManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.MainActivity;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements MashUpCallback {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    public MyFirebaseMessagingService() {

    }

    /**
     * The token is handed to AppsFlyer and saved in Config before any server initialization, so
     * Initialize receives the same value Config now holds.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // 앱스플라이어에 언인스톨 추적용 토큰을 업데이트 해줍니다.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);

        //Config에 토근값 저장
        Config.setDeviceToken(this, token);

        //테스트 서버에서는 저장된 도메인이 없을 때만 초기화함.
        if (Config.SERVER_TYPE == JKServerTypeCode.Test) {
            String apiDomain = SharedPreferencesUtil.getSharedPreference(getApplicationContext(), "domain", "");
            // A null or empty stored domain counts as no domain, so only then does the Test server
            // re-initialize; every other server type re-initializes on each new token.
            if (apiDomain == null || apiDomain.equals("")) {
                NetworkManager.newInstance(this).Initialize(null, token, Config.DEVICE_INFO, SystemUtil.getHASH(this), 1);
            }
        } else {
            NetworkManager.newInstance(this).Initialize(null, token, Config.DEVICE_INFO, SystemUtil.getHASH(this), 1);
        }
    }

    /**
     * Only the data map drives the notification; the notification payload is merely logged. Any
     * exception, such as a data value that cannot fill an FCMItem field, is printed and swallowed,
     * so that push shows nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            JKLog.d(TAG, "From: " + remoteMessage.getFrom());

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                JKLog.d(TAG, "Message data payload: " + remoteMessage.getData());
            }
            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                JKLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            }
            Map<String, String> pushMap = remoteMessage.getData();

            //Appsflyer 에서 오는 푸시 제외
            if (pushMap.containsKey("af-uinstall-tracking")) {
                // Pushes carrying this AppsFlyer key end here, with no notification and no receive
                // check.
                return;
            }

            // The string map passes through JSONObject to a JSON string so Gson can fill FCMItem
            // by its SerializedName keys; r_type "3" becomes type 3, while a non-numeric r_type
            // makes Gson throw.
            JSONObject json = new JSONObject(pushMap);
            FCMItem pushData = new Gson().fromJson(json.toString(), FCMItem.class);

            AlramManager.createChannelID(this);
            sendNotification(pushData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String result, Object object) {

    }

    @Override
    public void onMashUpCallbackFail(int requestCode, int responseCode, String responseMessage) {

    }

    /**
     * Posts one notification on the alram_channel_01 channel, using the contents as text, big text
     * and ticker, then reports receipt to the server.
     */
    private void sendNotification(FCMItem fcmItem) {
        NotificationCompat.Builder notiBuilder = null;
        Bitmap bm = null;

        NotificationManager notiManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notiManager == null)
            return;

        bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_push);

        String channelId = getString(R.string.alram_channel_01);
        PendingIntent pending = getStartActivityIntent(this, fcmItem);
        int smallIconId = R.drawable.statusbar_icon;
        notiBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(smallIconId)
                .setContentTitle(fcmItem.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(fcmItem.getContents()))
                .setContentText(fcmItem.getContents())
                .setLargeIcon(bm)
                .setAutoCancel(true)
                .setTicker(fcmItem.getContents());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notiBuilder.setColor(ContextCompat.getColor(this, R.color.primary));
        }

        // DEFAULT_ALL turns on the default sound, vibration and lights.
        notiBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notiBuilder.setContentIntent(pending);

        //Notification Id는 Push Type으로 넣어줌.
        notiManager.notify(fcmItem.getType(), notiBuilder.build());

        //수신 체크
        try {
            // The receive check runs after notify, and its failure is caught so it cannot block
            // the posted notification.
            NetworkManager.newInstance(MyFirebaseMessagingService.this).PushReceiveCheck(fcmItem, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 푸쉬정보 메인에 전달
     */
    private PendingIntent getStartActivityIntent(Context context, FCMItem fcmItem) {
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top instead of stacking a new
        // one, and NEW_TASK is needed because a service, not an activity, starts it.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("app_push_data", new Gson().toJson(fcmItem)); // FCMItem JSON String
        intent.putExtra("isPush", true);
        // The request code equals the notification id; FLAG_CANCEL_CURRENT cancels any earlier
        // intent with that code, so only the newest push data of that type is delivered.
        return PendingIntent.getActivity(context, fcmItem.getType(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
