package com.melletra.mobile.android_ui;

import android.graphics.Point;

/** A rectangle on screen (left, top, width, height), read as such or through its four corners. */
public class ROI {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ROI(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public Point getTopLeft() {
        return new Point(x, y);
    }

    public Point getTopRight() {
        return new Point(x + width, y);
    }

    public Point getBottomLeft() {
        return new Point(x, y + height);
    }

    public Point getBottomRight() {
        return new Point(x + width, y + height);
    }
}
