package com.melletra.mobile.android_sdk.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Hands each processed frame's result message back to its camera manager on the main thread, if it still lives. */
public class ProcessHandler<T extends CameraManager> extends Handler {

    private final WeakReference<T> managerRef;

    public ProcessHandler(T manager) {
        super(Looper.getMainLooper());
        managerRef = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        T manager = managerRef.get();
        if (manager != null) {
            manager.manageCamResult(msg);
        }
    }
}
