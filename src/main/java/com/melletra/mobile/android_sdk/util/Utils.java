package com.melletra.mobile.android_sdk.util;

import android.content.Context;

import java.util.UUID;

/**
 * Utils used by the module
 */
public class Utils {

    /**
     * Return the installation uuid, if uuid does not exist a new uuid will be created and saved
     * to shared preferences
     *
     * @param context method context
     * @return uuid
     */
    public static String getInstallUuid(Context context) {
        String uuid = SharedPreferencesHelper.getUuid(context);
        // A new random id is stored only when none exists. Later calls return the same value until
        // the app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesHelper.setUuid(context, uuid);
        }
        return uuid;
    }
}
