/*
 * Builds a header map in which the app id and install id are required and the token is optional.
 * Each overload first runs checkParams, which throws on a null id before any map exists. It then
 * puts both ids and, when a token is present, an Authorization value made of JWT, a space and the
 * token.
 */
package com.melletra.mobile.android_sdk.network;

import java.util.HashMap;
import java.util.Map;

public class HeaderHelper {

    private static final String APP = "x-melletra-app";
    private static final String INSTALL_ID = "x-melletra-install-id";
    private static final String JWT = "Authorization";

    public interface HeaderInterface {
        String getAppId();
        String getInstallId();
        String getToken();
    }

    public static Map<String, String> getHeaderMap(HeaderInterface headerInterface) {
        // Each getter is called again to fill the map, so this null check covers only the first
        // read of each id.
        checkParams(headerInterface.getAppId(), headerInterface.getInstallId());

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(APP, headerInterface.getAppId());
        headerMap.put(INSTALL_ID, headerInterface.getInstallId());
        if (headerInterface.getToken() != null) {
            headerMap.put(JWT, "JWT " + headerInterface.getToken());
        }

        return headerMap;
    }

    public static Map<String, String> getHeaderMap(String appId, String installId, String token) {
        checkParams(appId, installId);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(APP, appId);
        headerMap.put(INSTALL_ID, installId);
        if (token != null) {
            headerMap.put(JWT, "JWT " + token);
        }

        return headerMap;
    }

    /**
     * Passes a null token, so the map holds the two id headers and no Authorization entry.
     */
    public static Map<String, String> getHeaderMap(String appId, String installId) {
        return getHeaderMap(appId, installId, null);
    }

    private static void checkParams(String appId, String installId) {
        if (appId == null) {
            throw new RuntimeException("Argument 'appId' can't be 'null'");
        }
        if (installId == null) {
            throw new RuntimeException("Argument 'installId' can't be 'null'");
        }
    }

}
