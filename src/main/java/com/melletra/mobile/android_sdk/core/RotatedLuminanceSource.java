package com.melletra.mobile.android_sdk.core;

import com.google.zxing.LuminanceSource;

/**
 * Wraps a luminance plane in a re-laid-out copy so ZXing sees it with width and height swapped.
 * The constructor copies the input once through rotate90CCW. getRow and getMatrix then read from
 * that copy. rotateCounterClockwise applies the same re-layout again to the already rotated data.
 */
public class RotatedLuminanceSource extends LuminanceSource {

    private final byte[] luminances;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public RotatedLuminanceSource(int width, int height, byte[] yuvData) {
        // The reported size is swapped, so a 640x480 input is exposed as 480 wide and 640 high.
        super(height, width);
        this.left = 0;
        this.top = 0;
        this.dataWidth = height;
        this.dataHeight = width;
        this.luminances = rotate90CCW(width, height, yuvData);
    }

    // Callers take ownership of the returned row, so we just create a new byte[] if no row was passed
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at y*dataWidth in the rotated buffer, since left and top are always 0.
        System.arraycopy(luminances, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // Because the constructor always sets full size and zero offsets, this branch always
        // returns the internal array itself rather than a copy.
        if (width == dataWidth && height == dataHeight) {
            return luminances;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;
        if (width == dataWidth) {
            System.arraycopy(luminances, inputOffset, matrix, 0, area);
            return matrix;
        }
        byte[] yuv = luminances;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    /**
     * Output row x holds input column x, read from the bottom input row up to the top. The result
     * is height bytes wide and width rows tall, and it needs original to hold at least
     * width*height bytes.
     */
    private byte[] rotate90CCW(int width, int height, byte[] original) {
        // width = old width
        byte[] rotated = new byte[width * height];
        for (int x = 0; x < width; x++) {
            int xpos = x * height;
            for (int y = 0; y < height; y++) {
                rotated[(xpos) + y] = original[(height - 1 - y) * width + x];
            }
        }

        return rotated;

    }





    public boolean isRotateSupported() {
        return true;
    }

    @Override
    public LuminanceSource rotateCounterClockwise() {
        // dataWidth and dataHeight describe the rotated buffer, so the new source treats it as its
        // unrotated input.
        return new RotatedLuminanceSource(dataWidth, dataHeight, luminances);
    }

    @Override
    public LuminanceSource rotateCounterClockwise45() {
        return super.rotateCounterClockwise45();
    }


}
