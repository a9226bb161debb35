/*
 * Names four camera pose states, from uncalibrated to camera provided.
 */
package com.melletra.mobile.android_sdk.def;

public enum CameraPoseSetup {
    UNCALIBRATED,
    BASIC_CALIBRATION,
    REFINED_CALIBRATION,
    CAMERA_PROVIDED
}
