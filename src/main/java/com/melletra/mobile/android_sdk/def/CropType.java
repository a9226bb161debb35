/*
 * Names the two crop targets: FP and CARRIER.
 */
package com.melletra.mobile.android_sdk.def;

public enum CropType {
    FP,
    CARRIER
}
