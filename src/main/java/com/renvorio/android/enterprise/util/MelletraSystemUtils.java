package com.renvorio.android.enterprise.util;

import android.app.Activity;
import android.content.Context;

import com.renvorio.android.enterprise.BuildConfig;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.melletra.mobile.android_sdk.util.DeviceInfo;

/** The popups for an expired session and a network failure, and facts about the device and the app. */
public class MelletraSystemUtils {

    public interface NetworkPopupCb {
        void onDismissed();
    }

    /** The session has expired: the tokens are dropped and the user goes back to the login page. */
    public static void logoutPopup(Context context) {
        PopDialog.showNonCancellableDialog(context, context.getString(R.string.session_expired_title),
                context.getString(R.string.session_expired_msg), (dialog, which) -> {
                    SharedPreferencesHelper.removeAllTokens();
                    if (context instanceof Activity) {
                        new LoginUtils().callUpLoginPage((Activity) context);
                    }
                });
    }

    public static void networkIssuePopup(Context context, NetworkPopupCb callback) {
        PopDialog.showNonCancellableDialog(context, context.getString(R.string.network_issue_title),
                context.getString(R.string.network_issue_msg), (dialog, which) -> {
                    if (callback != null) {
                        callback.onDismissed();
                    }
                });
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public static String getVersionName() {
        return "V" + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ")";
    }

    public static int getDefautDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDefautDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
