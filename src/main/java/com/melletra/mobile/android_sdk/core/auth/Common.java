/*
 * Geometry helpers that move four pattern centers to derived corner points. Each method measures
 * the unit direction from center 0 to 1 and from center 1 to 2. It then offsets each center along
 * that direction and its companion axis with rotateAndAdd, using multiples of the cell size in
 * pixels. Both methods need at least four centers; any entries past index 3 in the result stay
 * null.
 */
package com.melletra.mobile.android_sdk.core.auth;

import com.melletra.mobile.android_sdk.core.FPoint;

public class Common {

    public static FPoint[] getDiagonalInnerCorners(FPoint[] centers, int cellPixelSize){
        FPoint[] ret = new FPoint[centers.length];

        // Inner corners are three cells away, so cellPixelSize 4 gives dp 12, and the fourth point
        // moves 24 along each axis.
        int dp = cellPixelSize*3;

        // first point

        float patVecX = centers[1].getX() - centers[0].getX();
        float patVecY = centers[1].getY() - centers[0].getY();
        // Coincident centers 0 and 1 give len 0, and the division then yields NaN coordinates.
        final float len = (float) Math.sqrt(patVecX*patVecX + patVecY*patVecY);
        patVecX /= len;
        patVecY /= len;

        float perpX = -patVecX;
        float perpY = -patVecY;

        ret[0] = rotateAndAdd(centers[0], dp, -dp, perpX, perpY);
        ret[1] = rotateAndAdd(centers[1], dp, dp, perpX, perpY);


        // second pair
        patVecX = centers[2].getX() - centers[1].getX();
        patVecY = centers[2].getY() - centers[1].getY();
        final float len2 = (float) Math.sqrt(patVecX*patVecX + patVecY*patVecY);
        patVecX /= len2;
        patVecY /= len2;

        // For the second pair, perp is the 1→2 direction turned 90 degrees.
        perpX = -patVecY;
        perpY = patVecX;

        ret[2] = rotateAndAdd(centers[2], -dp, dp, perpX, perpY);
        ret[3] = rotateAndAdd(centers[3], 2*dp, 2*dp, perpX, perpY);

        return ret;

    }
    public static FPoint[] getDiagonalOuterCorners(FPoint[] centers, int cellPixelSize){
        FPoint[] ret = new FPoint[centers.length];

        // first point

        float patVecX = centers[1].getX() - centers[0].getX();
        float patVecY = centers[1].getY() - centers[0].getY();
        final float len = (float) Math.sqrt(patVecX*patVecX + patVecY*patVecY);
        patVecX /= len;
        patVecY /= len;

        float perpX = -patVecX;
        float perpY = -patVecY;

        // Outer corners use a single cell of offset, with the opposite signs of the inner version
        // for the first three points.
        ret[0] = rotateAndAdd(centers[0], -cellPixelSize, cellPixelSize, perpX, perpY);
        ret[1] = rotateAndAdd(centers[1], -cellPixelSize, -cellPixelSize, perpX, perpY);


        // second pair
        patVecX = centers[2].getX() - centers[1].getX();
        patVecY = centers[2].getY() - centers[1].getY();
        final float len2 = (float) Math.sqrt(patVecX*patVecX + patVecY*patVecY);
        patVecX /= len2;
        patVecY /= len2;

        perpX = -patVecY;
        perpY = patVecX;

        ret[2] = rotateAndAdd(centers[2], cellPixelSize, -cellPixelSize, perpX, perpY);
        ret[3] = rotateAndAdd(centers[3], 2*cellPixelSize, 2*cellPixelSize, perpX, perpY);

        return ret;

    }

    /**
     * Adds b times (perpX, perpY) plus a times (perpY, -perpX). For example, perp (1,0) with a=2
     * and b=3 shifts p by (3,-2).
     */
    private static FPoint rotateAndAdd(FPoint p, int a, int b, float perpX, float perpY) {
        float x = p.getX() + (a*perpY + b*perpX);
        float y = p.getY() + (a*(-perpX) + b*perpY);

        return new FPoint(x, y);
    }
}
