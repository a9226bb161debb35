package com.renvorio.android.enterprise.util;

import android.util.Log;

import com.google.gson.Gson;

/** The app's debug log: plain messages, and objects as JSON. */
public class Logger {
    private static final String TAG = "Enterprise";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** A message under the caller's tag. */
    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void wtf(Object message) {
        Log.wtf(TAG, String.valueOf(message));
    }

    public static void json(Object object) {
        try {
            Log.d(TAG, new Gson().toJson(object));
        } catch (RuntimeException e) {
            Log.d(TAG, String.valueOf(object));
        }
    }
}
