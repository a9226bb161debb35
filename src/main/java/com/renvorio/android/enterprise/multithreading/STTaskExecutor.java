package com.renvorio.android.enterprise.multithreading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread (database and blocking calls, one at a time, in order) and back on the main thread. */
public class STTaskExecutor {

    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "st_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void executeOnDiskIO(Runnable runnable) {
        DISK_IO.execute(runnable);
    }

    /** Runs at once when called on the main thread, otherwise posts to it. */
    public void executeOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
