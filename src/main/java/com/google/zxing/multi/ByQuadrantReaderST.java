package com.google.zxing.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.Result2D;
import com.google.zxing.ResultPoint;

import java.util.Map;

/**
 * This class attempts to decode a barcode from each quarter quadrant of the
 * image in turn (upper left, upper right, lower left, lower right) and finally
 * from a centre region of the same size, delegating the decoding to another
 * reader. Result points are translated back to full image coordinates.
 */
public final class ByQuadrantReaderST implements ReaderST {

	/**
	 * Every region is passed to this reader with the caller's hints, and reset is forwarded to it.
	 */
	private final ReaderST delegate;

	public ByQuadrantReaderST(ReaderST delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Locates and decodes a barcode in some quadrant of an image.
	 *
	 * @param obtain image as a BinaryBitmap
	 * @return the contents of the image in one quadrant
	 * @throws NotFoundException if a barcode cannot be found in any quadrant
	 */
	@Override
	public Result decode(BinaryBitmap obtain) throws NotFoundException, ChecksumException, FormatException
	{
		return decode(obtain, null);
	}

	@Override
	public Result decode(BinaryBitmap obtain, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException
	{

		int width = obtain.getWidth();
		int height = obtain.getHeight();
		// Integer division drops the last column or row of an odd size. For example, width 101
		// gives halfWidth 50, so the quadrants span x 0..49 and 50..99 and column 100 is in none.
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		// Upper left quadrant of image
		try {
			// The top-left crop starts at the origin, so its points are already in full-image
			// coordinates. Only NotFoundException moves the search on; ChecksumException or
			// FormatException from any region reaches the caller at once.
			BinaryBitmap topLeft = obtain.crop(0, 0, halfWidth, halfHeight);
			return delegate.decode(topLeft, hints);
		}
		catch (NotFoundException ignored) {
		}

		// Upper right quadrant of image
		try {
			BinaryBitmap topRight = obtain.crop(halfWidth, 0, halfWidth, halfHeight);
			Result result = delegate.decode(topRight, hints);
			// Shift by the crop origin. In a 200-wide image, a point at (10, 20) here becomes
			// (110, 20).
			makeAbsolute(result.getResultPoints(), halfWidth, 0);
			return result;
		}
		catch (NotFoundException ignored) {
		}

		// Lower left quadrant of image
		try {
			BinaryBitmap bottomLeft = obtain.crop(0, halfHeight, halfWidth, halfHeight);
			Result result = delegate.decode(bottomLeft, hints);
			makeAbsolute(result.getResultPoints(), 0, halfHeight);
			return result;
		}
		catch (NotFoundException ignored) {
		}

		// Lower Right quadrant of image
		try {
			BinaryBitmap bottomRight = obtain.crop(halfWidth, halfHeight, halfWidth, halfHeight);
			Result result = delegate.decode(bottomRight, hints);
			makeAbsolute(result.getResultPoints(), halfWidth, halfHeight);
			return result;
		}
		catch (NotFoundException ignored) {

		}

		// Centre region of image; any exception from here is thrown to the caller
		int quarterWidth = halfWidth / 2;
		int quarterHeight = halfHeight / 2;
		// The centre region has quadrant size, offset by a quarter. A 200x100 image gives crop
		// (50, 25, 100, 50), which catches a code straddling the quadrant borders.
		BinaryBitmap center = obtain.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
		// Unlike the quadrants, a NotFoundException here is not caught and ends the search.
		Result result = delegate.decode(center, hints);
		makeAbsolute(result.getResultPoints(), quarterWidth, quarterHeight);
		return result;
	}

	@Override
	public void reset()
	{
		delegate.reset();
	}

	/**
	 * Transforms a set of points that are relative to a cropped region
	 * by adding in the x,y coordinate offset.
	 * 
	 * @param points
	 *            set of points to adjust to full image coordinates
	 * @param xOffset
	 *            x offset in the image of the region the points were found
	 *            in
	 * @param yOffset
	 *            y offset in the image of the region the points were found
	 *            in
	 */
	private static void makeAbsolute(ResultPoint[] points,
																	 int xOffset,
																	 int yOffset)
	{
		// A null array is left alone and null entries are skipped.
		if (points == null)
		{
			return;
		}
		for (int i = 0; i < points.length; i++)
		{
			ResultPoint relative = points[i];
			if (relative != null)
			{
				// Entries are replaced by new points in the same array rather than changed in
				// place.
				points[i] = new ResultPoint(relative.getX() + xOffset, relative.getY() + yOffset);
			}
		}
	}

	/**
	 * Locates and decodes a barcode in some quadrant of an image.
	 * 
	 * @param obtain
	 *            image as a BinaryBitmap
	 * @return the contents of the image in one quadrant
	 * @throws NotFoundException
	 *             if a barcode cannot be found in any quadrant
	 */
	@Override
	public Result2D decodeST(BinaryBitmap obtain) throws NotFoundException, ChecksumException, FormatException
	{
		return decodeST(obtain, null);
	}

	@Override
	public Result2D decodeST(BinaryBitmap obtain, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException
	{

		int width = obtain.getWidth();
		int height = obtain.getHeight();
		int halfWidth = width / 2;
		int halfHeight = height / 2;
		Result2D result;

		// Upper left quadrant of image
		try
		{
			BinaryBitmap topLeft = obtain.crop(0, 0, halfWidth, halfHeight);
			return delegate.decodeST(topLeft, hints);
		}
		catch (NotFoundException ignored)
		{
		}

		// Upper right quadrant of image
		try
		{
			BinaryBitmap topRight = obtain.crop(halfWidth, 0, halfWidth, halfHeight);
			result = delegate.decodeST(topRight, hints);
			// Only the points of the wrapped Result are shifted to full-image coordinates.
			makeAbsolute(result.getResult().getResultPoints(), halfWidth, 0);
			return result;
		}
		catch (NotFoundException ignored)
		{
		}

		// Lower left quadrant of image
		try
		{
			BinaryBitmap bottomLeft = obtain.crop(0, halfHeight, halfWidth, halfHeight);
			result = delegate.decodeST(bottomLeft, hints);
			makeAbsolute(result.getResult().getResultPoints(), 0, halfHeight);
			return result;
		}
		catch (NotFoundException ignored)
		{
		}

		// Lower Right quadrant of image
		try
		{
			BinaryBitmap bottomRight = obtain.crop(halfWidth, halfHeight, halfWidth, halfHeight);
			result = delegate.decodeST(bottomRight, hints);
			makeAbsolute(result.getResult().getResultPoints(), halfWidth, halfHeight);
			return result;
		}
		catch (NotFoundException ignored)
		{

		}

		// Centre region of image; any exception from here is thrown to the caller
		int quarterWidth = halfWidth / 2;
		int quarterHeight = halfHeight / 2;
		BinaryBitmap center = obtain.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
		result = delegate.decodeST(center, hints);
		makeAbsolute(result.getResult().getResultPoints(), quarterWidth, quarterHeight);
		return result;
	}

}
