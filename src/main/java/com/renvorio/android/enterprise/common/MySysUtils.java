package com.renvorio.android.enterprise.common;

import android.app.Activity;
import android.view.View;

import com.renvorio.android.enterprise.util.KeyBoardUtils;

/** Small helpers for a screen's system UI. */
public class MySysUtils {

    /** Puts the soft keyboard away before the screen switches to another page. */
    public static void switchKeyboard(Activity activity) {
        if (activity == null) return;
        View focused = activity.getCurrentFocus();
        KeyBoardUtils.hideKeyBoard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }
}
