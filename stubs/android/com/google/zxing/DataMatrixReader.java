// Stand-in: the vendor SDK's fork of zxing's DataMatrixReader (reads the SDK's 2D codes with their symbol size, as
// ReaderST); here a reader that finds nothing.
package com.google.zxing;

import com.google.zxing.multi.ReaderST;

import java.util.Map;

public class DataMatrixReader implements ReaderST {

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public Result2D decodeST(BinaryBitmap image) throws NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public Result2D decodeST(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
    }
}
