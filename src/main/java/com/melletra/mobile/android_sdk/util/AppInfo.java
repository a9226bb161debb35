/*
 * Reads the running app's version name and code from the package manager into a simple holder,
 * shortening long names. It returns null when the package lookup fails.
 */
package com.melletra.mobile.android_sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInfo {

    private String versionName;
    private int versionCode;

    public AppInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public static AppInfo getMobileAppInfo(Context context) {
        String versionName;
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;

            // Names of 10 or more characters keep only their first 9, e.g. "1.2.3-beta-rc" becomes
            // "1.2.3-bet". Null or empty names pass through unchanged.
            if (!TextUtils.isEmpty(versionName) && versionName.length() >= 10) {
                versionName = versionName.substring(0, 9);
            }
            return new AppInfo(versionName, versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
