package com.melletra.mobile.android_sdk.util;

import java.nio.ByteBuffer;

/**
 * Bridge to the native methods in the "st-native-lib" library.
 */
public class JniInterfacer {

    static {
        try {
            // A failed load is ignored here. Any native method called afterwards throws
            // UnsatisfiedLinkError instead.
            System.loadLibrary("st-native-lib");
        } catch (UnsatisfiedLinkError err) {
            //We did what we could
        }
    }

    /**
     * @param buffer    Buffer data
     * @param width     Buffer width
     * @param height    Buffer height
     * @param rowStride Row stride
     * @param output    Array where the data will be stored
     */
    public native boolean getYArray(ByteBuffer buffer, int width, int height, int rowStride, byte[] output);

    /**
     * @param luminance        Buffer
     * @param inWidth          Width of the buffer
     * @param inHeight         Height of the buffer
     * @param blurred          Result of the first blurr
     * @param decompWeighedMap Secondary result
     */
    public native boolean scaleAndExtractFromArray(byte[] luminance, int inWidth, int inHeight, int blurKernelSize, byte[] blurred, byte[] decompWeighedMap);

    /**
     * Same outputs as scaleAndExtractFromArray, but reads luminance from a ByteBuffer using the
     * given row stride.
     */
    public native boolean scaleAndExtractFromBuffer(ByteBuffer luminance, int inWidth, int inHeight, int inRowStride, int blurKernelSize, byte[] blurred, byte[] decompWeighedMap);

}
