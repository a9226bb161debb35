package com.google.zxing;

import com.google.zxing.multi.ReaderST;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * This implementation can detect and decode QR Code and Data Matrix barcodes within an image,
 * trying each configured reader in turn and returning the first result found.
 */
public final class MultiFormatReaderST implements ReaderST {

  private static final ReaderST[] EMPTY_READER_ARRAY = new ReaderST[0];

  private Map<DecodeHintType,?> hints;
  private ReaderST[] readers;

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException {
    // Each call rebuilds the readers from these hints, replacing whatever an earlier setHints call
    // installed.
    setHints(null);
    return decodeInternal(image);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
    // Hints passed here stay stored after the call, so a later decodeWithState reuses them.
    setHints(hints);
    return decodeInternal(image);
  }

  @Override
  public Result2D decodeST(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    setHints(null);
    return decodeInternalST(image);
  }

  @Override
  public Result2D decodeST(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {
    setHints(hints);
    return decodeInternalST(image);
  }

  /**
   * Decode an image using the state set up by calling setHints() previously.
   *
   * @param image the image to decode
   * @return the contents of the image
   * @throws NotFoundException if no reader could decode the image
   */
  public Result decodeWithState(BinaryBitmap image) throws NotFoundException {
    // Make sure to set up the default state so we don't crash
    if (readers == null) {
      // Readers are built only when none exist yet; otherwise the hints and readers from the last
      // setHints or decode call are reused.
      setHints(null);
    }
    return decodeInternal(image);
  }

  /**
   * This method adds state to the MultiFormatReaderST. By setting the hints once, subsequent calls
   * to decodeWithState(image) will reuse these hints and readers.
   *
   * @param hints The set of hints to use for subsequent calls to decodeWithState(image)
   */
  public void setHints(Map<DecodeHintType,?> hints) {
    this.hints = hints;

    // TRY_HARDER counts whenever the key is present, whatever value it maps to.
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    @SuppressWarnings("unchecked")
    Collection<BarcodeFormat> formats =
        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
    // POSSIBLE_FORMATS is cast unchecked, so a value that is not a Collection fails here with
    // ClassCastException.
    Collection<ReaderST> readers = new ArrayList<>();
    // Only QR_CODE and DATA_MATRIX are honoured; any other requested format adds no reader.
    if (formats != null) {
      if (formats.contains(BarcodeFormat.QR_CODE)) {
        readers.add(new QRCodeMultiReader());
      }
      if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
        readers.add(new DataMatrixReader());
      }
    }
    // With no format hint, or one naming neither format, both readers are installed.
    if (readers.isEmpty()) {
      if (tryHarder) {
        readers.add(new QRCodeMultiReader());
        readers.add(new DataMatrixReader());
      } else {
        readers.add(new QRCodeMultiReader());
        readers.add(new DataMatrixReader());
      }
    }

    // Array order is the order decodeInternal tries them, QR first.
    this.readers = readers.toArray(EMPTY_READER_ARRAY);
  }

  @Override
  public void reset() {
    if (readers != null) {
      for (ReaderST reader : readers) {
        reader.reset();
      }
    }
  }

  /**
   * Returns the first reader's success. Any ReaderException moves on to the next reader, so
   * checksum and format failures are dropped too.
   */
  private Result decodeInternal(BinaryBitmap image) throws NotFoundException {
    if (readers != null) {
      for (ReaderST reader : readers) {
        try {
          if (reader instanceof QRCodeMultiReader) {
            return ((QRCodeMultiReader) reader).decodeMultiple(image, hints)[0];//TODO checar se ta certo pegar o [0]
          } else {
            return reader.decode(image, hints);
          }
        } catch (ReaderException re) {
          // continue
        }
      }
    }
    // Earlier reader failures are not kept; callers only ever see NotFoundException.
    throw NotFoundException.getNotFoundInstance();
  }

  private Result2D decodeInternalST(BinaryBitmap image) throws NotFoundException {
    if (readers != null) {
      for (ReaderST reader : readers) {
        try {
          if (reader instanceof QRCodeMultiReader) {
            return ((QRCodeMultiReader) reader).decodeMultipleST(image, hints)[0];//TODO checar se ta certo pegar o [0]
          } else {
            return reader.decodeST(image, hints);
          }
        } catch (ReaderException re) {
          // continue
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

}
