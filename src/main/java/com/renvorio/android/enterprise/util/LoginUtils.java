package com.renvorio.android.enterprise.util;

import android.app.Activity;
import android.content.Intent;

import com.renvorio.android.enterprise.Constants;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.melletra.mobile.common.actions.Actions;
import com.melletra.mobile.common.actions.LibActivities;

/** Hands the user over to the login library, with the app's splash, logo and API address. */
public class LoginUtils {

    public void callUpLoginPage(Activity activity) {
        Intent intent = Actions.INSTANCE.openLoginIntent(activity)
                .putExtra(LibActivities.Login.EXTRA_SPLASH_LAYOUT, R.layout.activity_splash)
                .putExtra(LibActivities.Login.EXTRA_LOGIN_LOGO, R.drawable.login_logo)
                .putExtra(LibActivities.Login.EXTRA_BASE_URL, SharedPreferencesHelper.getDomain())
                .putExtra(LibActivities.Login.EXTRA_WIPE_TOKEN, Constants.INSTANCE.getNeedLogin())
                .putExtra(LibActivities.Login.EXTRA_RESTORE_COMPANY, SharedPreferencesHelper.getLogoutFromSwitchCompany());
        activity.startActivity(intent);
        activity.finish();
    }
}
