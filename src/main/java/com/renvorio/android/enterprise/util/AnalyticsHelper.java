package com.renvorio.android.enterprise.util;

import android.app.Activity;

import com.amplitude.api.Amplitude;

/** Reports which screen the user opened, as an Amplitude event. */
public class AnalyticsHelper {

    public static void reportScreenView(Activity activity, String screenName) {
        Amplitude.getInstance().logEvent("screen_view_" + screenName);
    }
}
