package com.renvorio.android.enterprise.util;

import com.google.gson.Gson;

/** Network helpers shared by the API callers. */
public class NetworkUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
