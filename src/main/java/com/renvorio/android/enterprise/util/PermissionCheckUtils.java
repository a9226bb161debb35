package com.renvorio.android.enterprise.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.renvorio.android.enterprise.MainApplication;

/** Whether the app holds the camera and location permissions. */
public class PermissionCheckUtils {

    /** True when the app may use the camera. */
    public static boolean hasCameraPermission() {
        return isGranted(Manifest.permission.CAMERA);
    }

    /** True when the app may read the precise (GPS) location. */
    public static boolean hasGPSPermission() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static boolean isGranted(String permission) {
        return MainApplication.getAppContext() != null && ContextCompat.checkSelfPermission(
                MainApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
