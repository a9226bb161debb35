package com.renvorio.android.enterprise.util;

import android.app.Activity;
import android.view.Window;

/** Window settings shared by the full-screen activities. */
public class CommonUi {
    private final Activity activity;

    public CommonUi(Activity activity) {
        this.activity = activity;
    }

    public void setNoTitle() {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
