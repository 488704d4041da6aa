/*
 * Wraps android.util.Log with default tags and adds a timing helper that reports the milliseconds
 * elapsed between calls. The info, warning and error overloads forward to Log, and the Throwable
 * overloads first turn the stack trace into text. Debug output, including the timing messages from
 * p, passes through the two-argument d, whose body is empty.
 */
package com.aldarix.gamejob.lib.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Class ...... : JKLog
 * Description .. :
 * default tag = "ALDARIX"
 * p 이전 호출 이후 경과 시간을 보여준다.
 */
public class JKLog {
    // Tag
    private static final String PE_COMMON_TAG = "ALDARIX";
    private static final String PE_ERROR_TAG  = PE_COMMON_TAG + "_ERROR";

    // Time
    private static long mStartM;
    static {
        // The timer starts when the class is first loaded, so the first p reports the time since
        // then unless resetP ran first.
        mStartM = System.currentTimeMillis();
    }

    // Log Function
    public static void i(String tag, String aLog) {
        Log.i(tag, aLog);
    }

    public static void w(String tag, String aLog) {
        Log.w(tag, aLog);
    }

    public static void e(String tag, String aLog) {
        Log.e(tag, aLog);
    }

    public static void resetP()
    {
        mStartM = System.currentTimeMillis();
    }

    public static void p(String aLog)
    {
        long cM = System.currentTimeMillis();
        // With mStartM at 1000 and the clock at 1250, this builds "250:msg", and mStartM then
        // becomes 1250 for the next call.
        String msg = (cM - mStartM) + ":" + aLog;
        JKLog.d(PE_COMMON_TAG + "_PERF", msg);
        mStartM = cM;
    }

    public static void d(String aLog) {
        JKLog.d(PE_COMMON_TAG, aLog);
    }

    // 디버그 로그는 출력하지 않는다.
    public static void d(String tag, String aLog) {
    }

    public static void i(String aLog) {
        JKLog.i(PE_COMMON_TAG, aLog);
    }

    public static void w(String aLog) {
        JKLog.w(PE_COMMON_TAG, aLog);
    }

    /**
     * Logs the stack trace at error level under the common tag, not at warning level.
     */
    public static void w(Throwable aThrowable) {
        JKLog.e(PE_COMMON_TAG, JKLog.getExceptionMessage(aThrowable));
    }

    public static void e(String aLog) {
        JKLog.e(PE_ERROR_TAG, aLog);
    }

    public static void e(String tag, Throwable aThrowable) {
        JKLog.e(tag, JKLog.getExceptionMessage(aThrowable));
    }

    public static void e(Throwable aThrowable) {
        JKLog.e(PE_ERROR_TAG, JKLog.getExceptionMessage(aThrowable));
    }

    public static String getExceptionMessage(Throwable aThrowable) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);

        // Prints the full stack trace, causes included, into an in-memory buffer, and toString
        // decodes it with the platform default charset.
        aThrowable.printStackTrace(ps);

        return baos.toString();
    }
}
