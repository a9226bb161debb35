/*
 * Scores sharpness over square patches around candidate points rather than along lines. testBlur
 * clips a square of side 2*effectiveRad at each candidate to the image through testSize and packs
 * the clipped patches row by row into one byte array. It scores that pooled array with
 * getSharpnessScore and reports blur when the score is below threshold. Both scorers find the 10%
 * levels from the bottom and top of a 256-bin histogram and count pixels in the narrowed mid-tone
 * band. getSharpnessScoreWithBinarization also masks dark regions using two distance maps from
 * DistanceFunction.
 */
package com.melletra.mobile.android_sdk.core.blur;

import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

import java.util.ArrayList;

public class BlurDetector2D {

    public static BlurData testBlur(byte[] preImage, int preImageSize,
                                    ArrayList<SecureGraphicProcessor.Candidate> candidates, int effectiveRad,
                                    float threshold) {

        int dataArrSize = 0;

        // The image is read as row-major with preImageSize as the row width.
        int preImageHeight = preImage.length / preImageSize;
        int[][] sub = new int[candidates.size()][4];


        for (int i = 0; i < candidates.size(); i++) {

            // Offsetting by effectiveRad centres the square on the candidate point.
            int x = candidates.get(i).getPoint().x - effectiveRad;
            int y = candidates.get(i).getPoint().y - effectiveRad;
            int size = 2 * effectiveRad;
            sub[i] = testSize(preImageSize, preImageHeight, x, y, size, size);
            dataArrSize += (sub[i][2] * sub[i][3]);

        }

        byte[] subImage = new byte[dataArrSize];

        int cur = 0;

        for (int[] area : sub) {
            for (int i = 0; i < area[3]; i++) {
                // Rows from all patches are packed back to back, so subImage keeps no row
                // structure; getSharpnessScore only uses its histogram.
                System.arraycopy(preImage, preImageSize * (area[1] + i) + area[0], subImage, cur, area[2]);
                cur += area[2];
            }
        }

        float blurScore = 0;

        blurScore += getSharpnessScore(subImage);

        if (blurScore < threshold) {
            return new BlurData(true, blurScore);
        }

        return new BlurData(false, blurScore);

    }

    public static float getSharpnessScore(byte[] subImage) {

        int sum = 0, id = 0;

        int[] subImageHist = new int[256];
        for (int p : subImage) {
            // Bytes are signed in Java; & 0xff maps them to 0..255.
            subImageHist[p & 0xff]++;
        }

        int effSum = (int) (subImage.length * 0.1f);
        int effMin = 0, effMax = -1;

        while (sum < effSum) {
            sum += subImageHist[id];
            id++;
        }

        effMin = id;

        sum = 0;
        effSum = (int) (subImage.length * 0.1f);
        // Scanning down from 255 and returning id + 1 puts effMax on the bin where the brightest
        // 10% is reached.
        id = 255;

        while (sum < effSum) {
            sum += subImageHist[id];
            id--;
        }

        effMax = id + 1;

        int hiSum = 0;
        int loSum = 0;
        int middleSum = 0;

        int countNoDilationErosionEff = (effMax - effMin) / 4;

        // loSum counts pixels at or below the low band edge, and hiSum counts pixels at or above
        // the high edge; boundary bins are also counted in middleSum.
        for (int i = 0; i <= Math.min(effMin + countNoDilationErosionEff, 255); i++) {
            loSum += subImageHist[i];
        }

        for (int i = effMax - countNoDilationErosionEff; i < 256; i++) {
            hiSum += subImageHist[i];
        }

        // Only bright pixels beyond three times the dark count are kept in hiSum, never below 0,
        // and they are dropped from the denominator below.
        if (hiSum - loSum * 3 >= 0) {
            hiSum -= loSum * 3;
        } else {
            hiSum = 0;
        }

        for (int i = effMin + countNoDilationErosionEff; i <= effMax - countNoDilationErosionEff; i++) {
            middleSum += subImageHist[i];
        }

        // Example: 1000 pixels, middleSum 200, hiSum 400, loSum 100 give a bright excess of 100,
        // so 100 - 200/900*100 + 10 ≈ 87.8.
        float sharpnessScore = (100f - (middleSum / (float) (subImage.length - hiSum) * 100f)) + 10;

        return sharpnessScore;
    }

    /**
     * width is the row width of subImage and is needed by the distance maps.
     */
    public static float getSharpnessScoreWithBinarization(byte[] subImage, int width) {

        int sum = 0, id = 0;

        int[] subImageHist = new int[256];
        for (int p : subImage) {
            subImageHist[p & 0xff]++;
        }

        int effSum = (int) (subImage.length * 0.1f);
        int effMin = 0, effMax = -1;

        while (sum < effSum) {
            sum += subImageHist[id];
            id++;
        }

        effMin = id;

        sum = 0;
        effSum = (int) (subImage.length * 0.1f);
        id = 255;

        while (sum < effSum) {
            sum += subImageHist[id];
            id--;
        }

        int[] mask;
        effMax = id + 1;
        int effThr;

        if (effMax - effMin >= 32) {

            /*
            Binarization
             */
            effThr = (effMax + effMin) / 2;

            float[] subImageBin = new float[subImage.length];
            for (int i = 0; i < subImage.length; i++) {
                // Pixels brighter than the midpoint become 0 and darker ones 1.
                subImageBin[i] = ((subImage[i] & 0xff) > effThr) ? (0f) : (1f);
            }

            // With isDilation true this is each pixel's distance to the nearest dark pixel, so the
            // threshold of 5 marks dark pixels plus everything within 5 of them.
            float[] subImageBld = DistanceFunction.distanceMap(subImageBin, width, true);
            for (int i = 0; i < subImage.length; i++) {
                subImageBin[i] = (subImageBld[i] > 5f) ? (0f) : (1f);
            }
            // distanceMap overwrites its input, so subImageBin now holds each pixel's distance to
            // the nearest pixel outside the dilated dark area.
            subImageBin = DistanceFunction.distanceMap(subImageBin, width, false);
            mask = new int[subImage.length];
            for (int i = 0; i < subImage.length; i++) {
                // Mask is 0 only more than 8 from any pixel outside the dilated dark area, and
                // only mask-0 pixels are counted below.
                mask[i] = (subImageBin[i] > 8f) ? (0) : (1);
            }
        } else {
            mask = new int[subImage.length];
        }


        int middleSum = 0;

        int countNoDilationErosionEff = (effMax - effMin) / 4;

        effMin = effMin + countNoDilationErosionEff;
        effMax = effMax - countNoDilationErosionEff;

        for (int i = 0; i < subImage.length; i++) {
            if (mask[i] == 0 && (subImage[i] & 0xff) >= effMin && (subImage[i] & 0xff) <= effMax) {
                middleSum++;
            }
        }

        // Unlike getSharpnessScore, the divisor is the full pixel count and no 10 is added.
        float sharpnessScore = (100f - (middleSum / (float) (subImage.length) * 100f));

        return sharpnessScore;
    }


    /**
     * Origin is clamped to 0 without shrinking the size, and the size is clamped so the copy stops
     * at least one pixel short of the right and bottom edges.
     */
    private static SimpleImage cropByteArray2(byte[] input, int inWidth,
                                              int x, int y,
                                              int outWidth, int outHeight) {

        int inHeight = input.length / inWidth;

        if (x < 0) x = 0;
        if (x + outWidth >= inWidth) outWidth = inWidth - 1 - x;
        if (y < 0) y = 0;
        if (y + outHeight >= inHeight) outHeight = inHeight - 1 - y;

        byte[] sub = new byte[outWidth * outHeight];

        for (int i = 0; i < outHeight; i++) {
            System.arraycopy(input, (y + i) * inWidth + x, sub, i * outWidth, outWidth);
        }

        return new SimpleImage(outWidth, outHeight, sub);
    }

    /**
     * Returns {x, y, width, height}; a negative origin shrinks the size by the overshoot. Example
     * with inWidth 100: x -3 and width 20 give x 0 and width 17, and x 90 and width 20 give width
     * 9, so the last column is never included.
     */
    private static int[] testSize(int inWidth, int inHeight,
                                  int x, int y,
                                  int outWidth, int outHeight) {

        if (x >= inWidth || y >= inHeight) return null;

        if (x < 0) {
            outWidth += x;
            x = 0;
        }
        if (x + outWidth >= inWidth) outWidth = inWidth - 1 - x;
        if (y < 0) {
            outHeight += y;
            y = 0;
        }
        if (y + outHeight >= inHeight) outHeight = inHeight - 1 - y;

        return new int[]{x, y, outWidth, outHeight};

    }


}
