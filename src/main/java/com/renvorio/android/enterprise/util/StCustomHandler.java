package com.renvorio.android.enterprise.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler for a screen's delayed steps; it drops them once the screen's activity is gone. */
public class StCustomHandler extends Handler {

    private final WeakReference<Activity> activity;

    public StCustomHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity a = activity.get();
        if (a != null && !a.isFinishing() && !a.isDestroyed()) {
            super.dispatchMessage(msg);
        }
    }
}
