package com.renvorio.android.enterprise.util;

import android.view.View;

/** Opens and closes the detail sections of a result page. */
public class ViewUtil {

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
