package com.renvorio.android.enterprise;

import com.renvorio.android.enterprise.base.BaseActivity;
import com.melletra.mobile.android_api.model.QA.User;

/** The main screen after login. */
public class MainActivity extends BaseActivity {

    public boolean isNeedMembershipRedDot;

    public void initialiseUser(User user) {
        MainApplication.user = user;
    }
}
