/*
 * Abstract parcelable settings type that supplies a version number plus the manager and camera
 * configurations the scan engine reads.
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcelable;

/**
 * Base class for SDK settings.
 */
public abstract class ScanEngineParameters implements Parcelable {

    public abstract int getVersion();

    public abstract ManagerConfig getManagerConfig();

    public abstract CameraConfig getCameraConfig();
}
