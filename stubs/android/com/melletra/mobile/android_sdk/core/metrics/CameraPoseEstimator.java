// Stand-in: the vendor SDK's CameraPoseEstimator (estimates the camera's angle to a code from its corners and the
// camera's calibration, natively); here an estimator that estimates nothing.
package com.melletra.mobile.android_sdk.core.metrics;

import com.melletra.mobile.android_sdk.core.FPoint;

public class CameraPoseEstimator {

    public CameraPoseEstimator() {
    }

    public CameraPoseEstimator(float[] calibrationMatrix) {
    }

    /** No pose: null. */
    public PoseInfo computeAngle(String message, FPoint[] corners, int codeSize, int cellSizeInPixels,
                                 int imageWidth, int imageHeight) {
        return null;
    }
}
