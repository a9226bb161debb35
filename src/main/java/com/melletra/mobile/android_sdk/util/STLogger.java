package com.melletra.mobile.android_sdk.util;

import android.util.Log;

/**
 * Melletra logger class for fatal errors, which are handed to an optional interceptor,
 * with special attention to thread safety
 */
public class STLogger {
    /**
     * Read and written only inside synchronized static methods, so every access holds the class
     * lock.
     */
    private static Interceptor sInterceptor = null;

    private STLogger() {
        // Not instantiable
    }

    public static synchronized void setInterceptor(Interceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static synchronized void restoreDefaultSetting() {
        sInterceptor = null;
    }

    /**
     * The callback runs while the class lock is held. A slow interceptor therefore blocks other
     * wtf calls and setInterceptor.
     */
    private static synchronized void intercept(String tag, String msg, String stackTrace, String logString) {
        Interceptor interceptor = sInterceptor;
        if (interceptor == null) {
            return;
        }
        // Cleared during the callback. A wtf call from inside onIntercept re-enters the lock on
        // the same thread, finds null and returns instead of recursing.
        sInterceptor = null;
        interceptor.onIntercept(tag, msg, stackTrace, logString);
        // This overwrites any interceptor the callback set or cleared. If onIntercept throws, this
        // line is skipped and the interceptor stays cleared.
        sInterceptor = interceptor;
    }

    /**
     * What a Terrible Failure: Report a condition that should never happen.
     *
     * @param tag Used to identify the source of a log message.
     * @param msg The message you would like logged.
     */
    public static void wtf(String tag, String msg) {
        // Passes no stack trace, so the formatted string ends in the text "null".
        intercept(tag, msg, null, format(tag, msg, null));
    }

    /**
     * What a Terrible Failure: Report a condition that should never happen.
     *
     * @param tag Used to identify the source of a log message.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void wtf(String tag, String msg, Throwable tr) {
        String stacktrace = getStackString(tr);
        intercept(tag, msg, stacktrace, format(tag, msg, stacktrace));
    }

    /**
     * The message is null here and appears as "null" in the formatted string.
     */
    public static void wtf(String tag, Throwable tr) {
        String stacktrace = getStackString(tr);
        intercept(tag, null, stacktrace, format(tag, null, stacktrace));
    }

    private static String getStackString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    private static String format(String tag, String msg, String stackTrace) {
        // For example, tag "Cam", message "x" and no trace give "Cam\nx\nnull".
        return String.format("%s\n%s\n%s", tag, msg, stackTrace);
    }

    /**
     * Interceptor interface for intercepting messages logged inside
     * {@link STLogger}
     */
    public interface Interceptor {
        /**
         * logging interception callback, typical implementation may simply nullity-check the string argument
         * and record a flag, while the actual expensive logging, processing and/or delivery operations occur
         * in background thread to optimise performance
         *
         * @param tag         tag
         * @param msg         message
         * @param stackTrace  {@code null} if stacktrace is not available
         * @param logcatValue value equivalent to standard logcat output
         */
        void onIntercept(String tag, String msg, String stackTrace, String logcatValue);
    }
}
