/*
 * Blurs an 8-bit greyscale image with three box-blur passes whose widths boxesForGaussian derives
 * from r, approximating a Gaussian. doBlur widens bytes to ints and alternates between two
 * buffers, so the last pass always writes into blurred. Each boxBlur copies its source into its
 * target, runs the horizontal pass back into the source and the vertical pass into the target.
 * Averages come from a lookup table of rounded sum-over-width values instead of a division per
 * pixel.
 */
package com.melletra.mobile.android_sdk.core.blur;

// Gaussian blur approximated by three successive box blurs
public class BoxedGaussianBlurInt {

    public static int[] doBlur(final byte[] inputData, final int w, final int h, final double r) {
        final int[] boxes = boxesForGaussian(r,3);
        final int[] red = new int[inputData.length];
        final int[] blurred = new int[red.length];

        byte grayByte;
        for(int x = red.length-1; x >= 0; x--) {
            grayByte = inputData[x];
            // Masking with 0xff yields unsigned grey values 0..255, which keeps every window sum
            // inside the means table.
            red[x] = ((int) (grayByte)) & 0xff;
        }

        // The narrower widths come first, so equal first entries let the first two passes share
        // one table. Sigma 2 gives widths 3, 3, 5: radius 1 twice, then radius 2.
        if (boxes[0] == boxes[1]) {
            int r1 = (boxes[0]-1)/2;
            final int[] means = precomputeMeans(r1);
            boxBlur(red, blurred, w, h, r1, means);
            boxBlur(blurred, red, w, h, r1, means);
            int newBoxes = (boxes[2]-1)/2;
            boxBlur(red, blurred, w, h, newBoxes, precomputeMeans(newBoxes));
        } else {
            boxBlur(red, blurred, w, h, (boxes[0]-1)/2, precomputeMeans((boxes[0]-1)/2));
            int r1 = (boxes[1]-1)/2;
            final int[] means = precomputeMeans(r1);
            boxBlur(blurred, red, w, h, r1, means);
            boxBlur(red, blurred, w, h, r1, means);
        }
        return blurred;
    }

    private static int[] precomputeMeans(int r) {
        // A window of 2r+1 values of at most 255 sums to at most (2r+1)*255, so the table covers
        // every sum; for r 1 it has 766 entries and entry 300 is 100.
        final int[] result = new int[(r * 2 + 1) * 255 + 1];
        float iarr = (float)1/(r+r+1);
        for (int i = result.length - 1; i >= 0; i--) {
            result[i] = Math.round(i*iarr);
        }
        return result;
    }

    private static void boxBlur(final int[] scl, final int[] tcl, final int w, final int h, final int r, final int[] means) {
        System.arraycopy(scl, 0, tcl, 0, w * h);
        boxBlurHorizontal(tcl, scl, w, h, r, means);
        boxBlurVertical(scl, tcl, w, h, r, means);
    }


    private static void boxBlurHorizontal(final int[] red, final int[] target, final int w, final int h, final int r, final int[] medians) {
        int ti, li, ri;
        int fv, lv;
        int val;

        final int r1 = r+1;
        final int wm = w - 1;
        // The three loops emit r+1, w-2r-1 and r values, which add up to w when w is at least
        // 2r+1.
        final int div = w - r;
        int len = red.length;
        for(int i = 0; i < len; i+=w) {
            ti = i;
            li = ti;
            ri = ti + r;

            fv = red[ti];
            lv = red[ti + wm];
            // Positions left of the row are treated as copies of the first value, so the initial
            // sum counts it r+1 times.
            val = r1*fv;

            for(int j=0; j<r; j++) {
                val += red[ti + j];
            }

            for(int j=0; j<r1; j++) {
                val += red[ri++] - fv;
                target[ti++] = medians[val];
            }
            for(int j=r1, jr = (r1 + div)-r1; j<jr; j++){
                val += red[ri++] - red[li++];
                target[ti++] = medians[val];
            }
            for(int j=0; j<r; j++) {
                // Positions right of the row are treated as copies of the last value lv.
                val += lv - red[li++];
                target[ti++] = medians[val];
            }

        }
    }

    private static void boxBlurVertical(final int[] red, final int[] target, final int w, final int h, final int r, final int[] medians) {
        int ti, li, ri;
        int fv, lv;
        int val;
        int r1 = r+1;

        final int wr = w*r;
        // indexTailEnd / w is h-2r-1, the number of middle rows in each column, mirroring the
        // horizontal pass.
        final int indexTailEnd = w*(h-r-r1);
        final int wMax = w*(h-1);
        for(int i=w-1; i>=0; i--) {
            ti = i;
            li = ti;

            ri = ti + wr;

            fv = red[i];
            lv = red[i + wMax];
            val = r1 * fv;

            for(int j = 0; j < r; j++) {
                val += red[i + j * w];
            }

            for(int j=0, jEnd = r1; j<jEnd; j++) {
                val += red[ri] - fv;
                target[ti] = medians[val];
                ri += w;
                ti += w;
            }
            for(int j=r1, jr = r1+indexTailEnd/w; j<jr; j++){
                val += red[ri] - red[li];
                target[ti] = medians[val];
                li += w;
                ti += w;
                ri += w;
            }
            for(int j=0; j<r; j++) {
                val += lv - red[li];
                target[ti] = medians[val];
                li += w;
                ti += w;
            }
        }
    }

    private static int[] boxesForGaussian(double sigma, int n)  {
        if(sigma < 0.8) {
            throw new IllegalArgumentException("Sigma values below about 0.8 cannot be represented");
        }
        //squared ideal filter width, minus one
        double wIdeal = (12.0d * sigma * sigma) / n;

        double wl = Math.floor(Math.sqrt(wIdeal + 1.0d));
        if(wl % 2 == 0) {
            --wl;
        }
        double wu = wl + 2.0d;

        // m is how many of the n passes use the narrower width wl; the rest use wu. For sigma 2
        // and n 3, wl is 3, wu is 5 and m rounds from 1.5 to 2.
        long m = Math.round((12.0d * sigma * sigma - n * wl * wl - 4 * n * wl - 3 * n) / (-4.0d * wl - 4.0d));
        // we need m <= n and m >= 0
        if(m > n || m < 0L) {
            throw new RuntimeException("calculation of m has failed");
        }

        int[] sizes = new int[n];
        for(int i = 0; i < n; ++i) {
            sizes[i] = (int) (i < m ? wl : wu);
        }
        return sizes;
    }

}
