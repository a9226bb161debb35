/*
 * Collects the grey values of the pixels on a straight line between two points, in order from
 * start to end with both ends included. It steps with integer error terms, so the count is max(dx,
 * dy) + 1.
 */
package com.melletra.mobile.android_sdk.core.blur;

import java.util.ArrayList;
import java.util.List;

public class Bresenham {

    /**
     * Bresenham's line algorithm.
     *
     * @param x0 start point
     * @param y0 start point
     * @param x1 end point
     * @param y1 end point
     * @return array of line image data
     */
    public static int[] findLine(byte[] imageData, int imageWidth, int x0, int y0, int x1, int y1) {

        List<Integer> pixels = new ArrayList<>();

        int dx = Math.abs(x1 - x0);
        int sx;

        if (x0 < x1) {
            sx = 1;
        } else {
            sx = -1;
        }

        int dy = Math.abs(y1 - y0);
        int sy;

        if (y0 < y1) {
            sy = 1;
        } else {
            sy = -1;
        }

        int err = dx - dy;

        int e2;

        while (true) {

            // The pixel is read as y * imageWidth + x with no bounds check, so both endpoints must
            // lie inside the image.
            pixels.add((imageData[y0 * imageWidth + x0] & 0xff));
            if (x0 == x1 && y0 == y1) {
                break;
            }

            e2 = 2 * err;

            // Both branches can fire in one step, giving a diagonal move. Example (0,0) to (3,1):
            // err starts at 2 and the path visits (0,0), (1,0), (2,1), (3,1).
            if (e2 > -dy) {
                err = err - dy;
                x0 = x0 + sx;
            }

            if (e2 < dx) {
                err = err + dx;
                y0 = y0 + sy;
            }

        }

        int[] capturedPixels = new int[pixels.size()];
        int index = 0;

        for (int itr : pixels) {
            capturedPixels[index++] = itr;
        }

        return capturedPixels;
    }

}
