/*
 * Runs location work on its own looper thread. Once the looper is ready, it creates a handler and
 * the location manager. After that, getLocation reads the latest fix directly, while resume and
 * pause requests are posted to run on the looper. Before the looper is prepared, getLocation
 * returns null and the other calls do nothing.
 */
package com.melletra.mobile.android_sdk.threading;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.melletra.mobile.android_sdk.util.managers.StLocationManager;

public class LocationHandlerThread extends HandlerThread {

    /**
     * Static, so one lock is shared by every instance of this class.
     */
    private static final Object OBJ_LOCK = new Object();
    private final Context context;
    private Handler mHandler;
    private StLocationManager stLocationManager;

    public LocationHandlerThread(Context context, String threadName, int priority) {
        super(threadName, priority);
        this.context = context;
    }

    //Make sure Looper is ready, initialize your handler here
    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        mHandler = new Handler(getLooper());
        // The manager is assigned after mHandler, so a non-null manager seen by the other methods
        // also means the handler already exists.
        synchronized (OBJ_LOCK) {
            stLocationManager = new StLocationManager(context);
        }
    }

    public Location getLocation() {
        synchronized (OBJ_LOCK) {
            if (stLocationManager != null)
                return stLocationManager.getLatestLocation();
            return null;
        }
    }

    public void resumeLocationUpdates() {
        synchronized (OBJ_LOCK) {
            if (stLocationManager != null) mHandler.post(() -> stLocationManager.resumeLocationUpdates());
        }
    }

    public synchronized void pauseLocationUpdates() {
        if (stLocationManager != null) mHandler.post(() -> stLocationManager.pauseLocationUpdates());
    }

}
