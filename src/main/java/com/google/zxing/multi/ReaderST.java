package com.google.zxing.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result2D;

import java.util.Map;

/**
 * Implementations decode an image and return a single result, as well as the data coordinates of where such result was located.
 */
public interface ReaderST extends Reader {

  /**
   * Attempts to decode a barcode in the given image, returning the result as well as
   * the data coordinates of where such result was located.
   *
   * @param image The image to be decoded
   * @return A corresponding result object with the decoded result and the data coordinates of where it was located
   * @throws NotFoundException if no barcode could be found
   * @throws ChecksumException if a barcode was found but failed its checksum
   * @throws FormatException if a barcode was found but could not be decoded
   */
  Result2D decodeST(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException;

  /**
   * Attempts to decode a barcode in the given image, returning the result as well as
   * the data coordinates of where such result was located.
   *
   * @param image The image to be decoded
   * @param hints The hints to use to guide the decoding
   * @return A corresponding result object with the decoded result and the data coordinates of where it was located
   * @throws NotFoundException if no barcode could be found
   * @throws ChecksumException if a barcode was found but failed its checksum
   * @throws FormatException if a barcode was found but could not be decoded
   */
  Result2D decodeST(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException;

}
