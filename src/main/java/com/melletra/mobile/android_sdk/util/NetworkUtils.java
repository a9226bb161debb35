package com.melletra.mobile.android_sdk.util;

import android.content.Context;
import android.provider.Settings;

/** The phone's network state, as the SDK's checks read it. */
public class NetworkUtils {

    /** Whether the phone is in flight (airplane) mode: then no network provider can give a location. */
    public static boolean inFlightMode(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
