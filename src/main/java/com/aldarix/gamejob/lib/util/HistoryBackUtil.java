package com.aldarix.gamejob.lib.util;

import android.app.Activity;
import android.widget.Toast;

import com.aldarix.gamejob.R;

/**
 * Class ...... : HistoryBackUtil
 * Description .: back 버튼 두번 클릭시 종료
 */
public class HistoryBackUtil {

    /**
     * State is static, so one timer and one toast are shared across every Activity that calls
     * this.
     */
    private static Toast mToast;
    private static long  mHistoryBackTime;
    private static boolean mIsHistoryBack;

    /**
     * mIsHistoryBack = back버튼 최초 눌렀을 경우 true로 바꿔준다.
     * mHistoryBackTime = 최초로 눌렀던 시간 저장
     * mHistoryBackTime + 2000 이내에 다시 누르면 true 반환 (앱 종료)
     */
    public static boolean onBackPressed(Activity activity)
    {
        // Example: first press at t=10000 ms; a second press at 11500 returns true, while one at
        // 12100 shows the toast again and restarts the window.
        if (mIsHistoryBack && mHistoryBackTime != 0 && (System.currentTimeMillis() - mHistoryBackTime) < 2000)
        {
            // Cleared so the next press after returning true starts a fresh two-press cycle.
            HistoryBackUtil.resetHistoryBack();
            if (mToast != null)
                mToast.cancel();
            return true;
        }

        mToast = Toast.makeText(activity,
                                activity.getString(R.string.toast_quit),
                                Toast.LENGTH_SHORT);
        mToast.show();

        mIsHistoryBack = true;
        mHistoryBackTime = System.currentTimeMillis();
        return false;
    }

    public static void resetHistoryBack()
    {
        mIsHistoryBack = false;
        mHistoryBackTime = 0;
    }
}
