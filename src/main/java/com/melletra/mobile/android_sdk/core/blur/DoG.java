/*
 * Computes a difference-of-Gaussians response for a grayscale image stored one byte per pixel. Two
 * 1D Gaussian kernels are built, one with both radius and sigma scaled by 1.25. Each kernel is
 * applied separably, a vertical pass then a horizontal pass, with mirrored borders. The per-pixel
 * difference of the two blurred images is then linearly rescaled to 0..255. All methods are static
 * and share no state.
 */
package com.melletra.mobile.android_sdk.core.blur;

import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

@Deprecated
public class DoG {

	private static final double EULER = 2.718281828459;
	private static final double SIGMA_SCALE = 1.25;

	/**
	 * Difference of Gaussians filter
	 * 
	 * @param image
	 *            grayscale image to convolve (1 byte per pixel)
	 * @param radius
	 *            length of the smaller filter kernel
	 * @param sigma
	 *            sigma of filtering function
	 * @param normalize
	 *            should the filter kernel be normalized (integral == 1)
	 * @return difference of the two filtered images, rescaled to 0..255
	 */
	public static double[] doDoG(SimpleImage image, int radius, double sigma,
			boolean normalize) {

		// The scaled length is truncated, so radius 5 gives (int) 6.25 = 6 taps with sigma times
		// 1.25.
		double[] inner = generate1DFilter((int) (radius * SIGMA_SCALE), sigma
				* SIGMA_SCALE, normalize);

		double[] outer = generate1DFilter(radius, sigma, normalize);

		double[] filteredOuter = filterDouble(image, inner);
		double[] filteredInner = filterDouble(image, outer);

		// The result is the scaled-kernel blur minus the base-kernel blur.
		return subtractNormalized(filteredOuter, filteredInner,
				image.getWidth(), image.getHeight());

	}

	private static double[] subtractNormalized(double[] arr1, double[] arr2,
			int width, int height) {

		final int size = width * height;
		double[] diff = new double[size];

		double max = Double.MIN_VALUE, min = Double.MAX_VALUE;

		for (int i = size - 1; i >= 0; i--) {
			double map = arr1[i] - arr2[i];
			if (map > max)
				max = map;
			if (map < min)
				min = map;

			diff[i] = map;
		}

		// Maps min to 0 and max to 255. For example, differences from -10 to 40 give a ratio of
		// 5.1, so 15 becomes 127.5. If the range is not positive, the ratio is 0 and every output
		// is 0.
		double newRange = (255 - 0), oldRange = max - min;
		double ratio = oldRange > 0 ? newRange / oldRange : 0;

		for (int i = size - 1; i >= 0; i--) {
			diff[i] = (diff[i] - min) * ratio;
		}

		return diff;

	}

	@SuppressWarnings("unused")
	private static double[] subtractDouble(double[] arr1, double[] arr2,
			int width, int height) {

		final int size = width * height;
		double[] diff = new double[size];

		for (int i = size - 1; i >= 0; i--) {
			diff[i] = arr1[i] - arr2[i];
		}

		return diff;

	}

	private static double[] generate1DFilter(int radius, double sigma,
			boolean normalize) {

		// The kernel has radius taps centred on radius / 2, and entries past the middle copy a
		// mirrored earlier entry. For radius 5, mid is 2: offsets -2, -1 and 0 are computed, then
		// index 3 copies index 1 and index 4 copies index 0.
		final int mid = radius / 2;
		double sigmaSq = sigma * sigma;
		double[] values = new double[radius];
		double sum = 0;

		for (int i = 0; i < radius; i++) {

			if (i > mid)
				values[i] = values[radius - i - 1]; // symmetric values
			else
				values[i] = gauss1D(i - mid, sigmaSq);

			sum += values[i];
		}

		// Dividing by the tap sum makes the weights add to 1, so a flat image keeps its
		// brightness.
		if (normalize) {
			for (int i = 0; i < radius; i++) {
				values[i] /= sum;
			}
		}

		return values;

	}

	private static double gauss1D(int index, double sigmaSq) {

		final double multiplier = 1 / Math.sqrt(2 * Math.PI * sigmaSq);
		// This is the Gaussian density, 1/sqrt(2πσ²) times e to the power -x²/(2σ²).
		final double e = Math.pow(EULER, -(index * index) / (2 * sigmaSq));

		return multiplier * e;

	}

	private static double[] filterDouble(SimpleImage srcImg, double[] filter) {

		// Taps cover offsets -kernelMin..kernelMax, so even lengths lose one tap on the positive
		// side; length 6 gives -3..2.
		final int kernelMin = filter.length / 2;
		final int kernelMax = (filter.length % 2) == 0 ? kernelMin - 1
				: kernelMin;

		/* generated convolution output size */
		final int h = srcImg.getHeight();
		final int w = srcImg.getWidth();

		/* loop helpers */
		final int wh = w * h;

		final double[] outImg = new double[wh];
		final double[] inBetweenPassImg = new double[wh];

		/* convolve vertically */
		for (int y = 0; y < h; y++) {

			final int offset = y * w;

			for (int x = 0; x < w; x++) {

				double rTotal = 0;

				/* convolve one pixel */
				for (int k = -kernelMin; k <= kernelMax; k++) {
					final int fy = reflect(h, y - k);
					final int fyidx = fy * w;

					// Masking with 0xFF reads the signed byte as 0..255.
					final int localRgb0 = 0xFF & srcImg.getData()[fyidx + x];

					final int i = k + kernelMin;
					final double weight0 = filter[i];

					rTotal += (weight0 * localRgb0);
				}

				// The horizontal pass reads this intermediate buffer, not the source image.
				inBetweenPassImg[offset + x] = rTotal;
			}
		}

		/* convolve horizontally */
		for (int y = 0; y < h; y++) {

			final int offset = y * w;

			for (int x = 0; x < w; x++) {

				double rTotal = 0;

				/* convolve one pixel */
				for (int k = -kernelMin; k <= kernelMax; k++) {
					final int fx = reflect(w, x - k);
					final double rgb = inBetweenPassImg[fx + offset];
					final int i = k + kernelMin;
					rTotal += (rgb * filter[i]);
				}
				outImg[offset + x] = rTotal;
			}
		}

		return outImg;

	}

	/**
	 * Mirrors an out-of-range index back across the border, repeating the edge pixel. For m = 10,
	 * -1 maps to 0, -2 to 1, 10 to 9 and 11 to 8.
	 */
	private static int reflect(final int m, final int x) {

		if (x < 0) {
			return -x - 1;
		}
		if (x >= m) {
			return 2 * m - x - 1;
		}

		return x;
	}
}
