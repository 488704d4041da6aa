/*
 * Registers the app's single notification channel on Android O (API 26) and later; on older
 * versions it does nothing. The channel id comes from a string resource and its visible name is
 * the app name, with default importance, green light, vibration and public lockscreen visibility.
 * Any exception during setup is printed and swallowed, so a caller is never told whether the
 * channel exists.
 */
package com.aldarix.gamejob.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.aldarix.gamejob.R;

/**
 * 알림 채널생성 기능 제공
 *
 */

public class AlramManager {

    public static void createChannelID(Context context) {
        try {
            // NotificationChannel and createNotificationChannel exist only from API 26, so the
            // whole setup sits behind this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 1. NotificationManager 생성하기
                NotificationManager manager = null;
                manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // 3. 알림 채널 생성하기
                    // 채널의 아이디와 이름을 설정합니다.
                    String id = context.getString(R.string.alram_channel_01);
                    String name = context.getString(R.string.app_name);
                    // Notifications must be posted with this same resource id to land in the
                    // channel; registering an id that already exists does not create a second
                    // channel.
                    NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);

                    // 채널에 다양한 정보 설정
                    // 불빛
                    mChannel.enableLights(true);
                    // 불빛의 색깔
                    mChannel.setLightColor(Color.GREEN);
                    // 진동
                    mChannel.enableVibration(true);
                    // 잠금화면 표시
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    // 4. 위에서 생성한 알림 채널을 NotificationManager 에 등록함
                    manager.createNotificationChannel(mChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
