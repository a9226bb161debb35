// Stand-in: the vendor SDK's fork of zxing's DataMatrixReader, which reads Data Matrix codes with the size of their
// symbol (Result2D, as ReaderST). Here zxing core does the reading: its Data Matrix detector finds the code and its
// decoder reads it; the symbol's size is that of the grid the detector sampled. No code: NotFoundException.
package com.google.zxing;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;
import com.google.zxing.multi.ReaderST;

import java.util.Map;

public class DataMatrixReader implements ReaderST {

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return decodeST(image, hints).getResult();
    }

    @Override
    public Result2D decodeST(BinaryBitmap image) throws NotFoundException {
        return decodeST(image, null);
    }

    @Override
    public Result2D decodeST(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            DetectorResult detected = new Detector(image.getBlackMatrix()).detect();
            DecoderResult decoded = new Decoder().decode(detected.getBits());
            Result result = new Result(decoded.getText(), decoded.getRawBytes(), detected.getPoints(), BarcodeFormat.DATA_MATRIX);
            if (decoded.getByteSegments() != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoded.getByteSegments());
            }
            return new Result2D(result, detected.getBits().getWidth(), detected.getBits().getHeight());
        } catch (ChecksumException | FormatException unreadable) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public void reset() {
    }
}
