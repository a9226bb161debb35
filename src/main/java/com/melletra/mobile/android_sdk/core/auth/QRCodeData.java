/*
 * Extends BarcodeData with what a scan measured about the image: QR size, blur score, glare
 * proportion, corner points, crop offsets and two images. The values are plain fields filled
 * through setters, and setCropResult fills several of them at once from a CropResult.
 */
package com.melletra.mobile.android_sdk.core.auth;

import com.google.zxing.ResultPoint;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public class QRCodeData extends BarcodeData {
    private int QrSize;
    private float blurScore;
    private int[] cropOffsets;
    private SimpleImage baseImage;
    private SimpleImage cropImage;
    private ResultPoint[] corners;
    private float glareProportion;

    public int getQrSize() {
        return QrSize;
    }

    public void setQrSize(int qrSize) {
        QrSize = qrSize;
    }

    public ResultPoint[] getCorners() {
        return corners;
    }

    public void setCorners(ResultPoint[] corners) {
        this.corners = corners;
    }

    public float getBlurScore() {
        return blurScore;
    }

    public void setBlurScore(float blurScore) {
        this.blurScore = blurScore;
    }

    public int[] getCropOffsets() {
        return cropOffsets;
    }

    public void setCropOffsets(int[] cropOffsets) {
        this.cropOffsets = cropOffsets;
    }

    public SimpleImage getBaseImage() {
        return baseImage;
    }

    public void setBaseImage(SimpleImage baseImage) {
        this.baseImage = baseImage;
    }

    public SimpleImage getCropImage() {
        return cropImage;
    }

    public void setCropImage(SimpleImage cropImage) {
        this.cropImage = cropImage;
    }

    /**
     * A QR crop sets baseImage, corners and offsets; any other type sets only cropImage and
     * offsets, leaving the corners and base image as they were. Both branches overwrite
     * cropOffsets, so after two calls only the later crop's offsets remain, and a null argument
     * throws NullPointerException.
     */
    public void setCropResult(CropResult cropResult) {
        if(cropResult.getCropType() == CropResult.CropType.QR) {
            this.baseImage = cropResult.getCrop();
            this.corners = cropResult.getNewPatternCenters();
            this.cropOffsets = cropResult.getOffsets();
        } else {
            this.cropImage = cropResult.getCrop();
            this.cropOffsets = cropResult.getOffsets();
        }
    }

    public float getGlareProportion() {
        return glareProportion;
    }

    public void setGlareProportion(float glareProportion) {
        this.glareProportion = glareProportion;
    }
}
