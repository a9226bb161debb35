package com.renvorio.android.enterprise.util;

import com.google.gson.Gson;
import com.renvorio.android.enterprise.model.NextUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Network helpers shared by the API callers. */
public class NetworkUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /** Reads the {@code limit} and {@code offset} query values of a paginated API's {@code next} link (null when absent). */
    public static NextUrl parseUrl(String url) {
        String limit = null;
        String offset = null;
        int query = url == null ? -1 : url.indexOf('?');
        if (query >= 0) {
            for (String pair : url.substring(query + 1).split("[&#]")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (name.equals("limit")) {
                    limit = value;
                } else if (name.equals("offset")) {
                    offset = value;
                }
            }
        }
        return new NextUrl(limit, offset);
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
