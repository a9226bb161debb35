package com.melletra.mobile.android_sdk.core;

/** A point in image coordinates (pixels, as floats). */
public class FPoint {
    private final float x;
    private final float y;

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
