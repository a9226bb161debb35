package com.renvorio.android.enterprise.view;

import android.content.Context;
import android.widget.Toast;

/** The app's toast messages. */
public class MelletraToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
