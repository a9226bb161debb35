/*
 * Finds twelve marker positions in an 8-bit grayscale frame held as a row-major byte array. Each
 * detectMarkers overload first estimates the pattern center from how often binarized pixels flip
 * along sampled rows and columns (countTransitions), then cuts a square crop around that center
 * and hands it to FRBD.process. It keeps the pixels of that int response map in roughly the top 1%
 * and drops those with a larger value nearby. The first two overloads also merge equal-valued
 * neighbours. The twelve strongest peaks that remain are returned, or null when fewer than twelve
 * exist. All methods are static and share no state.
 */
package com.melletra.mobile.android_sdk.core.blur;

import android.graphics.Point;

import com.melletra.mobile.android_ui.ROI;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;
import com.melletra.mobile.android_sdk.core.sgv.FpV2EncodedParams;
import com.melletra.mobile.android_sdk.util.Logger;
import com.melletra.mobile.android_sdk.util.STLogger;

import java.util.ArrayList;
import java.util.Collections;

public class SecureGraphicProcessor {
    /**
     * Tag passed to STLogger when the transition scan fails.
     */
    public static final String TAG = "SecureGraphicProcessor";

    /**
     * Returns the twelve highest FRBD peaks with the crop they were found in, or null when pruning
     * leaves fewer than twelve. Peak coordinates are relative to that crop, not to the full frame.
     */
    public static MarkersResult detectMarkers(byte[] data, int imWidth, ROI rect, int cellSize) {

        // find transitions in ROI
        long startTime = System.currentTimeMillis();
        // fpSize is 11 cells, so countTransitions samples every 11*cellSize/3 pixels (33 for
        // cellSize 9) and returns absolute [x, y]. The crop below starts 9 cells up and left of it
        // and spans 18 cells.
        int[] cropCenter = countTransitions(data, imWidth, rect, 11 * cellSize);
        Logger.d("time to find transitions: " + String.valueOf(System.currentTimeMillis() - startTime));

        //get crop around SG
        SimpleImage simpleImage = cropByteArray2(data, imWidth, cropCenter[0] - 9 * cellSize, cropCenter[1] - 9 * cellSize, 18 * cellSize, 18 * cellSize);

        //run FRBD
        double sigma = (double)cellSize /2 /2 /Math.sqrt(2.0);
        // The sigma just computed is cellSize/(4*sqrt(2)), for example about 3.54 for cellSize 20.
        startTime = System.currentTimeMillis();
        int [] frbdResult = FRBD.process(simpleImage, (float)sigma, false, true);
        Logger.d("time to do FRBD: " + String.valueOf(System.currentTimeMillis() - startTime));

        // The largest response sizes the histogram in getPercentilePointsWithGivenMax, so every
        // value in the map must lie in 0..max.
        int max = Integer.MIN_VALUE;
        for (double d: frbdResult)
            if (d > max)
                max = (int) d;

        // collect the points in the top percentile of the FRBD response
        startTime = System.currentTimeMillis();
        // Keeps the pixels whose response is in about the top 1% of the crop.
        Point[] interestPoints = getPercentilePointsWithGivenMax(frbdResult, simpleImage.getWidth(), max,  0.99);
        Logger.d("time to find interest Points: " + String.valueOf(System.currentTimeMillis() - startTime));

        // keep only the interest points that are local maxima
        startTime = System.currentTimeMillis();
        // The window is cellSize/3 wide; for cellSize 20 that is 6, so each point is checked
        // against a 6x6 block.
        ArrayList<Candidate> candidates = getLocalPeaks(frbdResult, simpleImage.getWidth(), interestPoints, cellSize / 3);
        Logger.d("time to find local maxs: " + String.valueOf(System.currentTimeMillis() - startTime));

        //pruning
        startTime = System.currentTimeMillis();
        // Merges equal-valued peaks lying within cellSize/3 of each other. It empties the
        // candidates list.
        ArrayList<Candidate> pruned = (ArrayList<Candidate>)pruneNeighbours(candidates, (float)cellSize/3);
        Logger.d("time to prune: " + String.valueOf(System.currentTimeMillis() - startTime));


        // Fewer than twelve surviving peaks means the pattern was not found.
        if (pruned.size() < 12)
            return null;

        // keep the 12 best candidates
        Collections.sort(pruned);
        // The sort is ascending by value, so clearing the first size-12 entries keeps the twelve
        // largest; with 15 entries the three weakest go.
        pruned.subList(0, pruned.size() - 12).clear();

        // The caller owns both objects; the list is the same one sorted and trimmed here.
        return new MarkersResult(pruned, simpleImage);

    }

    /**
     * Same pipeline with sizes taken from the encoded parameters. For placeholderSizeCells 12 and
     * cellSize 10, transitions are sampled every 40 pixels and cropSize is 12*5/6.0*10 = 100. That
     * gives a 200x200 crop starting 100 pixels up and left of the center.
     */
    public static <U extends FpV2EncodedParams> MarkersResult detectMarkers(byte[] data, int imWidth, ROI rect, int cellSize, U fpV2EncodedParams) {
        // find transitions in ROI
        int[] cropCenter = countTransitions(data, imWidth, rect, fpV2EncodedParams.getPlaceholderSizeCells() * cellSize);

        //get crop around SG
        int cropSize = (int) (fpV2EncodedParams.getPlaceholderSizeCells() * 5 / 6.0 * cellSize);
        // Start coordinates below zero are clamped by cropByteArray2, which moves the crop rather
        // than shrinking it.
        SimpleImage simpleImage = cropByteArray2(data, imWidth, cropCenter[0] - cropSize, cropCenter[1] - cropSize, 2*cropSize, 2*cropSize);

        //run FRBD
        double sigma = ((float) cellSize / fpV2EncodedParams.getCellSizeInPixels()) * fpV2EncodedParams.getMarkerSize() /2 /Math.sqrt(2.0);
        // The sigma just computed scales the marker size from getCellSizeInPixels units to this
        // frame. Example: cellSize 10, getCellSizeInPixels 20, marker size 8 gives
        // 0.5*8/2/sqrt(2), about 1.41.
        int [] frbdResult = FRBD.process(simpleImage, (float)sigma, false, true);

        // Iterating the int map as double only widens each value; the cast back to int is exact.
        int max = Integer.MIN_VALUE;
        for (double d: frbdResult)
            if (d > max)
                max = (int) d;


        // collect the points in the top percentile of the FRBD response
        Point[] interestPoints = getPercentilePointsWithGivenMax(frbdResult, simpleImage.getWidth(), max,  0.99);


        // keep only the interest points that are local maxima
        float radius = ((float) cellSize / fpV2EncodedParams.getCellSizeInPixels()) * fpV2EncodedParams.getMarkerSize() * (2 / 3f);
        // Same scale times marker size times 2/3; with the example above that is 2.67. It is
        // truncated to 2 for the peak window, while pruning uses the float.
        ArrayList<Candidate> candidates = getLocalPeaks(frbdResult, simpleImage.getWidth(), interestPoints, (int)radius);

        //pruning
        ArrayList<Candidate> pruned = (ArrayList<Candidate>)pruneNeighbours(candidates, radius);


        // Null here means fewer than twelve distinct peaks remained after pruning.
        if (pruned.size() < 12)
            return null;

        // keep the 12 best candidates
        Collections.sort(pruned);
        // Ascending sort again; removing the leading entries keeps the twelve strongest.
        pruned.subList(0, pruned.size() - 12).clear();

        // Points are in crop coordinates, as in the other overload.
        return new MarkersResult(pruned, simpleImage);
    }

    /**
     * Pairs the selected peaks with the crop whose pixel grid their coordinates refer to.
     */
    public static class MarkersResult {
        private ArrayList<Candidate> candidates;
        private SimpleImage crop;

        /**
         * Stores the given references as they are; no copy is made here.
         */
        public MarkersResult(ArrayList<Candidate> candidates, SimpleImage crop) {
            this.candidates = candidates;
            this.crop = crop;
        }

        public ArrayList<Candidate> getCandidates() {
            return candidates;
        }

        public SimpleImage getCrop() {
            return crop;
        }
    }

    //prune neighbouring points
    private static ArrayList<Candidate> pruneNeighbours(ArrayList<Candidate> pruned, float length) {
        // Collapses clusters of candidates into one point per cluster and returns the new list. A
        // cluster is the first remaining candidate plus every candidate with exactly the same
        // value within length of it. The input list is consumed.
        ArrayList<Candidate> center = new ArrayList<Candidate>();
        ArrayList<Candidate> neighbours = new ArrayList<Candidate>();
        // Each pass removes at least the first candidate, because its distance to itself is 0, so
        // the loop ends for any non-negative length.
        while(!pruned.isEmpty())
        {
            Candidate candidate = pruned.get(0);
            int sumx, sumy;
            sumx = sumy = 0;
            for(Candidate point: pruned)
            {
                // Only exact value ties are merged. This gathers plateaus that getLocalPeaks keeps
                // as several points, while a nearby peak of different value survives separately.
                if(candidate.getValue() == point.getValue() &&
                        isInRange(candidate.getPoint(), point.getPoint(), length))
                {
                    neighbours.add(point);
                    sumx += point.getPoint().x;
                    sumy += point.getPoint().y;
                }
            }
            // Rounded mean of the cluster: (10,10) and (11,12) give (round(10.5), round(11)) =
            // (11, 11).
            Point global_neighbour = new Point(Math.round((float)sumx/neighbours.size()),
                    Math.round((float)sumy/neighbours.size()));
            center.add(new Candidate(global_neighbour, candidate.getValue()));
            // Candidate does not override equals, so removeAll removes these exact objects.
            pruned.removeAll(neighbours);
            neighbours.clear();
        }
        return center;
    }

    /**
     * Euclidean distance test, inclusive, so a point exactly length away counts as in range.
     */
    private static boolean isInRange(Point x, Point y, double length)
    {
        double distance = Math.sqrt(((x.x - y.x) * (x.x - y.x)) + ((x.y - y.y) * (x.y - y.y)));
        return distance <= length;
    }

    /**
     * Older whole-image variant. It scans the entire SimpleImage for the center, uses a wider
     * sigma of cellSize/(2*sqrt(2)) and skips pruning. It returns the twelve strongest local peaks
     * in crop coordinates, or null.
     */
    public static ArrayList<Candidate> detectMarkers(SimpleImage image, int cellSize) {

        // find transitions in ROI
        long startTime = System.currentTimeMillis();
        // The center found is relative to the image origin, since this overload has no ROI offset.
        int[] cropCenter = countTransitions(image, 11 * cellSize);
        Logger.d("time to find transitions: " + String.valueOf(System.currentTimeMillis() - startTime));

        //get crop around SG
        SimpleImage cropImage = cropByteArray2(image.getData(), image.getWidth(),
                cropCenter[0] - 9 * cellSize, cropCenter[1] - 9 * cellSize, 18 * cellSize, 18 * cellSize);

        //run FRBD
        double sigma = (double)cellSize /2 /Math.sqrt(2.0);
        startTime = System.currentTimeMillis();
        // This overload of FRBD.process takes (int)(3*sigma) as well; for cellSize 8, sigma is
        // about 2.83 and that argument is 8.
        int [] frbdResult = FRBD.process(cropImage, (int)(3*sigma),(float)sigma, true);
        Logger.d("time to do FRBD: " + String.valueOf(System.currentTimeMillis() - startTime));

        // collect the points in the top percentile of the FRBD response
        startTime = System.currentTimeMillis();
        // Uses the fixed 256-bin histogram, so every response value must be between 0 and 255.
        Point[] interestPoints = getPercentilePoints(frbdResult, cropImage.getWidth(), 0.99);
        Logger.d("time to find interest Points: " + String.valueOf(System.currentTimeMillis() - startTime));

        // keep only the interest points that are local maxima
        startTime = System.currentTimeMillis();
        ArrayList<Candidate> candidates = getLocalPeaks(frbdResult, cropImage.getWidth(), interestPoints, cellSize / 3);
        Logger.d("time to find local maxs: " + String.valueOf(System.currentTimeMillis() - startTime));

        // Without pruning, equal-valued points from one plateau can take several of the twelve
        // slots.
        if (candidates.size() < 12)
            return null;

        // keep the 12 best candidates
        Collections.sort(candidates);
        // Keeps the twelve largest after the ascending sort.
        candidates.subList(0, candidates.size() - 12).clear();

        return candidates;

    }

    /**
     * Keeps each interest point that no pixel in its square window exceeds. The window runs from
     * point-length/2 up to point+length/2-1 on each axis and is clipped to the map. With length 3
     * the half is 1, so the window is the 2x2 block ending at the point. With length below 2 the
     * half is 0, the loops never run and every interest point is kept.
     */
    @Deprecated
    public static ArrayList<Candidate> getLocalPeaks(double[] pixel_map, int imWidth, Point[] interestPoints, int length)
    {
        int length_half = length / 2;
        int imHeight = pixel_map.length / imWidth;

        ArrayList<Candidate> candidates =  new ArrayList<Candidate>();

        for (Point interestPoint : interestPoints) {
            double currentValue = pixel_map[interestPoint.y * imWidth + interestPoint.x];
            boolean foundBiggerNeighbour = false;

            // make sure that the interestPoint is the local maxima

            for (int y = interestPoint.y - length_half; y < interestPoint.y + length_half && !foundBiggerNeighbour; y++)
                for (int x = interestPoint.x - length_half; x < interestPoint.x + length_half; x++)
                        if (x >= 0 && x < imWidth && y >= 0 && y < imHeight)
                            if (pixel_map[y * imWidth + x] > currentValue) {
                                // The break leaves only the x loop; the flag in the y loop's
                                // condition ends the rest of the window scan.
                                foundBiggerNeighbour = true;
                                break;
                            }

            // Equal neighbours do not reject a point, so a flat top yields several candidates with
            // the same value.
            if(!foundBiggerNeighbour)
                candidates.add(new Candidate(interestPoint,currentValue));
        }

        return candidates;
    }

    /**
     * Same window test as the double version, reading an int map; values are widened to double for
     * the Candidate.
     */
    public static ArrayList<Candidate> getLocalPeaks(int[] pixel_map, int imWidth, Point[] interestPoints, int length)
    {
        int length_half = length / 2;
        int imHeight = pixel_map.length / imWidth;

        ArrayList<Candidate> candidates =  new ArrayList<Candidate>();

        for (Point interestPoint : interestPoints) {
            double currentValue = pixel_map[interestPoint.y * imWidth + interestPoint.x];
            boolean foundBiggerNeighbour = false;

            for (int y = interestPoint.y - length_half; y < interestPoint.y + length_half && !foundBiggerNeighbour; y++)
                for (int x = interestPoint.x - length_half; x < interestPoint.x + length_half; x++)
                        if (x >= 0 && x < imWidth && y >= 0 && y < imHeight)
                            if (pixel_map[y * imWidth + x] > currentValue) {
                                foundBiggerNeighbour = true;
                                break;
                            }

            if(!foundBiggerNeighbour)
                candidates.add(new Candidate(interestPoint,currentValue));
        }

        return candidates;
    }

    //candidates class
    public static class Candidate implements Comparable{
        /**
         * Position in the map the peak was read from.
         */
        private Point point;
        /**
         * Response value at that position; it drives sorting and tie merging.
         */
        private double value;

        public Candidate(Point point, double value)
        {
            this.point = point;
            this.value = value;
        }

        public Point getPoint() {
            return point;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        /**
         * Orders by value ascending, returning -1, 0 or 1 from the sign of the difference.
         */
        @Override
        public int compareTo(final Object o) {
            return (int)Math.signum(this.value - ((Candidate)o).getValue());
        }

    }

    //find transitions in the observed area and return the center of a crop
    private static int[] countTransitions(byte[] data, int imWidth, ROI rect, int fpSize)
    {
        // Sampling pitch: a third of the expected pattern size, e.g. 110/3 = 36 pixels.
        int roughPixelSize = fpSize/3;

        int roiW = rect.getWidth(), roiH = rect.getHeight(), roiX = rect.getX(), roiY = rect.getY();

        // One slot per sampled line; roiW/pitch+1 covers ceil(roiW/pitch) samples.
        int[] verticalValues = new int[roiW / roughPixelSize + 1];
        int[] horizontalValues = new int[roiH / roughPixelSize + 1];
        // Index of the ROI's top-left pixel in the frame array.
        int rowIdx = roiY*imWidth + roiX;
        int sum = 0, threshold, idx1;

        // The threshold is half the mean brightness of the ROI's first row. Any failure reading
        // that row, such as a row outside the array or a zero roiW, is logged with the sizes and
        // rethrown.
        try {

            //make simple binarisation threshold
            for (int i = 0; i < roiW; ++i)
                sum = sum + (data[rowIdx + i] & 0xff);
            threshold = (int) (sum / roiW / 2);

        }catch (Exception e) {
            // The message records frame and ROI geometry to locate the bad bounds.
            String msg = String.format("imWidth:%d, imHeight: %d, fpSize:%d, roiX:%d, roiY:%d, roiW:%d, roiH:%d",
                    imWidth, data.length/imWidth, fpSize, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
            STLogger.wtf(TAG, msg, e);
            throw new RuntimeException(msg, e);
        }

        int y = 0;


        // Counts, for every pitch-th ROI row, how many adjacent pixel pairs lie on opposite sides
        // of the threshold.
        for (int i = roiY; i < roiY + roiH; i+= roughPixelSize, ++y) {
            sum = 0;
            for (int j = roiX; j < roiX +roiW-1; ++j) {
                idx1 = i*imWidth;
                // The XOR is true only when one pixel is below the threshold and its neighbour is
                // not.
                if ((data[idx1 + j] & 0xff) < threshold ^ (data[idx1 + j +1] & 0xff) < threshold)
                    ++sum; //changing pixel value
            }
            horizontalValues[y] = sum;
        }

        y = 0;
        // Same count down every pitch-th ROI column, comparing each pixel with the one below.
        for (int i = roiX; i < roiX + roiW; i+= roughPixelSize, ++y) {
            sum = 0;
            for (int j = roiY; j < roiY +roiH-1; ++j) {
                idx1 = j*imWidth;
                if ((data[idx1 + i] & 0xff) < threshold ^ (data[idx1 + imWidth + i] & 0xff) < threshold)
                    ++sum; //changing pixel value
            }
            verticalValues[y] = sum;
        }

        // The busiest sampled row and column give a first center estimate; on ties the first index
        // wins.
        int row = findMaxIndex(horizontalValues);
        int col = findMaxIndex(verticalValues);
        // Converted back to pixels, still relative to the ROI origin.
        int rowLine = row*roughPixelSize;
        int colLine = col*roughPixelSize;
        int rowAmax = horizontalValues[row];
        int colAmax = verticalValues[col];

        // value of transition from center to neighbours
        int[] verticalTransitions = countTransitionsFromCenter(data, imWidth, true, rowLine, rowAmax, rect, roughPixelSize/2, threshold);
        // Both calls sample five lines spaced half a pitch apart around the busiest row or column.
        // The middle slot reuses the count already found.
        int[] horizontalTransitions = countTransitionsFromCenter(data, imWidth, false, colLine, colAmax, rect, roughPixelSize/2, threshold);

        // computeCenterOfMass minus 2 is an offset in slots, between -2 and 2. Counts
        // {0,10,20,10,0} give (10+40+30)/40 - 2 = 0, so the estimate stays put.
        float horizontalCenterOfMass = computeCenterOfMass(horizontalTransitions)-horizontalTransitions.length/2;
        float verticalCenterOfMass = computeCenterOfMass(verticalTransitions)-verticalTransitions.length/2;
        // Adding the ROI origin turns the result into absolute frame coordinates.
        return new int[] {(int)(colLine + horizontalCenterOfMass * roughPixelSize) + roiX,
                (int)(rowLine + verticalCenterOfMass * roughPixelSize) + roiY};
    }

    /**
     * Whole-image version of the scan, with coordinates relative to the image and the threshold
     * taken from its first row.
     */
    @Deprecated
    private static int[] countTransitions(SimpleImage image, int fpSize)
    {
        int roughPixelSize = fpSize/3;

        int[] verticalValues = new int[image.getWidth() / roughPixelSize + 1];
        int[] horizontalValues = new int[image.getHeight() / roughPixelSize + 1];
        int sum = 0, threshold;

        //make simple binarisation threshold
            for (int i = 0; i < image.getWidth(); ++i)
                sum = sum + (image.getData()[i] & 0xff);
            // Half the mean of the image's first row, as in the ROI version.
            threshold = sum / image.getWidth() / 2;


            int y = 0;


            for (int i = 0; i < image.getHeight(); i+= roughPixelSize, ++y) {
                sum = 0;
                for (int j = 0; j < image.getWidth() - 1; ++j) {

                    if ((image.getData()[i*image.getWidth() + j] & 0xff) < threshold ^ (image.getData()[i*image.getWidth() + j +1] & 0xff) < threshold)
                        ++sum; //changing pixel value
                }
                horizontalValues[y] = sum;
            }

            y = 0;
            for (int i = 0; i < image.getWidth(); i+= roughPixelSize, ++y) {
                sum = 0;
                for (int j = 0; j < image.getHeight() - 1; ++j) {

                    if ((image.getData()[j*image.getWidth() + i] & 0xff) < threshold ^ (image.getData()[j*image.getWidth() + image.getWidth() + i] & 0xff) < threshold)
                        ++sum; //changing pixel value
                }
                verticalValues[y] = sum;
            }

        int row = findMaxIndex(horizontalValues);
        int col = findMaxIndex(verticalValues);
        int rowLine = row*roughPixelSize;
        int colLine = col*roughPixelSize;
        int rowAmax = horizontalValues[row];
        int colAmax = verticalValues[col];

        // value of transition from center to neighbours
        int[] verticalTransitions = countTransitionsFromCenter(image, true, rowLine, rowAmax, roughPixelSize/2, threshold);
        int[] horizontalTransitions = countTransitionsFromCenter(image, false, colLine, colAmax, roughPixelSize/2, threshold);

        float horizontalCenterOfMass = computeCenterOfMass(horizontalTransitions)-horizontalTransitions.length/2;
        float verticalCenterOfMass = computeCenterOfMass(verticalTransitions)-verticalTransitions.length/2;
        // Unlike the ROI version, no offset is added.
        return new int[] {(int)(colLine + horizontalCenterOfMass * roughPixelSize),
                (int)(rowLine + verticalCenterOfMass * roughPixelSize)};
    }

    /**
     * Weighted mean index: sum of i*vec[i] divided by the sum of vec. A vector whose entries sum
     * to zero gives 0/0, which as float is NaN.
     */
    private static float computeCenterOfMass(int[] vec)
    {
        float sum = 0;
        int mass = 0;
        for (int i = 0; i < vec.length; i++) {
            sum += vec[i]*i;
            mass += vec[i];
        }

        float center_of_mass = (float)sum/mass;
        return center_of_mass;
    }

    /**
     * Returns the first index holding the largest value above zero; if no entry is positive it
     * returns 0.
     */
    private static int findMaxIndex(int[] vec)
    {
        int index = 0;
        int max = 0;
        for (int i = 0; i < vec.length; ++i)
            if (vec[i] > max) {
                max = vec[i];
                index = i;
            }
        return index;
    }

    /**
     * Returns five transition counts for lines at center-2*step, center-step, center, center+step
     * and center+2*step. adiIdx is turned into an absolute row or column, and the center slot
     * takes the given adiVal. With horizontal true the lines are rows counted across the ROI;
     * otherwise they are columns counted down it.
     */
    private static int[] countTransitionsFromCenter(byte[] data, int imWidth, boolean horizontal, int adiIdx, int adiVal, ROI rect, int step, int threshold)
    {
        int roiX = rect.getX(), roiY = rect.getY(), roiW = rect.getWidth(), roiH = rect.getHeight();
        int roiRight = roiX + roiW, roiBottom = roiY + roiH;
        // adiIdx is relative to the ROI origin
        int center = horizontal ? adiIdx + roiY : adiIdx + roiX;

        // Slots for lines outside the ROI stay zero.
        int[] values = new int[5];
        if(horizontal)
        {
            // rows around the center row
            for (int x = 0, j = center - step*2; j <= center + step*2; j+=step, ++x) {
                // Rows off the ROI add nothing to the center of mass.
                if (j < roiY || j >= roiBottom) //outside ROI
                    continue;
                // The center row was already counted by the caller.
                if (j == center)
                    values[x] = adiVal;
                else {
                    int rowIdx = j*imWidth;
                    for (int k = roiX; k < roiRight - 1; ++k)
                    {
                        if ((data[rowIdx + k] & 0xff) < threshold ^ (data[rowIdx + k + 1] & 0xff) < threshold)
                            ++values[x]; //changing pixel value
                    }
                }
            }
        }
        else {
            // columns around the center column
            for (int y = roiY; y < roiBottom - 1; ++y)
            {
                int rowIdx = y*imWidth;
                int x = 0;
                // Exactly two left-hand columns, slots 0 and 1, while step is positive.
                for (int i = center - step*2; i < center; i+=step, ++x)
                {
                    if (i >= roiX && i < roiRight
                            && ((data[rowIdx + i] & 0xff) < threshold ^ (data[rowIdx + i + imWidth] & 0xff) < threshold))
                        ++values[x]; //changing pixel value
                }

                // Written on every row with the same value, so slot 2 ends as adiVal.
                values[x] = adiVal;
                ++x;

                // Right-hand columns fill slots 3 and 4.
                for (int i = center + step; i <= center + step * 2; i+=step, ++x)
                {
                    if (i >= roiX && i < roiRight
                            && ((data[rowIdx + i] & 0xff) < threshold ^ (data[rowIdx + i + imWidth] & 0xff) < threshold))
                        ++values[x]; //changing pixel value
                }
            }
        }

        return values;
    }

    /**
     * Image-relative variant. Row 0 and column 0 are treated as outside, and the center slot is
     * set once before the column scan.
     */
    @Deprecated
    private static int[] countTransitionsFromCenter(SimpleImage image, boolean horizontal, int adiIdx, int adiVal, int step, int threshold)
    {
        int[] values = new int[5];
        if(horizontal)
        {
            // rows around the center row
            for (int x = 0, j = adiIdx - step*2; j <= adiIdx + step*2; j+=step, ++x) {
                // j <= 0 excludes row 0 as well as negative rows.
                if (j <= 0 || j >= image.getHeight()) //outside image
                    continue;
                if (j == adiIdx)
                    values[x] = adiVal;
                else {
                    int rowIdx = j*image.getWidth();
                    for (int i = 0; i < image.getWidth() - 1; ++i)
                    {
                        if ((image.getData()[rowIdx + i] & 0xff) < threshold ^
                                (image.getData()[rowIdx + i + 1] & 0xff) < threshold)
                            ++values[x]; //changing pixel value
                    }
                }
            }
        }
        else {
            // The column loops skip slot 2 with ++x, so this value is kept.
            values[2] = adiVal;
            // columns around the center column
            for (int y = 0; y < image.getHeight() - 1; ++y)
            {
                int rowIdx = y*image.getWidth();
                int x = 0;
                for (int i = adiIdx - step*2; i < adiIdx; i+=step, ++x)
                {
                    if (i > 0 && i < image.getWidth()
                            && ((image.getData()[rowIdx + i] & 0xff) < threshold ^ (image.getData()[image.getWidth() + rowIdx + i] & 0xff) < threshold))
                        ++values[x]; //changing pixel value
                }

                // Skips the center slot.
                ++x;

                for (int i = adiIdx + step; i <= adiIdx + step * 2; i+=step, ++x)
                {
                    if (i > 0 && i < image.getWidth()
                            && ((image.getData()[rowIdx + i] & 0xff) < threshold ^ (image.getData()[image.getWidth() + rowIdx + i] & 0xff) < threshold))
                        ++values[x]; //changing pixel value
                }
            }
        }


        return values;
    }

    /**
     * Copies a rectangle after clamping. Starts below zero move to 0, and a rectangle reaching the
     * right or bottom edge is shortened to end one pixel before it. The rows are packed at the
     * clamped width.
     */
    private static byte[] cropByteArray(byte[] data, int imWidth, int startX, int startY, int cropW, int cropH)
    {
        int dW, dH, i;

        // Allocated with the requested size, before clamping, so trailing bytes can stay zero.
        byte [] crop = new byte[cropW*cropH];

        dH = data.length/imWidth;
        dW = imWidth;

        if (startX < 0)
            startX = 0;
        // Example: imWidth 640, startX 600, cropW 80 gives 680 >= 640, so cropW = 640-1-600 = 39.
        if (startX+cropW >= dW)
            cropW = dW - 1 - startX;
        if (startY < 0)
            startY = 0;
        if (startY+cropH >= dH)
            cropH = dH - 1 - startY;
        for (i = 0; i < cropH; ++i) {
            System.arraycopy(data, (i + startY)*imWidth + startX, crop, i*cropW, cropW);
        }

        return crop;
    }

    /**
     * Same clamping as cropByteArray, but the buffer is sized after clamping and wrapped in a
     * SimpleImage.
     */
    private static SimpleImage cropByteArray2(byte[] data, int imWidth, int startX, int startY, int cropW, int cropH)
    {
        int dW, dH, i;

        dH = data.length/imWidth;
        dW = imWidth;

        // Clamping the start keeps the width, so a crop asked for at x = -20 begins at 0 and is no
        // longer centered.
        if (startX < 0)
            startX = 0;
        if (startX+cropW >= dW)
            cropW = dW - 1 - startX;
        if (startY < 0)
            startY = 0;
        if (startY+cropH >= dH)
            cropH = dH - 1 - startY;

        // Sized from the clamped width and height, so it holds exactly the copied rows.
        byte [] crop = new byte[cropW*cropH];
        for (i = 0; i < cropH; ++i) {
            System.arraycopy(data, (i + startY)*imWidth + startX, crop, i*cropW, cropW);
        }

        // The returned size can be smaller than requested near the edges.
        return new SimpleImage(cropW, cropH, crop);
    }

    /**
     * Returns the coordinates of the highest-valued pixels, about (1-percentile) of them, found
     * from a 256-bin histogram. Values are truncated into bins and must be within 0..255.
     */
    @Deprecated
    private static Point[] getPercentilePoints(double[] data, int imWidth, double percentile)
    {
        int[] pixels = new int[256];
        int i, j;
        int max = 255, count;

        // Counts how many pixels fall in each truncated value.
        for (double val : data) // fake histogram
            ++pixels[(int) val];

        // With percentile 0.99 on a 100x100 map this is 100 pixels.
        count = (int)((1 - percentile)*data.length);
        i = 0;
        // Walks bins down from the top until at least count pixels are gathered. Bins 255:30,
        // 254:50, 253:40 with count 100 reach 120 and leave max at 252.
        while(i < count)
            i += pixels[max--];

        // The post-decrement overshoots by one, so this restores the last bin read, 253 in the
        // example above.
        ++max;  // max is < than value we want

        // Sized to the pixels in every bin from max up, which is exactly the set the scan below
        // keeps. When count is 0 it is empty and max is one past the top bin.
        Point[] points = new Point[i];

        int imHeight = data.length/imWidth;
        int p = 0;
        for (i = 0; i < imHeight; ++i) {
            for (j = 0; j < imWidth; ++j)
                if (data[i * imWidth + j] >= max)
                    points[p++] = new Point(j, i);
        }
        return points;
    }

    /**
     * Same percentile selection for int maps, with the histogram sized by the caller's max instead
     * of 256. Every value must be in 0..max.
     */
    private static Point[] getPercentilePointsWithGivenMax(int[] data, int imWidth, int max, double percentile)
    {
        // One bin per possible value from 0 to max.
        int[] pixels = new int[max+1];
        int i, j;
        int count;

        for (int val: data)
            ++pixels[val];

        // Below 100 pixels this is 0 at 0.99, so the array is empty and the threshold is max+1.
        count = (int)((1 - percentile)*data.length);
        i = 0;
        while(i < count)
            i += pixels[max--];

        ++max;  // max is < than value we want

        Point[] points = new Point[i];

        int imHeight = data.length/imWidth;
        int p = 0;
        // The labelled break stops the scan as soon as the last slot is filled.
        end:
        for (i = 0; i < imHeight; ++i) {
            for (j = 0; j < imWidth; ++j)
                if (data[i * imWidth + j] >= max)
                {
                    points[p++] = new Point(j, i);
                    if (p == points.length)
                        break end;
                }
        }
        return points;
    }

    /**
     * Integer variant of the 256-bin selection, used by the whole-image detectMarkers.
     */
    private static Point[] getPercentilePoints(int[] data, int imWidth, double percentile)
    {
        int[] pixels = new int[256];
        int i, j;
        int max = 255, count;

        for (int val: data)
            ++pixels[val];

        count = (int)((1 - percentile)*data.length);
        i = 0;
        while(i < count)
            i += pixels[max--];

        ++max;  // max is < than value we want

        Point[] points = new Point[i];

        int imHeight = data.length/imWidth;
        int p = 0;
        for (i = 0; i < imHeight; ++i) {
            for (j = 0; j < imWidth; ++j)
                if (data[i * imWidth + j] >= max)
                    points[p++] = new Point(j, i);
        }
        return points;
    }
}
