/*
 * Holds a grayscale image as a row-major byte array, with pixel (x, y) at index y * Width + x.
 * Scaling, cropping and rotation each build and return a new SimpleImage and leave this one
 * unchanged. CreateBitmap turns the bytes into an opaque Android ARGB bitmap.
 */
package com.melletra.mobile.android_sdk.core.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SimpleImage {
    public int Width;
    public int Height;
    public byte[] data;

    public SimpleImage() {
    }

    public SimpleImage(int width, int height) {
        this.Width = width;
        this.Height = height;
        data = new byte[Width * Height];
    }

    public SimpleImage(int width, int height, byte[] data) {
        this.Width = width;
        this.Height = height;
        this.data = data;
    }

    public int getWidth() { return Width; }

    public int getHeight() { return Height; }

    public byte[] getData() { return data; }

    /**
     * Coordinates outside the image return 0 instead of throwing, so callers can sample past the
     * edges.
     */
    public byte GetPixel(int x, int y) {
        if(x < 0 || y < 0)
            return 0;
        if(x >= Width || y >= Height)
            return 0;
        return data[y * Width + x];
    }

    /**
     * Nearest-neighbour enlargement: each source pixel becomes a factor-by-factor block, so factor
     * 3 turns a 2x2 image into 6x6.
     */
    public SimpleImage ResizeIntegerFactor(int factor) {
        SimpleImage result = new SimpleImage(Width * factor, Height * factor);
        for(int x = 0; x < result.Width; ++x)
            for(int y = 0; y < result.Height; ++y)
                result.data[y * result.Width + x] = data[y / factor * Width + x / factor];
        return result;
    }

    public SimpleImage ResizeDivideByIntegerFactor(int factor)
    {
        // Integer division drops leftover rows and columns: a 5x5 image with factor 2 gives 2x2
        // and ignores the last row and column, while factor 0 throws ArithmeticException.
        SimpleImage result = new SimpleImage(Width / factor, Height / factor);

        for(int x = 0; x < result.Width; ++x)
            for (int y = 0; y < result.Height; ++y)
            {
                int sum = 0;
                for (int dx = 0; dx < factor; ++dx)
                    for (int dy = 0; dy < factor; ++dy)
                    {
                        // Adding 128 moves each signed byte into 0..255 before summing, and 128 is
                        // taken off again after dividing. With factor 2 and bytes 10, 20, 30, 40
                        // the sum is 612, 612 / 4 = 153, and 153 - 128 gives 25.
                        sum += 128 + data[(y * factor + dy) * Width + (x * factor) + dx];
                    }
                sum = sum / (factor * factor);
                sum -= 128;
                result.data[y * result.Width + x] = (byte) sum;
            }
        return result;
    }

    /**
     * There is no bounds check: the region starting at (left, top) must lie inside this image, or
     * the array access throws.
     */
    public SimpleImage Crop(int left, int top, int width, int height) {
        SimpleImage result = new SimpleImage(width, height);
        for(int x = 0; x < result.Width; ++x)
            for(int y = 0; y < result.Height; ++y)
                result.data[y * result.Width + x] = data[(y + top) * Width + (x + left)];
        return result;
    }

    /**
     * The output is Height wide and Width tall; output (x, y) reads source row Height-1-x, column
     * y, so the source's top-left corner lands at the output's top-right.
     */
    public SimpleImage Rotate270() {
        SimpleImage result = new SimpleImage(Height, Width);
        for(int x = 0; x < result.Width; ++x)
            for(int y = 0; y < result.Height; ++y)
                result.data[y * result.Width + x] =
                        data[(Height - 1 - x) * Width + y];
        return result;
    }

    public SimpleImage Rotate180() {
        SimpleImage result = new SimpleImage(Width, Height);
        for(int x = 0; x < result.Width; ++x)
            for(int y = 0; y < result.Height; ++y)
                result.data[y * result.Width + x] =
                        data[(Height - 1 - y) * Width + (Width - x - 1)];
        return result;
    }

    /**
     * Output (x, y) reads source row x, column Width-1-y, so the source's top-right corner lands
     * at the output's top-left.
     */
    public SimpleImage Rotate90() {
        SimpleImage result = new SimpleImage(Height, Width);
        for(int x = 0; x < result.Width; ++x)
            for(int y = 0; y < result.Height; ++y)
                result.data[y * result.Width + x] =
                        data[x * Width + (Width - y - 1)];
        return result;
    }

    public Bitmap CreateBitmap() {
        int[] result = new int[ Width*Height ];
        int o = 0;
        for(int h=0; h<Height; ++h) {
            for(int w=0; w<Width; ++w) {
                // replicate the gray value into the R, G and B channels, fully opaque
                result[o] = data[w+h*Width] * 65793 | 0xFF000000;
                o++;
            }
        }
        return Bitmap.createBitmap( result, Width,Height, Bitmap.Config.ARGB_8888 );
    }

    public Bitmap makeBitmap(SimpleImage image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.outWidth = image.Width;
        options.outHeight = image.Height;
        byte[] bytesData = image.data;
        Bitmap bitmap = image.CreateBitmap();
        return bitmap;
    }
}
