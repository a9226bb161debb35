/*
 * Scores image sharpness by sampling grey values along straight pixel lines and measuring how many
 * samples sit in a mid-tone band between the dark and light levels. testBlur traces two segments
 * through three corners from Common.getDiagonalInnerCorners, scores each with getSharpnessScore,
 * and reports blur when the weaker score is below the threshold. Each scorer builds a 256-bin
 * histogram of the line and takes the 10% and 90% cumulative levels as an effective range. It
 * narrows that range by a quarter on each side and counts in-band samples not covered by the mask
 * from getMask. The score is 100 minus that count as a percentage of the line length.
 */
package com.melletra.mobile.android_sdk.core.blur;

import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.melletra.mobile.android_sdk.core.FPoint;
import com.melletra.mobile.android_sdk.core.auth.Common;

public class BlurDetector {

    /**
     * Measures sharpness along two diagonal segments between the inner corners
     * and reports the lower of the two scores.
     */
    public static BlurData testBlur(byte[] preImage, int preImageSize, FPoint[] corners, int effectiveRad,
                                float threshold) {

        // Only indexes 0 to 2 of the returned array are read; the two segments share point 1.
        FPoint[] diagonalCorners = Common.getDiagonalInnerCorners(corners, effectiveRad);

        FPoint[] upperSet = {diagonalCorners[0], diagonalCorners[1]};
        FPoint[] lowerSet = {diagonalCorners[1], diagonalCorners[2]};
        float upperBlurScore = getSharpnessScore(preImage, preImageSize, upperSet);
        float lowerBlurScore = getSharpnessScore(preImage, preImageSize, lowerSet);
        // The lower score decides, so one sharp segment cannot hide a blurred one.
        float blurScore = Math.min(upperBlurScore, lowerBlurScore);
        // Strictly below means blurry; a score equal to the threshold counts as sharp.
        if (blurScore < threshold) {
            return new BlurData(true, blurScore);
        }
        return new BlurData(false,blurScore);
    }

    /**
     * Returns a value in 0..100 for the segment between corners[0] and corners[1], higher meaning
     * fewer mid-tone samples.
     */
    private static float getSharpnessScore(byte[] preImage, int preImageSize, FPoint[] corners) {

        // Coordinates are truncated to ints, and both ends must lie inside the image, because
        // findLine indexes the byte array without bounds checks.
        int[] line = Bresenham.findLine(preImage,
                preImageSize,
                (int) corners[0].getX(),
                (int) corners[0].getY(),
                (int) corners[1].getX(),
                (int) corners[1].getY());

        // #0. Define accepting range from line's histogram (10-90%)
        int[] lineHst = new int[256];
        // findLine masks with 0xff, so every sample is 0..255 and fits a bin.
        for (int i : line) {
            lineHst[i]++;
        }

        // effSum is floor(10% of the length); with fewer than 10 samples it is 0, the loop below
        // does not run and effMin stays 0.
        int effSum = (int) (line.length * 0.1f);
        int effMin = 0, effMax = -1;
        int sum = 0, id = 0;


        // effMin ends one past the bin where the count reaches 10%: with 20 samples and one sample
        // each in bins 10 and 11, the loop stops with id 12.
        while (sum < effSum) {
            sum += lineHst[id];
            id++;
        }
        effMin = id;

        // Starting at -1 and incrementing before adding leaves effMax on the very bin where the
        // count reaches 90%, e.g. bin 200 if that bin pushes the sum to 18 of 20.
        id = -1;
        sum = 0;

        effSum = (int) (line.length * 0.9f);


        while (sum < effSum) {
            id++;
            sum += lineHst[id];
        }

        effMax = id;

        int[] dilEroOut;

        // Below 32 grey levels of spread there is no usable edge, so no mask is built and every
        // in-band sample counts toward blur.
        if (effMax - effMin >= 32) {
            // #1. Binarize
            int ateMid = (effMax + effMin) / 2;
            int[] lineBin = new int[line.length];
            for (int i = 0; i < line.length; i++) {
                lineBin[i] = (line[i] <= ateMid) ? (1) : (0);
            }

            // #2. Binarized dilation & erosion
            dilEroOut = getMask(lineBin, 5, 8);



        } else {
            // An all-zero mask leaves every sample eligible.
            dilEroOut = new int[line.length];
        }


        // #3. count unmasked points whose value lies inside the narrowed range as blurring points,
        // use share of blurring points as blurring score
        int blurPoint = 0;
        // The band keeps the middle half of the effective range: 40..200 shrinks by 40 on each
        // side to 80..160.
        int countNoDilationErosionEff = (effMax - effMin) / 4;
        effMin = effMin + countNoDilationErosionEff;
        effMax = effMax - countNoDilationErosionEff;

        for (int i = 0; i < line.length; i++) {
            // A sample counts as blurred only if it is unmasked and its grey value lies inside the
            // narrowed band.
            if (dilEroOut[i] == 0 && line[i] >= effMin && line[i] <= effMax) {
                blurPoint++;
            }
        }

        // findLine returns at least one sample, so the division is defined; e.g. 50 blurred
        // samples out of 200 give 100 - 25 = 75.
        return (100f - (blurPoint / (float) (line.length) * 100f));

    }


    /**
     * Variant that binarizes with ZXing's HybridBinarizer on a one-row image instead of a midpoint
     * threshold, and builds the mask whatever the line's contrast.
     */
    @Deprecated
    public static float getSharpnessScore2(byte[] preImage, int preImageSize, FPoint[] corners) {

        int[] line = Bresenham.findLine(preImage,
                preImageSize,
                (int) corners[0].getX(),
                (int) corners[0].getY(),
                (int) corners[1].getX(),
                (int) corners[1].getY());

        RGBLuminanceSource grayImg = new RGBLuminanceSource(line.length, 1, line);
        HybridBinarizer binarizer = new HybridBinarizer(grayImg);

        int[] lineBin = new int[line.length];

        try {
            // If getBlackMatrix throws, lineBin stays all zeros, so getMask returns no masked
            // samples and every in-band sample is counted.
            BitMatrix bitMatrix = binarizer.getBlackMatrix();
            for (int i = 0; i < line.length; i++) {
                lineBin[i] = (bitMatrix.get(i, 0)) ? (1) : (0);
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        }

        // #2. Binarized dilation & erosion
        int[] dilEroOut = getMask(lineBin, 5, 8);


        // #0. Define effective range from line's histogram (10-90%)
        int[] lineHst = new int[256];
        for (int i : line) {
            lineHst[i]++;
        }

        int effSum = (int) (line.length * 0.1f);
        int effMin = 0, effMax = -1;
        int sum = 0, id = 0;


        while (sum < effSum) {
            sum += lineHst[id];
            id++;
        }
        effMin = id;

        id = -1;
        sum = 0;

        effSum = (int) (line.length * 0.9f);


        while (sum < effSum) {
            id++;
            sum += lineHst[id];
        }

        effMax = id;

        int countNoDilationErosionEff = (effMax - effMin) / 4;

        // #3. count visible line holes as focus points
        int blurPoint = 0;
        effMin = (int) (effMin + countNoDilationErosionEff);
        effMax = (int) (effMax - countNoDilationErosionEff);

        for (int i = 0; i < line.length; i++) {
            if (dilEroOut[i] == 0 && line[i] >= effMin && line[i] <= effMax) {
                blurPoint++;
            }
        }

        return (100f - (blurPoint / (float) (line.length) * 100f));

    }

    /**
     * Variant that moves masked samples to the low effective level in a second histogram, then
     * sums that histogram over the narrowed band instead of testing samples one by one.
     */
    @Deprecated
    public static float getSharpnessScoreInitial(byte[] preImage, int preImageSize, FPoint[] corners) {

        int[] line = Bresenham.findLine(preImage,
                preImageSize,
                (int) corners[0].getX(),
                (int) corners[0].getY(),
                (int) corners[1].getX(),
                (int) corners[1].getY());

        // #0. Define effective range from line's histogram (10-90%)
        int[] lineDilEroHst = new int[256];
        RGBLuminanceSource grayImg = new RGBLuminanceSource(line.length, 1, line);
        HybridBinarizer binarizer = new HybridBinarizer(grayImg);


        int[] lineBin = new int[line.length];

        try {
            BitMatrix bitMatrix = binarizer.getBlackMatrix();
            for (int i = 0; i < line.length; i++) {
                lineBin[i] = (bitMatrix.get(i, 0)) ? (1) : (0);
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        }

        // #2. Binarized dilation & erosion
        int[] dilEroOut = getMask(lineBin, 5, 8);

        int[] lineHst = new int[256];
        for (int i : line) {
            lineHst[i]++;
        }

        int effSum = (int) (line.length * 0.1f);
        int effMin = 0, effMax = -1;
        int sum = 0, id = 0;


        while (sum < effSum) {
            sum += lineHst[id];
            id++;
        }
        effMin = id;

        for (int i = 0; i < line.length; i++) {
            if (dilEroOut[i] == 1) {
                // Masked samples are all placed in bin effMin, clamped to 255 so the index stays
                // within the histogram.
                lineDilEroHst[Math.min(effMin, 255)]++;
            } else {
                lineDilEroHst[line[i]]++;
            }
        }

        // The 10% level is taken again on the adjusted histogram, this time landing on the bin
        // that reaches the count rather than one past it.
        id = -1;
        sum = 0;

        effSum = (int) (line.length * 0.1f);

        while (sum < effSum) {
            id++;
            sum += lineDilEroHst[id];
        }

        effMin = id;

        id = -1;
        sum = 0;

        effSum = (int) (line.length * 0.9f);


        while (sum < effSum) {
            id++;
            sum += lineDilEroHst[id];
        }
        effMax = id;

        int countNoDilationErosionEff = (effMax - effMin) / 4;

        // #3. count visible line holes as focus points
        int blurPoint = 0;
        effMin = (int) (effMin + countNoDilationErosionEff);
        effMax = (int) (effMax - countNoDilationErosionEff);

        // Summing bins effMin..effMax equals counting every adjusted sample whose value lies in
        // the band.
        for (int i = effMin; i <= effMax; i++) {
            blurPoint = blurPoint + lineDilEroHst[i];
        }
        return (100f - (blurPoint / (float) (line.length) * 100f));

    }

    /**
     * Dilation with radius maskSize followed by erosion with radius threShold. Dark gaps narrow
     * enough for the dilation to bridge are filled before the erosion shrinks the runs back.
     */
    public static int[] getMask(int[] lineBin, int maskSize, int threShold) {


        return binarizedErosion(binarizedDilation(lineBin, maskSize), threShold);


    }

    /**
     * Sliding maximum over 2*maskSize+1 samples centred on j. Padding maskSize zeros at each end
     * keeps j+maskSize±i in range, and for 0/1 input the zeros never raise the maximum. Example:
     * 0,0,1,0,0,0 with maskSize 2 gives 1,1,1,1,1,0.
     */
    public static int[] binarizedDilation(int[] lineBin, int maskSize) {

        int[] out = new int[lineBin.length];
        int[] lineBinExt = new int[lineBin.length + 2 * maskSize];

        System.arraycopy(lineBin, 0, lineBinExt, maskSize, lineBin.length);

        for (int j = 0; j < lineBin.length; j++) {
            int max = Integer.MIN_VALUE;
            for (int i = 0; i < maskSize + 1; i++) {
                if (lineBinExt[j + maskSize + i] > max) max = lineBinExt[j + maskSize + i];
                if (lineBinExt[j + maskSize - i] > max) max = lineBinExt[j + maskSize - i];
            }
            out[j] = max;
        }

        return out;
    }

    /**
     * Sliding minimum over 2*threshold+1 samples. The zero padding forces every output within
     * maskSize of either end to 0 for non-negative input.
     */
    public static int[] binarizedErosion(int[] lineBin, int maskSize) {

        int[] out = new int[lineBin.length];
        int[] lineBinExt = new int[lineBin.length + 2 * maskSize];

        System.arraycopy(lineBin, 0, lineBinExt, maskSize, lineBin.length);

        for (int j = 0; j < lineBin.length; j++) {
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < maskSize + 1; i++) {
                if (lineBinExt[j + maskSize + i] < min) min = lineBinExt[j + maskSize + i];
                if (lineBinExt[j + maskSize - i] < min) min = lineBinExt[j + maskSize - i];
            }
            out[j] = min;
        }

        return out;
    }


}
