/*
 * Computes an approximate Euclidean distance transform in place with a two-pass chamfer scan,
 * using 1 for edge neighbours and √2 for diagonals. Pixels equal to the comparator (1 when
 * isDilation, else 0) get distance 0. Every other pixel ends with its chamfer distance to the
 * nearest such pixel, or width + height if there is none. The input array is overwritten and
 * returned.
 */
package com.melletra.mobile.android_sdk.core.blur;

public class DistanceFunction {

    public static float[] distanceMap(float[] binArr, int width, boolean isDilation) {

        float comparator = (isDilation) ? (1f) : (0f);
        int height = binArr.length / width;
        float sqrt2 = (float) Math.sqrt(2);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = i * width + j;
                if (binArr[index] == comparator) {
                    binArr[index] = 0;
                } else {
                    // width + height acts as infinity: it exceeds any chamfer distance possible
                    // inside the image.
                    binArr[index] = width + height;

                    // The forward pass uses the already-finished up, left and up-left neighbours.
                    if (i > 0) binArr[index] = Math.min(binArr[index], binArr[i * width - width + j] + 1);
                    if (j > 0) binArr[index] = Math.min(binArr[index], binArr[i * width + j - 1] + 1);
                    if (i > 0 && j > 0)
                        binArr[index] = Math.min(binArr[index], binArr[i * width - width + j - 1] + sqrt2);

                }
            }
        }

        // The backward pass spreads distances from the down, right and down-right neighbours,
        // covering seeds that lie below or to the right.
        for (int i = height - 1; i >= 0; i--) {
            for (int j = width - 1; j >= 0; j--) {

                if ((i + 1 < height))
                    binArr[i * width + j] = Math.min(binArr[i * width + j], binArr[i * width + width + j] + 1);
                if ((j + 1 < width))
                    binArr[i * width + j] = Math.min(binArr[i * width + j], binArr[i * width + j + 1] + 1);
                if ((i + 1 < height) && (j + 1 < width))
                    binArr[i * width + j] = Math.min(binArr[i * width + j], binArr[i * width + width + j + 1] + sqrt2);

            }
        }

        return binArr;
    }

}
