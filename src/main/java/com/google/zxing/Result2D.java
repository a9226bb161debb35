package com.google.zxing;

/** A decoded 2D code with the size of its symbol (modules across and down). */
public class Result2D {
    private final Result result;
    private final int width;
    private final int height;

    public Result2D(Result result, int width, int height) {
        this.result = result;
        this.width = width;
        this.height = height;
    }

    public Result getResult() {
        return result;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
