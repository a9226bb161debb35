/*
 * Static wrappers over android.util.Log that print only when DEBUG_MODE is set.
 */
package com.melletra.mobile.android_sdk.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * A simple class that allows logging which can be stopped in case or release
 */
public class Logger {

    /**
     * Base tag; the two-argument methods append their module name to it.
     */
    private static final String TAG = "melletraSDK_";

    // DEBUG MODE DISABLED IN RELEASE
    private static final boolean DEBUG_MODE = TextUtils.equals("release", "debug");

    // error
    public static void e(String message) {
        // DEBUG_MODE compares two different constant strings, so it is false and every method here
        // logs nothing.
        if (DEBUG_MODE)
            Log.e(TAG, message);
    }

    /**
     * The module is appended to the base tag, e.g. module "Camera" gives the tag
     * "melletraSDK_Camera".
     */
    public static void e(String module, String message) {
        if (DEBUG_MODE)
            Log.e(TAG + module, message);
    }

    // warning
    public static void w(String message) {
        if (DEBUG_MODE)
            Log.w(TAG, message);
    }

    public static void w(String module, String message) {
        if (DEBUG_MODE)
            Log.w(TAG + module, message);
    }

    // debug
    public static void d(String message) {

        if (DEBUG_MODE)
            Log.d(TAG, message);
    }

    public static void d(String module, String message) {
        if (DEBUG_MODE)
            Log.d(TAG + module, message);
    }

    // info
    public static void i(String message) {
        if (DEBUG_MODE)
            Log.i(TAG, message);
    }

    public static void i(String module, String message) {
        if (DEBUG_MODE)
            Log.i(TAG + module, message);
    }
}
