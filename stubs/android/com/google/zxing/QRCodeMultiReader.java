// Stand-in: the vendor SDK's fork of zxing's QRCodeMultiReader, which reads QR codes with the size of their symbol
// (Result2D, as ReaderST). Here zxing core does the reading: its multi-QR detector finds the codes and its QR decoder
// reads each; the symbol's size is that of the grid the detector sampled. No code in the image: NotFoundException.
package com.google.zxing;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.multi.ReaderST;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QRCodeMultiReader implements ReaderST {

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return decodeMultiple(image, hints)[0];
    }

    @Override
    public Result2D decodeST(BinaryBitmap image) throws NotFoundException {
        return decodeST(image, null);
    }

    @Override
    public Result2D decodeST(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return decodeMultipleST(image, hints)[0];
    }

    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        Result2D[] found = decodeMultipleST(image, hints);
        Result[] results = new Result[found.length];
        for (int i = 0; i < found.length; i++) {
            results[i] = found[i].getResult();
        }
        return results;
    }

    public Result2D[] decodeMultipleST(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result2D> results = new ArrayList<>();
        for (DetectorResult detected : new MultiDetector(image.getBlackMatrix()).detectMulti(hints)) {
            try {
                DecoderResult decoded = new Decoder().decode(detected.getBits(), hints);
                ResultPoint[] points = detected.getPoints();
                if (decoded.getOther() instanceof QRCodeDecoderMetaData) {
                    ((QRCodeDecoderMetaData) decoded.getOther()).applyMirroredCorrection(points);
                }
                Result result = new Result(decoded.getText(), decoded.getRawBytes(), points, BarcodeFormat.QR_CODE);
                if (decoded.getByteSegments() != null) {
                    result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoded.getByteSegments());
                }
                if (decoded.getECLevel() != null) {
                    result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoded.getECLevel());
                }
                results.add(new Result2D(result, detected.getBits().getWidth(), detected.getBits().getHeight()));
            } catch (ReaderException unreadable) {
                // the next one
            }
        }
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result2D[0]);
    }

    @Override
    public void reset() {
    }
}
