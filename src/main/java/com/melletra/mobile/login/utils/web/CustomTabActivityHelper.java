package com.melletra.mobile.login.utils.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a URL in a Custom Tab when a browser that supports Custom Tabs is installed, and hands it
 * to a {@link CustomTabFallback} (or a plain ACTION_VIEW intent) otherwise.
 */
public class CustomTabActivityHelper {

    private CustomTabActivityHelper() {
    }

    /**
     * Opens the URL in a Custom Tab if possible, otherwise falls back.
     *
     * @param context          the context that launches the tab
     * @param customTabsIntent the CustomTabsIntent to launch
     * @param uri              the Uri to open
     * @param fallback         called when no browser supports Custom Tabs; may be null
     */
    public static void openCustomTab(Context context,
                                     CustomTabsIntent customTabsIntent,
                                     Uri uri,
                                     CustomTabFallback fallback) {
        if (context == null) {
            return;
        }
        String packageName = CustomTabsClient.getPackageName(context, null);

        if (packageName == null) {
            // No browser that supports Custom Tabs: open the URL some other way
            if (fallback != null) {
                fallback.openUri(context, uri);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(context, uri);
        }
    }

    /**
     * To be used as a fallback to open the Uri when Custom Tabs is not available.
     */
    public interface CustomTabFallback {
        /**
         * @param context the context that can be used to open the Uri
         * @param uri     the uri to be opened by the fallback
         */
        void openUri(Context context, Uri uri);
    }
}
