package com.melletra.mobile.android_sdk.core.auth;

import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.CropResult;
import com.melletra.mobile.android_sdk.core.FPoint;
import com.melletra.mobile.android_ui.ROI;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;
import com.melletra.mobile.android_sdk.core.blur.BlurData;
import com.melletra.mobile.android_sdk.core.blur.BlurDetector;
import com.melletra.mobile.android_sdk.core.blur.BlurDetector2D;
import com.melletra.mobile.android_sdk.core.blur.SecureGraphicProcessor;
import com.melletra.mobile.android_sdk.core.glare.GlareDetector;
import com.melletra.mobile.android_sdk.core.sgv.FpV2EncodedParams;
import com.melletra.mobile.android_sdk.core.sgv.Sgv6EncodedParams;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.CodeData;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.CropType;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * This class contains methods to process the captured images in order to:
 *      - check capture quality : blur, size, glare
 *      - check authenticity : decode the message and verify parameters
 *      - find the carrier : computes precise points in the photo
 *      - crop images : computes crops of the photo and update precise points
 */
public class LocalProcessing {

    // Object lock used to perform the synchronization
    private static final Object OBJ_LOCK = new Object();
    // Processor lock
    private static final Object PROCESSOR_LOCK = new Object();

    // Minimum acceptable capture resolution
    private float mMinCaptureResolution;
    // Maximum acceptable capture resolution
    private float mMaxCaptureResolution;

    // Blur threshold for QR codes
    private int mQrBlurThreshold;
    // Blur threshold for FP markers
    private int mMarkersBlurThreshold;

    // Components to detect codes in captured images
    private TwoDCodeProcessor codeProcessor;

    /**
     * Guarded by OBJ_LOCK. verifyScan reads it, and setServerProvidedParams and
     * resetServerProvidedParams write it.
     */
    private CodeData serverProvidedParams;

    public LocalProcessing(float minCaptureResolution, float maxCaptureResolution,
                           int qrBlurThreshold, int markersBlurThreshold, TwoDCodeProcessor codeProcessor) {
        this.mMinCaptureResolution = minCaptureResolution;
        this.mMaxCaptureResolution = maxCaptureResolution;
        this.mQrBlurThreshold = qrBlurThreshold;
        this.mMarkersBlurThreshold = markersBlurThreshold;
        this.codeProcessor = codeProcessor;
    }

    /**
     * Decoding defaults to QR; setCodeProcessor can switch it later.
     */
    public LocalProcessing(float minCaptureResolution, float maxCaptureResolution,
                           int qrBlurThreshold, int markersBlurThreshold) {
        this.mMinCaptureResolution = minCaptureResolution;
        this.mMaxCaptureResolution = maxCaptureResolution;
        this.mQrBlurThreshold = qrBlurThreshold;
        this.mMarkersBlurThreshold = markersBlurThreshold;
        // In this case, we consider QR authentication only
        this.codeProcessor = new QrProcessor();
    }

    /**
     * Verifies the scan.
     * @param unrotatedData raw pixels data from the full original photo
     * @param w width of the unrotatedData
     * @param h height of the unrotatedData
     * @param data raw pixels data from a down-sampled photo
     * @param scale scale factor
     * @param useFullImage true if the full image was used to extract the code
     * @return A code.
     */
    public CodeData2D verifyScan(byte[] unrotatedData, int w, int h,byte[] data, int scale,
                                 boolean useFullImage, boolean isBlacklisted) {
        // data is decoded at w / scale by h / scale with integer division, e.g. 4000 / 3 = 1333.
        // unrotatedData keeps the full w by h size and feeds the quality checks and the base
        // image.
        CodeData2D code2D;

        // PROCESSOR_LOCK is static, so decoding is serialized across all LocalProcessing
        // instances. It also keeps setCodeProcessor from swapping the processor mid-decode. Only
        // the decode runs under this lock, not the quality checks.
        synchronized (PROCESSOR_LOCK) {
            // Decode the code stored in the down sampled image
            // Codes are only considered authentics if:
            //      - is readable
            //      - contains enough parameters (the carrier is no considered as authentic)
            //      - blur and glare levels are acceptable
            code2D = codeProcessor.getData(data, w / scale, h / scale, scale);
        }

        // If the code data doesn't fit our requirements
        if (code2D.getState() == CodeState.UNREADABLE ||
                code2D.getState() == CodeState.NOT_PROPRIETARY ||
                code2D.getState() == CodeState.NO_AUTH) {
            // Rejected codes get neither a base image nor a quality check.
            return code2D;
        }
        else {
            // OBJ_LOCK is static and guards serverProvidedParams against setServerProvidedParams
            // and resetServerProvidedParams. getMessage() must not be null here because equals is
            // called on it.
            synchronized (OBJ_LOCK) {
                if (serverProvidedParams != null &&
                        code2D.getMessage().equals(serverProvidedParams.getMessage())) {
                    // Update the code with the server side decoded parameters

                    // Resets the CodeState for the new encodedParams
                    code2D.setEncodedParams(serverProvidedParams.getEncodedParams());
                    // Sgv6 parameters end processing with NO_AUTH, after the encoded params have
                    // already been replaced.
                    if (serverProvidedParams.getEncodedParams() instanceof Sgv6EncodedParams) {
                        code2D.setState(CodeState.NO_AUTH);
                        return code2D;
                    }
                    else code2D.setState(null);
                }
            }

            // A null state set by the server-params branch lets a code that decoded as
            // NOT_PARAMETRIZED continue. Without matching server params it stops here, without a
            // base image.
            if (code2D.getState() == CodeState.NOT_PARAMETRIZED)
                return code2D;

            // Stores valid code's base image
            if (useFullImage) {
                // The base image must be set before updateToPreciseCenters, which reads it. The
                // corners are refined before checkCaptureQuality, so size, blur and glare use the
                // refined corners. Only the first w * h bytes are copied, so unrotatedData must
                // hold at least that many.
                SimpleImage baseImage = new SimpleImage(w, h);
                System.arraycopy(unrotatedData, 0, baseImage.getData(), 0, w * h);
                code2D.setBaseImage(baseImage);

                // Update code corners center projection in the full image
                updateToPreciseCenters(code2D);
                // Checks the capture quality in the full image
                checkCaptureQuality(unrotatedData, w, h, code2D, isBlacklisted);
            }
            else {
                // Checks the capture quality of the code
                checkCaptureQuality(unrotatedData, w, h, code2D, isBlacklisted);

                // In this branch the corners are not refined, and the base image is kept only for
                // OK, BLURRY and GLARE. TOO_SMALL, TOO_BIG, FP_NOT_IN_FRAME and UNREADABLE codes
                // leave without one.
                if (code2D.getState() == CodeState.OK ||
                        code2D.getState() == CodeState.BLURRY ||
                        code2D.getState() == CodeState.GLARE) {
                    // Stores valid code's base image
                    SimpleImage baseImage = new SimpleImage(w, h);
                    System.arraycopy(unrotatedData, 0, baseImage.getData(), 0, w * h);
                    code2D.setBaseImage(baseImage);
                }
            }
        }

        return code2D;

    }

    /**
     * Reads a code in the image without checking for items quality
     * @param data image raw pixel data
     * @param w image width
     * @param h image height
     * @return a code
     */
    public CodeData2D readCode(byte[] data, int w, int h, boolean useHybridBinarizer) {
        CodeData2D code2D;

        // Shares PROCESSOR_LOCK with verifyScan and setCodeProcessor, so a read never overlaps a
        // decode or a processor swap. Unlike verifyScan, the image is passed at its given size.
        synchronized (PROCESSOR_LOCK) {
            code2D = codeProcessor.getContent(data, w, h, useHybridBinarizer);
        }

        return code2D;
    }

    /**
     * Computes code's cell size in captured image. Checks detection quality for a given code
     * @param rawImage image raw pixels data
     * @param w image width
     * @param h image height
     * @param code2D processed code data
     * @param isCarrierCode used to check if the code is the carrier code in order
     *                      to select the quality check
     */
    private void checkCaptureQuality(byte[] rawImage, int w, int h,
                                     CodeData2D code2D, boolean isCarrierCode) {
        int physicalSize = 100;

        float cellSizeInOriginalImage = getCellSizeInCapturedIm(code2D);

        // Proofsheet codes never consult the encoded params here or in the branches below.
        if (code2D.getOrigin() != CodeOrigin.PROOFSHEET) {
            // Versions 4, 7, 8 and 9 must carry FpV2EncodedParams, or the cast throws
            // ClassCastException. Any other version keeps physicalSize 100, which makes the
            // divisor in getCaptureResolution exactly 1.
            int version = code2D.getEncodedParams().getVersion();

            switch (version) {
                case 4:
                case 7:
                case 8:
                case 9:
                    physicalSize = ((FpV2EncodedParams) code2D.getEncodedParams())
                            .getPhysicalSize();
                    break;
                default:
                    physicalSize = 100;
                    break;
            }
        }

        // Computes capture resolution of the code
        float captureResolution = getCaptureResolution(code2D, cellSizeInOriginalImage, physicalSize);

        // A zero cell size (unsupported format or zero-length corner segments) or a zero
        // resolution becomes UNREADABLE through a null result.
        if (cellSizeInOriginalImage == 0 || captureResolution == 0) {
            setQualityResults(code2D, null);
            return;
        }

        // Size limits are checked first. TOO_SMALL and TOO_BIG win over any blur or glare problem,
        // and no blur or glare test is run for them.
        QualityCheckResult result;

        // Capture size too small
        if (captureResolution < mMinCaptureResolution) {
            result = new QualityCheckResult(CodeState.TOO_SMALL);
        }
        // Capture size too big
        else if (captureResolution > mMaxCaptureResolution) {
            result = new QualityCheckResult(CodeState.TOO_BIG);
        }
        // The code is a carrier code
        else if (code2D.getOrigin() != CodeOrigin.PROOFSHEET &&
                code2D.getEncodedParams().getVersion() == 7 && isCarrierCode) {
            // Evaluates blur and glare levels
            result = qrQualityCheck(rawImage, w, code2D, cellSizeInOriginalImage, mQrBlurThreshold);
        }
        else if (code2D.getOrigin() != CodeOrigin.PROOFSHEET &&
                code2D.getEncodedParams().isFpOutside()) {
            // Quality check for SGV
            result = secureGraphicQualityCheck(rawImage, w, h, code2D, cellSizeInOriginalImage,
                    mMarkersBlurThreshold, true);
        } else {
            // Reached by proofsheet codes and codes without an outside FP. Version 7 with
            // isCarrierCode also takes the QR check even with an outside FP, because that branch
            // comes first.
            result = qrQualityCheck(rawImage, w, code2D, cellSizeInOriginalImage, mQrBlurThreshold);
        }

        // This is the ratio to the minimum, where 1.0 means exactly at the minimum, e.g. 635 / 500
        // = 1.27. It is set on every result that reaches this line, including FP and blur
        // failures.
        result.setSizeProportion(captureResolution / mMinCaptureResolution);

        setQualityResults(code2D, result);
    }

    /**
     * Computes code's cell size in captured image.
     * @param code2D CodeData2D
     * @return code's cell size in captured image
     */
    private float getCellSizeInCapturedIm(CodeData2D code2D) {
        FPoint[] corners = code2D.getCorners();
        float cellSizeInCapturedImage = 0;

        // Formats other than QR and Data Matrix leave the result at 0, and checkCaptureQuality
        // turns that into UNREADABLE.
        switch (code2D.getBarcodeFormat()) {
            case QR_CODE:
                // Take the average of horizontal and vertical segments
                cellSizeInCapturedImage = (float) Math.sqrt(Math.pow((corners[0].getY() -
                        corners[1].getY()), 2.0) + Math.pow((corners[0].getX() -
                        corners[1].getX()), 2.0)) + (float) Math.sqrt(Math.pow((corners[1].getY() -
                        corners[2].getY()), 2.0) + Math.pow((corners[1].getX() -
                        corners[2].getX()), 2.0));
                // The corner points used here sit 3.5 cells inside each edge in the layout of
                // getPointProjections, so each segment spans width - 7 cells. Example: width 25
                // with segments of 180 and 184 px gives 182 / 18 ≈ 10.1 px per cell.
                cellSizeInCapturedImage = (cellSizeInCapturedImage / 2) / (code2D.getWidth() - 7);
                break;
            case DATA_MATRIX:
                float avgWidth = (float) Math.sqrt(Math.pow((corners[0].getY() -
                        corners[1].getY()), 2.0) + Math.pow((corners[0].getX() -
                        corners[1].getX()), 2.0)) + (float) Math.sqrt(Math.pow((corners[3].getY() -
                        corners[2].getY()), 2.0) + Math.pow((corners[3].getX() -
                        corners[2].getX()), 2.0));
                // Data Matrix corner points sit at outer cell centers, 0.5 cells inside each edge
                // in getPointProjections, so a segment spans one cell fewer than its side.
                // Segments 0-1 and 3-2 run along the height in that layout, which is why
                // getHeight() - 1 is used.
                avgWidth = (avgWidth / 2) / (code2D.getHeight() - 1);

                float avgHeight = (float) Math.sqrt(Math.pow((corners[0].getY() -
                        corners[3].getY()), 2.0) + Math.pow((corners[0].getX() -
                        corners[3].getX()), 2.0)) +
                        (float) Math.sqrt(Math.pow((corners[1].getY() -
                                corners[2].getY()), 2.0) + Math.pow((corners[1].getX() -
                                corners[2].getX()), 2.0));
                avgHeight = (avgHeight / 2) / (code2D.getWidth() - 1);

                cellSizeInCapturedImage = (avgWidth + avgHeight) / 2;
                break;
        }

        return cellSizeInCapturedImage;
    }

    /**
     * Scans the image for Secure Graphic markers
     * @param rawImage image raw pixels data
     * @param w image width
     * @param h image height
     * @param code2d decoded code data
     * @param cellSizeInOriginalImage code's cell size in captured image
     * @param markersBlurThreshold blur threshold
     * @return a QualityCheckResult containing blur, glare values and the capture quality state
     */
    private QualityCheckResult secureGraphicQualityCheck(byte[] rawImage, int w, int h,
                                                         CodeData2D code2d,
                                                         float cellSizeInOriginalImage,
                                                         int markersBlurThreshold, boolean fpOutside) {

        // The cast comes before any branch, so this path needs FpV2EncodedParams whatever the
        // format.
        FpV2EncodedParams fpEncodedParams = ((FpV2EncodedParams) code2d.getEncodedParams());

        // The Region Of Interest containing the secure graphic
        ROI roi;

        // All four limits must lie inside the photo. A single corner outside gives FP_NOT_IN_FRAME
        // before any marker detection.
        if (fpOutside) {

            // Computes the zone where the FP should be at the scan time
            FPoint[] fpOutsideLimits = getFpOutsideCropLimit(code2d, cellSizeInOriginalImage);

            // We need to consider the entire fp outside crop limit
            // -> FP lies is inside the photo
            if (!isFpInFrame(fpOutsideLimits, w, h)) {
                // If all region is not in frame
                return new QualityCheckResult(CodeState.FP_NOT_IN_FRAME);
            }

            // Compute the ROI of the FP Outside
            roi = getCropParams(fpOutsideLimits);

        }

        else if (code2d.getBarcodeFormat() == BarcodeFormatST.QR_CODE) {

            // QR FP Inside
            FPoint[] carrierPearlsCorners = getQrCenterPlaceholderCorners((int) cellSizeInOriginalImage,
                    fpEncodedParams.getPlaceholderSizeCells(), code2d.getWidth(),
                    code2d.getCorners());

            // Computes the carrier pearls location in the image
            roi = getCropParams(carrierPearlsCorners);

        }
        else return new QualityCheckResult(CodeState.UNREADABLE);

        // Scans the image for secure graphic markers
        SecureGraphicProcessor.MarkersResult markersResult = SecureGraphicProcessor.detectMarkers(rawImage, w, roi, (int) cellSizeInOriginalImage,
                fpEncodedParams);

        // Marker detection above received the cell size truncated to int, e.g. 10.8 becomes 10 px.
        QualityCheckResult qualityCheckResult = new QualityCheckResult();

        if (markersResult != null) {

            // Tests the blurriness of the detected markers
            int markerSizePixels = (int) ((cellSizeInOriginalImage/fpEncodedParams.getCellSizeInPixels())*fpEncodedParams.getMarkerSize());
            // markerSizePixels rescales the marker size from the encoded cell size to the captured
            // one. Example: 10 px per captured cell, getCellSizeInPixels() 5 and getMarkerSize() 8
            // give 16 px. Blur is measured on the detection crop, not on the full photo.
            BlurData blurData = BlurDetector2D.testBlur(markersResult.getCrop().getData(), markersResult.getCrop().getWidth(), markersResult.getCandidates(), markerSizePixels, markersBlurThreshold);

            qualityCheckResult = evaluateQuality(blurData, markersResult.getCrop(), markersResult.getCandidates());
        }
        else qualityCheckResult.setCodeState(CodeState.UNREADABLE);

        return qualityCheckResult;
    }

    /**
     * Executes quality check tests for Qr Code
     * @param rawImage image raw pixels
     * @param w image width
     * @param code2D code data
     * @param cellSizeInOriginalImage code's cell size in captured image
     * @param blurThreshold blur threshold
     * @return a QualityCheckResult containing blur and glare values and the capture quality
     */
    private QualityCheckResult qrQualityCheck(byte[] rawImage, int w, CodeData2D code2D,
                                              float cellSizeInOriginalImage, int blurThreshold) {

        // Blur test
        BlurData blurData = BlurDetector.testBlur(rawImage, w, code2D.getCorners(),
                (int) cellSizeInOriginalImage, blurThreshold);

        return evaluateQuality(blurData, rawImage, w, getCropParams(code2D.getCorners()));
    }

    /**
     * Checks that the image and the roi are valid
     * Executes a blur and a glare test in the region of interest
     * @param blurData Result for the blur test
     * @param rawImage image data
     * @param w image width
     * @param roi region of interest in the image
     * @return a QualityCheckResult containing blur and glare values and the capture quality
     */
    private QualityCheckResult evaluateQuality(BlurData blurData, byte[] rawImage, int w, ROI roi) {

        QualityCheckResult qualityCheckResult = new QualityCheckResult();

        // Retrieves blur score
        qualityCheckResult.setBlurScore(blurData.getScore());

        // Glare is measured only when the blur test passes, so a BLURRY result carries no measured
        // glare score. The limit is strict: a score of exactly 0.02 is OK.
        if (blurData.isBlurry()) {
            // Code is blurry
            qualityCheckResult.setCodeState(CodeState.BLURRY);
        } else {
            // Instantiates the glare detector
            GlareDetector glareDetector = new GlareDetector();
            // Evaluates glare level
            float glareScore = glareDetector.detectGlare(rawImage, w, roi);
            // Retrieves glare score
            qualityCheckResult.setGlareScore(glareScore);

            if (glareScore > 0.02) {
                // Code has glare
                qualityCheckResult.setCodeState(CodeState.GLARE);
            } else {
                // Capture Quality is OK
                qualityCheckResult.setCodeState(CodeState.OK);
            }
        }

        return qualityCheckResult;
    }

    /**
     * Tests the blur and glare in the region formed by the detected markers
     * @param blurData the result of the blur test
     * @param rawImage image containing the markers
     * @param candidates detected markers
     * @return a QualityCheckResult containing blur and glare values and the capture quality
     */
    private QualityCheckResult evaluateQuality(BlurData blurData, SimpleImage rawImage,
                                                       ArrayList<SecureGraphicProcessor.Candidate> candidates){

        QualityCheckResult qualityCheckResult = new QualityCheckResult();

        // Retrieves blur score
        qualityCheckResult.setBlurScore(blurData.getScore());

        // As in the ROI overload, glare is measured only when not blurry, and exactly 0.02 still
        // counts as OK.
        if (blurData.isBlurry()) {
            // Code is blurry
            qualityCheckResult.setCodeState(CodeState.BLURRY);
        } else {

            // Takes the bounding box of the marker points, grows it by a sixth of its size on
            // every side, then clips it to the crop. Example: box x 60 and width 120 on a 180-wide
            // crop give a margin of 20 and x from 40 to min(200, 180) = 180, width 140.
            ROI modifiedRoi= getCropParams(candidates);
            int marg_w=modifiedRoi.getWidth()/6;
            int marg_h=modifiedRoi.getHeight()/6;
            int x1=Math.max(modifiedRoi.getX()-marg_w,0);
            int y1=Math.max(modifiedRoi.getY()-marg_h,0);
            int x2=Math.min(modifiedRoi.getX()+modifiedRoi.getWidth()+marg_w,rawImage.getWidth());
            int y2=Math.min(modifiedRoi.getY()+modifiedRoi.getHeight()+marg_h,rawImage.getHeight());
            modifiedRoi=new ROI(x1,y1,x2-x1,y2-y1);
            // Instantiates the glare detector
            GlareDetector glareDetector = new GlareDetector();

            // Evaluates glare level
            float glareScore = glareDetector.detectGlareInRoi(rawImage, modifiedRoi);
            qualityCheckResult.setGlareScore(glareScore);

            if (glareScore > 0.02) {
                // Code has glare
                qualityCheckResult.setCodeState(CodeState.GLARE);
            } else {
                // Capture Quality is OK
                qualityCheckResult.setCodeState(CodeState.OK);
            }
        }

        return qualityCheckResult;
    }

    /**
     * Computes a region of interest for a given list of points (markers coordinates in the image,
     * carrier pearls location...)
     * @param candidates mark coordinates
     * @return a region of interest
     */
    private static ROI getCropParams(ArrayList<SecureGraphicProcessor.Candidate> candidates) {

        // Width and height are max - min without +1, unlike the clamped getCropParams. Expects at
        // least one candidate.
        int minCol = Integer.MAX_VALUE;
        int maxCol = Integer.MIN_VALUE;
        int minRow = Integer.MAX_VALUE;
        int maxRow = Integer.MIN_VALUE;

        for (SecureGraphicProcessor.Candidate candidate : candidates) {

            if (candidate.getPoint().x < minCol) {
                minCol = candidate.getPoint().x;
            }
            if (candidate.getPoint().y < minRow) {
                minRow = candidate.getPoint().y;
            }
            if (candidate.getPoint().x > maxCol) {
                maxCol = candidate.getPoint().x;
            }
            if (candidate.getPoint().y > maxRow) {
                maxRow = candidate.getPoint().y;
            }
        }

        return new ROI(minCol, minRow, maxCol - minCol, maxRow - minRow);
    }

    /**
     * Sets the quality check results to the code data
     * @param code2D code data
     * @param qualityCheckResult the result of the quality check
     */
    private void setQualityResults(CodeData2D code2D, QualityCheckResult qualityCheckResult) {
        // A null result or a null state both become UNREADABLE, and the scores and size proportion
        // already on code2D are left as they were.
        if (qualityCheckResult != null) {
            if (qualityCheckResult.getCodeState() != null) {
                // Final results of the quality check
                code2D.setState(qualityCheckResult.getCodeState());
                code2D.setBlurScore(qualityCheckResult.getBlurScore());
                code2D.setGlareProportion(qualityCheckResult.getGlareScore());
                code2D.setSizeProportion(qualityCheckResult.getSizeProportion());
            }
            else
                code2D.setState(CodeState.UNREADABLE);
        }
        else
            code2D.setState(CodeState.UNREADABLE);
    }


    /**
     * Computes code's capture resolution
     * @param code2D code data
     * @param cellSizeInOriginalImage code's cell size in captured image
     * @param physicalSize physical size of the code
     * @return code's capture resolution
     */
    private float getCaptureResolution(CodeData2D code2D, float cellSizeInOriginalImage, int physicalSize) {
        int k;
        switch (code2D.getBarcodeFormat()) {
            case QR_CODE:
                k = code2D.getWidth();
                break;
            case DATA_MATRIX:
                k = code2D.getHeight();
                break;
            default:
                // Unexpected code type
                return 0;
        }

        // Example: QR width 25, 10 px per cell, physicalSize 100 gives 25 * 10 * 2.54 / 1 = 635.
        // The same capture with physicalSize 50 gives 1270, so a smaller physicalSize raises the
        // value compared against the limits.
        return k * cellSizeInOriginalImage * 2.54f / (physicalSize / 100f);
    }

    /**
     * Checks that all FP bounds are in the frame
     * @param Fp FP limits in the image
     * @param width image width
     * @param height image height
     * @return true if all FP bounds are in frame
     */
    private boolean isFpInFrame(FPoint[] Fp, int width, int height) {
        // Bounds are half-open, so x must lie in [0, width) and y in [0, height). An empty array
        // counts as in frame.
        for (FPoint fp : Fp) {
            if (fp.getX() < 0 || fp.getX() >= width || fp.getY() < 0 || fp.getY() >= height)
                return false;
        }

        return true;
    }

    /**
     * Computes the Region Of Interest that contains the secure graphic
     * @param code2D Code data
     * @return coordinates of the Secure Graphic in captured image
     */
    private FPoint[] getFpOutsideCropLimit(CodeData2D code2D, float cellSize) {

        // Only QR and Data Matrix get here in practice. Other formats yield a cell size of 0, and
        // checkCaptureQuality returns before any quality check.
        switch(code2D.getBarcodeFormat()) {
            case QR_CODE:
                return getQrOutsideLimits(code2D, cellSize);
            case DATA_MATRIX:
                return getDMXOutsideLimits(code2D, cellSize);
            default:
                throw new RuntimeException("Illegal Barcode Format");
        }
    }

    /**
     * Computes coordinates of the Qr Secure Graphic (QR Code FP Outside)
     * @param code2D code data
     * @param cellSize code's cell size in original image
     * @return coordinates of the Secure Graphic in captured image
     */
    private FPoint[] getQrOutsideLimits(CodeData2D code2D, float cellSize) {

        FpV2EncodedParams fpEncodedParams = ((FpV2EncodedParams) code2D.getEncodedParams());
        // 3.5 cells is the gap between a corner point and the code edge in the layout of
        // getPointProjections. corners[0] is bottom-left, corners[1] top-left, corners[2]
        // top-right, and corners[3] is the fourth point, placed 3 cells further in.
        float quietZone = 3.5f;
        int csgQrSize = fpEncodedParams.getPlaceholderSizeCells();
        int secureGraphicOffset = fpEncodedParams.getSecureGraphicOffset();

        int physicalSize = fpEncodedParams.getPhysicalSize();

        int dim = code2D.getWidth();

        // This is the band height in pixels: the placeholder cells plus twice the offset scaled by
        // dim / physicalSize. Example: 20 cells, offset 5, physicalSize 100, dim 25 and 10 px per
        // cell give (20 + 2.5) * 10 = 225 px.
        float fpOutsideSize = (csgQrSize + (((float) secureGraphicOffset * 2) / physicalSize * dim)) * cellSize;

        // sqrt(18) cells is 3 cells along each axis. Moving corners[3] that far along the
        // corners[1] to corners[3] diagonal takes it from dim - 6.5 to dim - 3.5 cells, level with
        // the other three points; that position is BR.
        FPoint[] corners = code2D.getCorners();
        FPoint[] cropNodes = new FPoint[4];

        // The offsets are depending on the orientation of the code, we need to compute some vectors to find the orientation
        float quietZoneSize = quietZone * cellSize;
        // Vector from TL (3) to BL (0)
        FPoint TLtoBL = getNormalizedVector(corners[1], corners[0]);
        // Math length of the diagonal of the fp outside
        float diagFp = (float) Math.sqrt(18 * cellSize * cellSize);
        // Vector from TR (3) to BR (1)
        FPoint TRtoBR = getNormalizedVector(corners[1], corners[3]);
        // BR 1
        FPoint BR = new FPoint(corners[3].getX() + TRtoBR.getX() * diagFp,
                corners[3].getY() + TRtoBR.getY() * diagFp);
        // horizontalVect stays zero when physicalSize is 100 or more. The band is then exactly as
        // wide as the line between the two bottom corner points.
        FPoint horizontalVect = new FPoint(0, 0);
        float batteryOffset = 0;

        if (physicalSize < 100) {

            batteryOffset = (float) (4 * cellSize);
            // TR to BL Vector
            FPoint TRtoBL = getNormalizedVector(corners[2], corners[0]);
            // Scaled TL -> BL vector
            FPoint TlToBl = new FPoint(TLtoBL.getX() * quietZoneSize, TLtoBL.getY() * quietZoneSize);
            // TR to BL vector of the crop
            float TRtoBLCropOffset = (float) Math.sqrt(24.5 * cellSize * cellSize);
            FPoint TRtoBLCrop = new FPoint(TRtoBL.getX() * TRtoBLCropOffset,
                    TRtoBL.getY() * TRtoBLCropOffset);
            // In an unrotated code the two scaled vectors are (0, 3.5c) and (-3.5c, 3.5c), because
            // sqrt(24.5) = 3.5 * sqrt(2). Their difference normalizes to (-1, 0), pointing from
            // the right side to the left along the code's rows, and it rotates with the code.
            horizontalVect = getNormalizedVector(TlToBl, TRtoBLCrop);

            // Without widening, the band extends 4 cells past each bottom corner point. When the
            // band is wider than the code, the offset is chosen so that the dim - 7 cells between
            // the bottom points plus both offsets equal fpOutsideSize. Example: a 300 px band with
            // dim 25 at 10 px per cell gives (300 - 180) / 2 = 60 px.
            if (fpOutsideSize > (dim*cellSize)) {
                batteryOffset = (fpOutsideSize - ((dim-(quietZone + quietZone)) * cellSize)) /2;
            }
        }

        // Adding the battery orientation and the vector direction to the crop offset
        cropNodes[0] = new FPoint(corners[0].getX() + TLtoBL.getX() * quietZoneSize
                + horizontalVect.getX() * batteryOffset,
                corners[0].getY() + TLtoBL.getY() * quietZoneSize
                        + horizontalVect.getY() * batteryOffset);
        // Nodes 0 and 1 start at the bottom-left point and nodes 2 and 3 at BR. Each is moved 3.5
        // cells down to the code edge, and nodes 1 and 3 a further fpOutsideSize. The horizontal
        // offset is added on the left and subtracted on the right, so the band widens on both
        // sides.
        cropNodes[1] = new FPoint(corners[0].getX() + TLtoBL.getX() * (fpOutsideSize + quietZoneSize)
                + horizontalVect.getX() * batteryOffset,
                corners[0].getY() + TLtoBL.getY() * (fpOutsideSize + quietZoneSize)
                        + horizontalVect.getY() * batteryOffset);
        // BL vect
        FPoint BLVect = getNormalizedVector(corners[2], BR);
        cropNodes[2] = new FPoint(BR.getX() + BLVect.getX() * quietZoneSize
                - horizontalVect.getX() * batteryOffset,
                BR.getY() + BLVect.getY() * quietZoneSize
                        - horizontalVect.getY() * batteryOffset);
        cropNodes[3] = new FPoint(BR.getX() + BLVect.getX() * (fpOutsideSize + quietZoneSize)
                - horizontalVect.getX() * batteryOffset,
                BR.getY() + BLVect.getY() * (fpOutsideSize + quietZoneSize)
                        - horizontalVect.getY() * batteryOffset);

        return cropNodes;
    }

    /**
     * Computes coordinates of the Dmx Secure Graphic (Data Matrix FP Outside)
     * @param code2D code data
     * @param cellSize code's cell size in original image
     * @return coordinates of the Secure Graphic in captured image
     */
    private FPoint[] getDMXOutsideLimits(CodeData2D code2D, float cellSize) {

        FpV2EncodedParams fpEncodedParams = ((FpV2EncodedParams) code2D.getEncodedParams());

        int csgDmxSize = fpEncodedParams.getPlaceholderSizeCells();
        int secureGraphicOffset = fpEncodedParams.getSecureGraphicOffset();
        int physicalSize = fpEncodedParams.getPhysicalSize();

        int dim = code2D.getHeight();
        // To center the crop we have to give an offset and the size of the crop
        float cropOffset = 0.5f;
        // dim is the height here. The band lies past the edge through corners[1] and corners[2]
        // and is sized with the same formula as for QR.
        float fpOutsideSize = (csgDmxSize + (((float) secureGraphicOffset * 2) / physicalSize * dim)) * cellSize;

        FPoint[] corners = code2D.getCorners();
        FPoint[] cropNodes = new FPoint[4];

        // The offets are depending on the orientation of the code, we need to compute some vectors to find the orientation
        float cropOffsetSize = cropOffset * cellSize;
        // 0.5 cells is the gap between a corner point and the code edge in the Data Matrix layout
        // of getPointProjections.
        FPoint BLToBR = getNormalizedVector(corners[0], corners[1]);
        float horizontalOffset = 0;
        FPoint horizontalVect = new FPoint(0, 0);

        if (physicalSize < 100) {

            horizontalOffset = 1.0f * cellSize;
            // TL to TR vector
            FPoint TLToTR = getNormalizedVector(corners[3], corners[1]);
            // Scaled BL -> BR vector
            FPoint crossP = new FPoint(BLToBR.getX() * cropOffsetSize, BLToBR.getY() * cropOffsetSize);
            // Length of the diag
            float diag = (float) Math.sqrt(0.5 * cellSize * cellSize);
            // In an unrotated code sqrt(0.5) = 0.5 * sqrt(2), so this vector is (-0.5c, 0.5c)
            // against (0, 0.5c) for crossP. The normalized difference is (-1, 0), pointing from
            // the corners[2]/corners[3] side toward the corners[0]/corners[1] side.
            FPoint TLToTRCropOffset = new FPoint(TLToTR.getX() * diag, TLToTR.getY() * diag);
            // Getting the vector of the crop
            horizontalVect = getNormalizedVector(crossP, TLToTRCropOffset);

            // Default widening is 1 cell on each side. When the band is wider than the code, the
            // offset makes the dim - 1 cells between corner points plus both offsets equal
            // fpOutsideSize. Example: a 200 px band with dim 16 at 10 px per cell gives (200 -
            // 150) / 2 = 25 px.
            if (fpOutsideSize > (dim*cellSize)) {
                horizontalOffset = (fpOutsideSize - ((float)(dim - 1) * cellSize)) /2;
            }
        }

        // Adding the battery orientation and the vector direction to the crop offset
        cropNodes[0] = new FPoint(corners[1].getX() + BLToBR.getX() * cropOffsetSize
                + horizontalVect.getX() * horizontalOffset,
                corners[1].getY() + BLToBR.getY() * cropOffsetSize
                        + horizontalVect.getY() * horizontalOffset);
        cropNodes[1] = new FPoint(corners[1].getX() + BLToBR.getX() * (fpOutsideSize + cropOffsetSize)
                + horizontalVect.getX() * horizontalOffset,
                corners[1].getY() + BLToBR.getY() * (fpOutsideSize + cropOffsetSize)
                        + horizontalVect.getY() * horizontalOffset);
        // TR to TL vector
        FPoint TTRToTL = getNormalizedVector(corners[3], corners[2]);
        cropNodes[2] = new FPoint(corners[2].getX() + TTRToTL.getX() * cropOffsetSize
                - horizontalVect.getX() * horizontalOffset,
                corners[2].getY() + TTRToTL.getY() * cropOffsetSize
                        - horizontalVect.getY() * horizontalOffset);
        cropNodes[3] = new FPoint(corners[2].getX() + TTRToTL.getX() * (fpOutsideSize + cropOffsetSize)
                - horizontalVect.getX() * horizontalOffset,
                corners[2].getY() + TTRToTL.getY() * (fpOutsideSize + cropOffsetSize)
                        - horizontalVect.getY() * horizontalOffset);

        return cropNodes;
    }

    /**
     * Computes the normalized vector that form two given points
     * @param p1 first point
     * @param p2 second point
     * @return the normalized vector of { first point, second point }
     */
    private FPoint getNormalizedVector(FPoint p1, FPoint p2) {

        float diff_x = p2.getX() - p1.getX();
        float diff_y = p2.getY() - p1.getY();
        float l = (float) Math.sqrt(diff_x * diff_x + diff_y * diff_y);

        // Coincident points give (0, 0) instead of NaN, so any offset built on this vector drops
        // out.
        if (l != 0) {

            return new FPoint(diff_x / l, diff_y / l);

        } else return new FPoint(0, 0);
    }

    /**
     * Gets a crop of given type for a code data
     * @param code2D code data
     * @param type crop type (FP or carrier)
     * @param isAllowedForQrAutAuthentication component used for QR authentication
     * @return a CropResult containing the crop, the offset and the crop type
     */
    public CropResult getCrop(CodeData2D code2D, CropType type, boolean isAllowedForQrAutAuthentication) {
        // If the code is a proofsheet, no crop will be computed for type = FP
        if (type == CropType.FP && code2D.getOrigin() == CodeOrigin.PROOFSHEET) {
            return null;
        }

        CropResult crop;

        // Returns null when refinement, homography or cropping throws, for example on a crop
        // outside the base image. It also returns null for a proofsheet FP request, an unknown
        // version and an unknown type.
        try {
            // Refines the code corners before computing the homography
            updateToPreciseCenters(code2D);
            FPoint[] projectionPoints = getPointProjections(code2D);
            // The matrix is applied to projection-space points to get photo pixels. Both arrays
            // must list corners in the same order.
            double[] h = getHomographyMatrix(code2D.getCorners(), projectionPoints);

            if (type == CropType.FP) {
                // Computes the FP location depending on the code version

                int placeholderSizeCells;
                int version = code2D.getEncodedParams().getVersion();

                switch (version) {
                    // Old carriers(oldB2B)
                    case 1:
                        placeholderSizeCells = (code2D.getParams()[7] + 2);
                        break;
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                        placeholderSizeCells = ((FpV2EncodedParams) code2D.getEncodedParams())
                                .getPlaceholderSizeCells();
                        break;
                    // Unexpected code version
                    default:
                       return null;
                }
                crop = cropUnSynchronisedFp(code2D, h, placeholderSizeCells , isAllowedForQrAutAuthentication);
            } else if (type == CropType.CARRIER) {
                crop = getCarrierCrop(code2D, h);
            }
            //Should not be called
            else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        return crop;
    }

    /**
     * Gets a carrier crop for a code data
     * @param code2D code data
     * @param homography homography matrix
     * @return a CropResult containing the crop, the offset and the crop type
     */
    private CropResult getCarrierCrop(CodeData2D code2D, double[] homography) {

        FPoint[] carrierProjections = null;

        if (code2D.getOrigin() == CodeOrigin.PROOFSHEET || !code2D.getEncodedParams().isFpOutside())
            carrierProjections = getCarrierProjections(code2D);
        else carrierProjections = getFpOutsideCarrierProjections(code2D);

        // Gets carrier projections rotated by the homography matrix h
        FPoint[] carrierCorners = applyHomographyOnPoints(carrierProjections, homography);
        SimpleImage baseImage = code2D.getBaseImage();
        // The box is clamped to the base image before cropping.
        ROI cropParam = getCropParams(carrierCorners, baseImage.getWidth(), baseImage.getHeight());

        // Applies an offset on points
        FPoint[] adjustedPoints = new FPoint[code2D.getCorners().length];
        FPoint[] corners = code2D.getCorners();

        // Corners are rebased to the crop origin here, so the CropResult offset is {0, 0}.
        for (int i = 0; i < corners.length; i++) {
            adjustedPoints[i] = new FPoint((corners[i].getX() - cropParam.getX()),
                    (corners[i].getY() - cropParam.getY()));
        }

        byte[] carrierCrop = cropByteArray(baseImage.getData(), baseImage.getWidth(), cropParam.getX(), cropParam.getY(), cropParam.getWidth(), cropParam.getHeight());
        SimpleImage carrierCropImg = new SimpleImage(cropParam.getWidth(), cropParam.getHeight(), carrierCrop);

        return new CropResult(carrierCropImg, new int[] {0, 0}, adjustedPoints, CropType.CARRIER);
    }

    /**
     * Computes the corners projections i.e the ideal position of the corners
     * @param code2D code data
     * @return corners projections
     */
    private FPoint[] getPointProjections(CodeData2D code2D) {

        FPoint[] projectionPts = null;

        switch (code2D.getBarcodeFormat()) {
            case QR_CODE:

                //Carrier
                int codeDim = code2D.getWidth();
                // Projection space uses 2 units per cell. Example for dim 25: (7, 43), (7, 7),
                // (43, 7), (37, 37), with the fourth point 3 cells further in than the others. The
                // order B, TL, TR, BR must match code2D.getCorners().
                float cellSize = 2;
                float qrQZperimeter = 3.5f;
                float fpCorner3Position = 6.5f;
                projectionPts = new FPoint[]{
                        new FPoint(qrQZperimeter * cellSize, (float) (codeDim - qrQZperimeter)
                                * cellSize), // B
                        new FPoint(qrQZperimeter * cellSize, qrQZperimeter * cellSize), // TL
                        new FPoint((float) (codeDim - qrQZperimeter) * cellSize, qrQZperimeter
                                * cellSize), // TR
                        new FPoint((float) (codeDim - fpCorner3Position) * cellSize,
                                (float) (codeDim - fpCorner3Position) * cellSize) // BR
                };
                break;
            // These are the outer cell centers, 0.5 cells in. Example for a 16 x 16 code: (1, 1),
            // (1, 31), (31, 31), (31, 1).
            case DATA_MATRIX:
                //Carrier
                projectionPts = new FPoint[]{
                        new FPoint((float) 0.5 * 2, (float) 0.5 * 2),
                        new FPoint((float) 0.5 * 2, (float) (code2D.getHeight() - 0.5) *2),
                        new FPoint((float) (code2D.getWidth() - 0.5) * 2, (float) (code2D.getHeight() - 0.5) * 2),
                        new FPoint((float) (code2D.getWidth() - 0.5) * 2, (float) 0.5 * 2)
                };
                break;
            default:
                break;
        }

        return projectionPts;
    }

    /**
     * Computes the corners projections (ideal position of the corners)
     * Some template regions are added around the code
     * @param code2D code data
     * @return corners projections
     */
    private FPoint[] getCarrierProjections(CodeData2D code2D) {

        FPoint[] projectionPts = null;
        // Projected cell size and template zone size in cells
        float cellSize = 2;
        int tplZoneSize = 1;
        switch (code2D.getBarcodeFormat()) {
            case QR_CODE:

                //Carrier
                int codeDim = code2D.getWidth();
                projectionPts = new FPoint[]{
                        new FPoint(-2 * cellSize, (codeDim + (2 * tplZoneSize)) * cellSize), // B
                        new FPoint(-2 * cellSize, -2 * cellSize), // TL
                        new FPoint((codeDim + (2 * tplZoneSize)) * cellSize, -2 * cellSize), // TR
                        new FPoint((codeDim + (2 * tplZoneSize)) * cellSize,
                                (codeDim + (2 * tplZoneSize)) * cellSize) // BR
                };
                break;
            case DATA_MATRIX:
                //Carrier
                projectionPts = new FPoint[]{
                        new FPoint(-2 * cellSize, -2 * cellSize),
                        new FPoint(-2 * cellSize, (code2D.getHeight() + 2 * tplZoneSize) * cellSize),
                        new FPoint((code2D.getWidth() + 2 * tplZoneSize) * cellSize, (code2D.getHeight() + 2 * tplZoneSize) * cellSize),
                        new FPoint((code2D.getWidth() + 2 * tplZoneSize) * cellSize, -2 * cellSize)
                };
                break;
            default:
                break;
        }

        return projectionPts;
    }

    /**
     * Computes coordinates of the carrier when the FPOutside is used
     * @param code2D code data
     * @return carrier corners projections including the FP outside
     */
    private FPoint[] getFpOutsideCarrierProjections(CodeData2D code2D) {

        // Values here are already in projection units of 2 per cell: quietZone 4 is 2 cells, and
        // fpOutsideSize is doubled. dim comes from getWidth() for both formats.
        int quietZone = 4;

        FpV2EncodedParams fpEncodedParams = ((FpV2EncodedParams) code2D.getEncodedParams());
        int csgSize = fpEncodedParams.getPlaceholderSizeCells();
        int secureGraphicOffset = fpEncodedParams.getSecureGraphicOffset();

        int physicalSize = fpEncodedParams.getPhysicalSize();
        int dim = code2D.getWidth();
        float fpOutsideSize =2 * (csgSize + (((float) secureGraphicOffset * 2) / physicalSize *
                dim));

        float toAdd = quietZone;

        if (physicalSize < 100) {

            // The box widens only when the band exceeds the code plus a 4-unit margin on each
            // side. Example: placeholder 40, offset 10, physicalSize 50, dim 25 give fpOutsideSize
            // 2 * (40 + 10) = 100. Then (100 - 58) / 2 = 21, so toAdd = 4 + 21 = 25 units.
            float rateOfSGinwidth = (fpOutsideSize - 2 * (dim + quietZone))/2;

            if (rateOfSGinwidth > 0)
                toAdd += rateOfSGinwidth;
        }

        FPoint[] cropNodes = null;

        switch (code2D.getBarcodeFormat()) {
            case QR_CODE:

                //Carrier
                int codeDim = code2D.getWidth();
                // The box runs from toAdd above and left of the code down to the bottom of the
                // band, so the code and the band below it are cropped together.
                cropNodes = new FPoint[]{
                        new FPoint(-toAdd, 2 * codeDim + fpOutsideSize), // B
                        new FPoint(-toAdd, -toAdd), // TL
                        new FPoint(2 * codeDim + (toAdd), -toAdd), // TR
                        new FPoint(2 * codeDim + (toAdd),
                                2 * codeDim + fpOutsideSize) // BR
                };
                break;
            case DATA_MATRIX:
                //Carrier
                cropNodes = new FPoint[]{
                        new FPoint(-toAdd, -toAdd),
                        new FPoint(-toAdd, code2D.getHeight() * 2 + fpOutsideSize),
                        new FPoint(code2D.getWidth() * 2 + (toAdd), code2D.getHeight() * 2 + fpOutsideSize),
                        new FPoint(code2D.getWidth() * 2 + (toAdd), -toAdd)
                };
                break;
            default:
                break;
        }

        return cropNodes;
    }


    /**
     * Gets a FP crop of a decoded code data including corners once they are rotated by
     * homography matrix h
     * @param code2D code data
     * @param h homography matrix
     * @param qrCsgSize Nb CSG cells = FPSize + QZ
     * @param isAllowedForQrAutAuthentication component used for QR code authentication
     * @return A CropResult containing fp crop, offset and the crop type
     */
    private CropResult cropUnSynchronisedFp(CodeData2D code2D, double[] h, int qrCsgSize,
                                            boolean isAllowedForQrAutAuthentication) {
        ROI cropParams;

        // Version 7 without QR authentication always uses the outside projections, even when
        // isFpOutside() is false.
        if (code2D.getEncodedParams().getVersion() == 7 && !isAllowedForQrAutAuthentication) {

            // Computes FP outside projections
            FPoint[] TrFpZone = applyHomographyOnPoints(getFpOutsideProjections(code2D), h);
            // Gets crop limits from rotated projections
            cropParams = getCropParams(TrFpZone, code2D.getBaseImage().getWidth(), code2D.getBaseImage().getHeight());
        }
        else if (code2D.getEncodedParams().isFpOutside()) {
            // Computes FP outside projections
            FPoint[] TrFpZone = applyHomographyOnPoints(getFpOutsideProjections(code2D), h);
            // Gets crop limits from rotated projections
            cropParams = getCropParams(TrFpZone, code2D.getBaseImage().getWidth(), code2D.getBaseImage().getHeight());
        } else {
            // QR code FpInside without pearls
            // Computes CSG QR projections
            FPoint[] qrTemp = getQrCenterPlaceholderProjections(qrCsgSize, code2D.getWidth());
            // Gets rotated CSG QR projections
            FPoint[] TrQrTemp = applyHomographyOnPoints(qrTemp, h);
            // Gets crop parameters from CSG QR corners
            cropParams = getCropParams(TrQrTemp, code2D.getBaseImage().getWidth(),
                    code2D.getBaseImage().getHeight());
        }

        // The crop origin becomes the returned offset, and no points are rebased here.
        byte[] fpCrop = cropByteArray(code2D.getBaseImage().getData(), code2D.getBaseImage().getWidth(), cropParams.getX(),
                cropParams.getY(), cropParams.getWidth(), cropParams.getHeight());
        SimpleImage cropImg = new SimpleImage(cropParams.getWidth(), cropParams.getHeight(), fpCrop);

        return new CropResult(cropImg, new int[] {cropParams.getX(), cropParams.getY()}, CropType.FP);
    }

    /**
     * Computes FP outside coordinates
     * @param code2D code data
     * @return FP outside corners projections of a given code data
     */
    private FPoint[] getFpOutsideProjections(CodeData2D code2D) {

        FpV2EncodedParams fpEncodedParams = ((FpV2EncodedParams) code2D.getEncodedParams());

        int csgSize = fpEncodedParams.getPlaceholderSizeCells();
        int secureGraphicOffset = fpEncodedParams.getSecureGraphicOffset();
        final int physicalSize = fpEncodedParams.getPhysicalSize();

        final int dim = code2D.getWidth();
        final float cellSize = 2;
        float fpOutsideSize = cellSize * (csgSize + (((float) secureGraphicOffset * 2) / physicalSize * dim));

        float toAdd = 0;

        if (physicalSize < 100) {

            // toAdd is still 0 on this line, so the result is half the excess of the band over the
            // code width. Example: placeholder 30, offset 10, physicalSize 50, dim 25 give
            // fpOutsideSize 2 * (30 + 10) = 80 units, and (80 - 50) / 2 = 15 units on each side.
            float rateOfSGinwidth = (fpOutsideSize - (dim + toAdd)* cellSize)/2;

            if (rateOfSGinwidth > 0)
                toAdd += rateOfSGinwidth;
        }

        FPoint[] cropNodes = null;

        switch (code2D.getBarcodeFormat()) {
            case QR_CODE:

                //Carrier
                int codeDim = code2D.getWidth();
                // The region starts at the code's bottom edge (2 * codeDim units) and spans
                // fpOutsideSize below it, widened by toAdd on both sides.
                cropNodes = new FPoint[]{
                        new FPoint(0- (toAdd), cellSize * codeDim + fpOutsideSize), // B
                        new FPoint(0 - (toAdd), cellSize * codeDim), // TL
                        new FPoint(cellSize * codeDim + (toAdd), cellSize * codeDim), // TR
                        new FPoint(cellSize * codeDim + (toAdd),
                                cellSize * codeDim + fpOutsideSize) // BR
                };
                break;
            case DATA_MATRIX:
                //Carrier
                cropNodes = new FPoint[]{
                        new FPoint(0 - (toAdd), code2D.getHeight() * 2),
                        new FPoint(0 - (toAdd), code2D.getHeight() * 2 + fpOutsideSize),
                        new FPoint(code2D.getWidth() * 2 + (toAdd), code2D.getHeight() * 2 + fpOutsideSize),
                        new FPoint(code2D.getWidth() * 2 + (toAdd), code2D.getHeight() * 2)
                };
                break;
            default:
                break;
        }

        return cropNodes;
    }

    /**
     * Computes QR code FP location (CSG QR projections)
     * @param csgQrCsgSize Nb CSG cells = FPSize + QZ
     * @param qrDim QR code dimension
     * @return CSG QR corners projections
     */
    private FPoint[] getQrCenterPlaceholderProjections(int csgQrCsgSize, int qrDim) {
        // Multiplying by 2 before dividing keeps odd differences exact in integer arithmetic.
        // Example: dim 25 and size 10 give 15 units, i.e. 7.5 cells, so the square is centered.
        float csgQrOrigin = ((qrDim - csgQrCsgSize)*2) /2;
        float csgQrCenterEdgeSize = ((float) csgQrCsgSize)*2;
        FPoint[] csgQrProjections = new FPoint[]{
                new FPoint(csgQrOrigin, csgQrOrigin + csgQrCenterEdgeSize ),
                new FPoint(csgQrOrigin, csgQrOrigin),
                new FPoint(csgQrOrigin + csgQrCenterEdgeSize, csgQrOrigin),
                new FPoint(csgQrOrigin + csgQrCenterEdgeSize, csgQrOrigin + csgQrCenterEdgeSize)
        };

        return csgQrProjections;
    }

    /**
     * Computes the coordinates of the Qr Center
     * @param cellSize code's cell size in captured image
     * @param csgQrCsgSize Nb CSG cells = FPSize + QZ
     * @param codeDim QR code dimension
     * @param corners code corners in captured image
     * @return corners of the QR center placeholder in captured image
     */
    private FPoint[] getQrCenterPlaceholderCorners(int cellSize, int csgQrCsgSize, int codeDim, FPoint[] corners) {
        // cellSize arrives truncated to int, so the pattern layout is built at a whole number of
        // pixels per cell.
        double[] h_inverse = getHomographyMatrixFromPatterns(codeDim, cellSize, corners);
        // This integer division truncates, e.g. (25 - 10) / 2 = 7.
        float csgQrOrigin = ((codeDim - csgQrCsgSize)) / 2;
        float x1 = csgQrOrigin * cellSize;
        float y1 = (csgQrOrigin + csgQrCsgSize) * cellSize;

        // The point order differs from the code corners. The only caller reduces these points to a
        // bounding box, so the order does not affect it.
        FPoint[] qrCornerProjections = new FPoint[]{
                // Top Left corner
                new FPoint(x1, x1),
                // Top Right corner
                new FPoint(y1, x1),
                // Bottom Right corner
                new FPoint(y1, y1),
                // Bottom Left corner
                new FPoint(x1, y1)
        };
        FPoint[] TransformQrCorners = applyHomographyOnPoints(qrCornerProjections, h_inverse);

        return TransformQrCorners;
    }

    /**
     * Computes homography matrix that contains rotation matrix and translation vector
     * Homography is computed applying linear algebra between corners projections and corners
     * @param codePts code corners
     * @param projectionsPts corners projections
     * @return Homography matrix
     */
    private double[] getHomographyMatrix(FPoint[] codePts, FPoint[] projectionsPts) {
        Homography hom = new Homography();

        hom.computeHomography(projectionsPts, codePts);
        // Extracts the resulting crop
        double[] h = hom.getMatrixDouble();

        return h;
    }

    /**
     * Compute homography matrix that contains both rotation matrix and translation vector
     * @param codeDim brcode dimension
     * @param cellSize code's cell size in captured image
     * @param codePts code location in captured image (codeData corners)
     * @return homography matrix that contains both rotation matrix and translation vector
     */
    private double[] getHomographyMatrixFromPatterns(int codeDim, int cellSize, FPoint[] codePts) {
        // Uses the same layout as getPointProjections, with corner points 3.5 cells in and the
        // fourth at dim - 6.5, but at cellSize pixels per cell instead of 2 units. The order BL,
        // TL, TR, BR must match codePts.
        final float qzPerimeter = 3.5f;
        float tempOutsideOrigin = qzPerimeter * cellSize;
        float tempInsideOrigin = (float) (codeDim - qzPerimeter) * cellSize;
        float tempUx = (float) (codeDim - 6.5) * cellSize;

        // Creates the array of 4 real world coordinates (QR patterns centers)
        FPoint tempBL = new FPoint(tempOutsideOrigin, tempInsideOrigin);
        FPoint tempTL = new FPoint(tempOutsideOrigin, tempOutsideOrigin);
        FPoint tempTR = new FPoint(tempInsideOrigin, tempOutsideOrigin);
        FPoint tempBR = new FPoint(tempUx, tempUx);

        FPoint[] projectionPts = new FPoint[] {
                tempBL, tempTL, tempTR, tempBR
        };
        // Computes homography matrix
        Homography hom = new Homography();
        hom.computeHomography(projectionPts, codePts);
        double[] h = hom.getMatrixDouble();

        return h;
    }

    /**
     * Computes a region of interest from code's corners
     * @param ptsUnrotated code's corners after homography transform
     * @return region of interest containing the given points
     */
    private ROI getCropParams(FPoint[] ptsUnrotated) {
        // Initializes contoured coordinates
        int minCol = Integer.MAX_VALUE;
        int maxCol = Integer.MIN_VALUE;
        int minRow = Integer.MAX_VALUE;
        int maxRow = Integer.MIN_VALUE;

        // Computes contour corners of the rotated corners
        for (FPoint ptUnrotated : ptsUnrotated) {
            // The int cast truncates toward zero, so -0.7 becomes 0 and 10.9 becomes 10. Width and
            // height are max - min with no +1.
            if (ptUnrotated.getX() < minCol){
                minCol = (int) ptUnrotated.getX();
            }
            if (ptUnrotated.getY() < minRow){
                minRow = (int) ptUnrotated.getY();
            }
            if (ptUnrotated.getX() > maxCol){
                maxCol = (int) ptUnrotated.getX();
            }
            if (ptUnrotated.getY() > maxRow)
                maxRow = (int) ptUnrotated.getY();
        }

        return new ROI(minCol, minRow, maxCol - minCol, maxRow - minRow);
    }

    /**
     * Computes a crop from code's corners without exceeding photo limits
     * @param ptsUnrotated code's corners after homography transform
     * @return returns a structure containing coordinates of the region of interest for fp
     *         (x, y, width, height)
     */
    private ROI getCropParams(FPoint[] ptsUnrotated, int width, int height) {
        // Initializes contoured coordinates
        int minCol = Integer.MAX_VALUE;
        int maxCol = Integer.MIN_VALUE;
        int minRow = Integer.MAX_VALUE;
        int maxRow = Integer.MIN_VALUE;

        // Computes contour corners of the rotated corners
        for (FPoint ptUnrotated : ptsUnrotated) {
            if (ptUnrotated.getX() < minCol)
                minCol = (int)ptUnrotated.getX();
            if (ptUnrotated.getY() < minRow)
                minRow = (int)ptUnrotated.getY();
            if (ptUnrotated.getX() > maxCol)
                maxCol = (int)ptUnrotated.getX();
            if (ptUnrotated.getY() > maxRow)
                maxRow = (int)ptUnrotated.getY();
        }

        // Checks contour limits respect photo borders
        if (minCol < 0)
            minCol = 0;
        // Negative minima are clamped to 0 before the sizes are computed.
        if (minRow < 0)
            minRow = 0;
        // Inside the image the size is inclusive (max - min + 1). Past the right or bottom edge it
        // is cut to end at the last column or row. Example: min 10 and max 49 give 40; max 120 on
        // a 100-wide image gives 90.
        if (maxCol >= width)
            maxCol = width - minCol;
        else maxCol = maxCol - minCol + 1;
        if (maxRow >= height)
            maxRow = height - minRow;
        else maxRow = maxRow - minRow + 1;

        return new ROI(minCol, minRow, maxCol, maxRow);
    }

    /**
     * Crops byte array 1D given a region of interest
     * @param array byte array to crop
     * @param width width of the byte array
     * @param posX x position of the top left corner of the region of interest
     * @param posY y position of the top left corner of the region of interest
     * @param w width of the region of interest
     * @param h height of the region of interest
     * @return crop of the given byte array
     */
    private byte[] cropByteArray(byte[] array, int width, int posX, int posY,
                                              int w, int h) {
        // Expects one byte per pixel, row-major with stride width. The ROI must lie inside the
        // source, or System.arraycopy throws an IndexOutOfBoundsException that getCrop turns into
        // null.
        byte[] cropArray = new byte[w * h];

        for (int row = 0; row < h; row++) {
            System.arraycopy(array, (row + posY) * width + posX, cropArray, row * w, w);
        }

        return cropArray;
    }

    /**
     * Rotates all given points by a given homography matrix
     * @param input points to rotate
     * @param h homography matrix
     * @return the corners rotated
     */
    private FPoint[] applyHomographyOnPoints(FPoint[] input, double[] h) {
        // Initializes the resulting corners requested by the user
        FPoint[] rotatedPoints = new FPoint[input.length];

        // h is a row-major 3x3 matrix in 9 entries. Each point is transformed and divided by its
        // third coordinate; with the identity matrix, (x, y) comes back unchanged.
        double h11 = h[0];
        double h12 = h[1];
        double h13 = h[2];
        double h21 = h[3];
        double h22 = h[4];
        double h23 = h[5];
        double h31 = h[6];
        double h32 = h[7];
        double h33 = h[8];

        int c = 0;

        // Rotates each corner and stores result in rotatedPoints
        for (FPoint value : input) {

            float x = value.getX();
            float y = value.getY();
            double coef = x * h31 + y * h32 + h33;

            rotatedPoints[c] = new FPoint((float) ((x * h11 + y * h12 + h13) / coef),
                    (float) (((x * h21 + y * h22 + h23)) / coef));

            c++;
        }

        return rotatedPoints;
    }

    /**
     * Refines the QR code corners: each corner is replaced by the center of mass of the
     * region grown from it in a binarized window around the corner
     */
    private void updateToPreciseCenters(CodeData2D code2D) {

        if (code2D.getBarcodeFormat() == BarcodeFormatST.DATA_MATRIX)
            return;
        FPoint[] corners = code2D.getCorners();
        // size is the longer of the two corner-to-corner sides. Dividing it by width - 7 gives
        // pixels per cell, and the window is the diagonal of a 5-cell square, about 7.07 cells.
        // Example: sides of 180 px on a width-25 code give 10 px per cell, 50 px to the border and
        // a window of round(70.7) = 71 px.
        double size;

        // Computes original code Size
        size = Math.max(Math.sqrt(Math.pow((corners[0].getY() - corners[1].getY()), 2)
                        + Math.pow((corners[0].getX() - corners[1].getX()), 2)),
                Math.sqrt(Math.pow((corners[1].getY() - corners[2].getY()), 2)
                        + Math.pow((corners[1].getX() - corners[2].getX()), 2)));

        // Sets the distance value between corner and window boundary perpendicular to the edge
        double distanceToBorder = size / (code2D.getWidth() - 7) * 5.0;

        // Sets the size of the square window

        int sizeOfWarp =
                Math.round((float) Math.sqrt(Math.pow(distanceToBorder, 2) +
                        Math.pow(distanceToBorder, 2)));

        FPoint[] newCorners=new FPoint[4];
        SimpleImage interpolatedImage=code2D.getBaseImage();
        byte[] binarizedImage;
        FPoint seedPoint;
        // General algorithm: For each corner, a window of size sizeOfWarp is applied on image
        for (int i = 0; i < 4; i++) {

            // Computes boundaries coordinates of the window
            int xLimit1 = ((int) corners[i].getX()) - (sizeOfWarp / 2);
            int yLimit1 = ((int) corners[i].getY()) - (sizeOfWarp / 2);
            if (xLimit1 < 0)
                xLimit1 = 0;
            if (yLimit1 < 0)
                yLimit1 = 0;
            // The window is shifted inwards at the top and left edges but only shortened at the
            // bottom and right edges. It can therefore be smaller than sizeOfWarp, and the corner
            // is not always at its center.
            int yLimit2, xLimit2;

            // Computes warp sizes for QrCode
            if(xLimit1 + sizeOfWarp - 1 >= interpolatedImage.getWidth())
                xLimit2 = interpolatedImage.getWidth() - xLimit1;
            else
                xLimit2 = sizeOfWarp;
            if(yLimit1 + sizeOfWarp - 1 >= interpolatedImage.getHeight())
                yLimit2 = interpolatedImage.getHeight() - yLimit1;
            else
                yLimit2 = sizeOfWarp;

            // Every window buffer is row-major with stride xLimit2. 0 marks dark pixels (at or
            // below the threshold) and 0xff marks light ones; the region growing below follows the
            // 0 pixels.
            binarizedImage=new byte[xLimit2 * yLimit2];

            int thresh;

            // Application of a square window
            int[] coordinates = {xLimit1, yLimit1};
            int[] sizes = {xLimit2, yLimit2};

            // Binarizes the window of the image with the computed threshold
            thresh = getThreshold(interpolatedImage.getData(), interpolatedImage.getWidth(), coordinates, sizes);

            for (int k = 0; k < xLimit2; k++) {
                for (int l = 0; l < yLimit2; l++) {
                    int pixel = (interpolatedImage.getData())[((l + yLimit1) * interpolatedImage.getWidth()) + (k + xLimit1)] & 0xff;
                    binarizedImage[l * xLimit2 + k] = (pixel <= thresh) ? (byte) 0 : (byte) 0xff;
                }
            }

            // For the fourth corner, the dark region under the seed is painted light and the whole
            // window is then inverted. The region grown below therefore covers that painted area
            // plus the light pixels that touched it. It stops at pixels that were dark but not
            // connected to the seed, and its center of mass becomes the new corner.
            if (i==3){
                seedPoint=new FPoint(corners[i].getX()-xLimit1, corners[i].getY()-yLimit1);
                fillWhiteCenter(binarizedImage, sizes, seedPoint);
                for (int k = 0; k < xLimit2; k++) {
                    for (int l = 0; l < yLimit2; l++) {
                        if (binarizedImage[l * xLimit2 + k]==0)
                            binarizedImage[l * xLimit2 + k] = (byte) 0xff;
                        else binarizedImage[l * xLimit2 + k] = (byte) 0;
                    }
                }
            }

            FPoint borderSeed = new FPoint(corners[i].getX() - xLimit1, corners[i].getY() - yLimit1);
            byte[] imForCenterProjection = performRegionGrowing(binarizedImage, sizes, borderSeed);
            FPoint newPoint = computeCenterOfMass(imForCenterProjection, sizes, xLimit1, yLimit1);
            newCorners[i]=newPoint;

        }

        // Corners on code2D are replaced in place. A second call, which getCrop makes every time,
        // refines again starting from the already refined corners.
        code2D.setCorners(newCorners);
    }

    /**
     * Paints the dark 4-connected region that contains the seed light (0 becomes 0xff) directly in
     * binarizedImage. If the seed is light, the nearest dark pixel from checkSeed is used instead.
     */
    private void fillWhiteCenter(byte[] binarizedImage, int sizes[], FPoint seed) {


        byte[] visitedPixels = new byte[sizes[0] * sizes[1]];

        ArrayDeque<FPoint> queue = new ArrayDeque<>();

        // The seed is not necessarily black
        FPoint seedPoint = checkSeed(binarizedImage, sizes[0], sizes[1], seed);
        queue.add(seedPoint);
        visitedPixels[(int) (seedPoint.getY() * sizes[0] + seedPoint.getX())] = (byte) 0xff;

        while (!queue.isEmpty()) {

            // The seed point is extracted from the queue to get processed
            FPoint seedCur = queue.poll();
            int currX = (int) seedCur.getX();
            int currY = (int) seedCur.getY();

            // Visits the 4-connected neighbours of the current pixel
            for (int i = 0; i < 4; i++) {

                int x;
                int y;

                // The algorithm checks one side at a time: left, right, top, bottom
                switch (i) {
                    // Right side
                    case 1:
                        // If X coordinates are less than the image size minus 1(in bounds)
                        if (currX < sizes[0] - 1) {
                            // Moves right
                            x = currX + 1;
                            y = currY;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;
                    // Left side
                    case 0:
                        if (currX > 0) {
                            x = currX -1;
                            y = currY;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;
                    // Top side
                    case 2:
                        if (currY > 0) {
                            x = currX;
                            y = currY - 1;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;

                    // Bottom side
                    case 3:
                        if (currY < sizes[1] - 1) {
                            x = currX;
                            y = currY + 1;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;

                        default:
                            x = currX;
                            y = currY;
                }

                // Edge neighbours collapse onto the current pixel, which is already visited, so no
                // index leaves the window.
                int temp_point = y * sizes[0] + x;

                if (visitedPixels[temp_point] == 0) {

                    visitedPixels[temp_point] = (byte) 0xff;

                    if (binarizedImage[temp_point] == 0) {

                        binarizedImage[temp_point] = (byte) 0xff;
                        queue.add(new FPoint(x, y));

                    }
                }
            }
        }

    }

    /**
     * Reads a window at coordinates with size sizes from a row-major image of stride rawImWidth,
     * and the window must lie inside that image. The result is the midpoint between the gray
     * levels at the 10th and 90th percentiles, so it follows the local contrast instead of a fixed
     * gray value.
     */
    private int getThreshold(byte[] rawImg, int rawImWidth, int[] coordinates, int[] sizes) {

        // Initializes the histogram
        int[] histogram = new int[256];

        // Fills the histogram
        for (int x_current = 0; x_current < sizes[0]; x_current++) {
            for (int y_current = 0; y_current < sizes[1]; y_current++) {
                // current_pixel is the current pixel we're computing the gray of
                int current_pixel;
                current_pixel = rawImg[(y_current + coordinates[1]) * rawImWidth + (x_current + coordinates[0])] & 0xff;
                histogram[current_pixel] += 1;
            }
        }

        // Both targets are truncated fractions of the pixel count and never exceed it, so each
        // loop stops within the 256 bins. b and k each end one level past the bin that reached the
        // target. Example: a 71 x 71 window has 5041 pixels, giving targets 504 and 4536. An empty
        // window gives targets of 0 and a threshold of 0.
        int k = 0;
        int b = 0;
        int sum_partial = 0;
        // b is set just above the 10th percentile gray level
        while (sum_partial < (int) (0.1f * sizes[0] * sizes[1])) {
            sum_partial += histogram[b];
            b++;
        }
        sum_partial = 0;
        k = 0;
        // k is set just above the 90th percentile gray level
        while (sum_partial < (int) (0.9f * sizes[0] * sizes[1])) {
            sum_partial += histogram[k];
            k++;
        }
        // The threshold is the average of both levels
        return (k + b) / 2;

    }

    /**
     * Applies a region growing on the binarized window starting from the initial corner detection
     * The output is a binary image of the same size marking the grown region
     */
    private byte[] performRegionGrowing(byte[] binarizedImage, int sizes[], FPoint seed) {


        // The output marks the grown region with 0xff and everything else with 0; binarizedImage
        // itself is not modified.
        byte[] growedImage = new byte[sizes[0] * sizes[1]];

        byte[] visitedPixels = new byte[sizes[0] * sizes[1]];

        ArrayDeque<FPoint> queue = new ArrayDeque<>();

        // The seed is not necessarily black
        FPoint seedPoint = checkSeed(binarizedImage, sizes[0], sizes[1], seed);
        queue.add(seedPoint);
        // The seed is always marked in the output, even when checkSeed had to keep a light seed.
        // computeCenterOfMass therefore sees at least one pixel and never divides by zero for this
        // output.
        growedImage[(int) (seedPoint.getY() * sizes[0] + seedPoint.getX())] = (byte) 0xff;
        visitedPixels[(int) (seedPoint.getY() * sizes[0] + seedPoint.getX())] = (byte) 0xff;

        while (!queue.isEmpty()) {

            // The seed point is extracted from the queue to get processed
            FPoint seedCur = queue.poll();
            int currX = (int) seedCur.getX();
            int currY = (int) seedCur.getY();

            // Visits the 4-connected neighbours of the current pixel
            for (int i = 0; i < 4; i++) {

                int x;
                int y;

                // The algorithm checks one side at a time: left, right, top, bottom
                switch (i) {
                    // Right side
                    case 1:
                        // If X coordinates are less than the image size minus 1(in bounds)
                        if (currX < sizes[0] - 1) {
                            // Moves right
                            x = currX + 1;
                            y = currY;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;
                    // Left side
                    case 0:
                        if (currX > 0) {
                            x = currX -1;
                            y = currY;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;
                    // Top side
                    case 2:
                        if (currY > 0) {
                            x = currX;
                            y = currY - 1;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;

                    // Bottom side
                    case 3:
                        if (currY < sizes[1] - 1) {
                            x = currX;
                            y = currY + 1;
                        } else {
                            x = currX;
                            y = currY;
                        }
                        break;


                    default:
                        x = currX;
                        y = currY;
                }

                // At a window edge the neighbour collapses onto the current pixel. That pixel is
                // already visited and gets skipped, so every pixel is queued at most once.
                int temp_point = y * sizes[0] + x;
                if (visitedPixels[temp_point] == 0) {

                    visitedPixels[temp_point] = (byte) 0xff;

                    if (binarizedImage[temp_point] == 0) {

                        growedImage[temp_point] = (byte) 0xff;
                        queue.add(new FPoint(x, y));

                    }
                }
            }
        }

        return growedImage;
    }

    /**
     * Computes the mass center of a binary image to average its shape and returns the center
     * of a shape (corner) from the static reference(origin) which is the up left corner of the window(0,0)
     * @return the center of a shape
     */
    private FPoint computeCenterOfMass(byte[] image, int sizes[], int x_origin, int y_origin) {
        float x_coordinates = 0;
        float y_coordinates = 0;
        // Averages the coordinates of pixels equal to 0xff and adds the window origin, giving
        // photo coordinates. An image with no such pixel would give NaN; output from
        // performRegionGrowing always has at least the seed.
        float pixel_number = 0;
        // If the pixel is white, its coordinates are summed and the number of
        // white pixels is increased by one to compute the average coordinates
        for (int x = 0; x < sizes[0]; x++) {
            for (int y = 0; y < sizes[1]; y++) {
                if ((image)[(y * sizes[0] + x)] == (byte) 0xff) {
                    x_coordinates += x;
                    y_coordinates += y;
                    pixel_number += 1;
                }
            }
        }
        // The new corner is set
        return new FPoint(x_origin + (x_coordinates / pixel_number), y_origin + (y_coordinates / pixel_number));
    }

    /**
     * If the seed on the corner is white, finds the closest black pixel
     *
     * @param image binarized image
     * @param xLargerZoneSize image width
     * @param yLargerZoneSize image height
     * @param seed initial seed
     * @return the seed to use
     */
    private FPoint checkSeed(byte[] image, int xLargerZoneSize, int yLargerZoneSize, FPoint seed) {

        if ((image)[(int) (seed.getY() * xLargerZoneSize + seed.getX())] == (byte) 0xff) {

            FPoint newSeed = findNearestBlack(image, xLargerZoneSize, yLargerZoneSize, seed);
            // When no dark pixel is found, the original light seed is kept and growing starts from
            // a light pixel.
            if (newSeed == null)
                return seed;
            return newSeed;
        }
        return seed;
    }

    /**
     * Searches for the closest black pixel by searching along right, left, down and up pixels
     * directions by taking a length step related to the iteration parameter
     *
     * @param image binarized image
     * @param xLargerZoneSize image width
     * @param yLargerZoneSize image height
     * @param seed starting point
     * @return the closest black pixel, or null if none was found within the image
     */
    private FPoint findNearestBlack(byte[] image, int xLargerZoneSize, int yLargerZoneSize, FPoint seed) {

        int xLarger = (int) seed.getX();
        int yLarger = (int) seed.getY();

        int idx = yLarger * xLargerZoneSize;
        int iter = 1;

        // The search gives up with null as soon as any of the four directions would leave the
        // window, so a dark pixel further out in another direction is not found. Directions are
        // tried right, left, down, up, so at equal distance the right one wins.
        do {

            if (xLarger - iter < 0)
                return null;
            if (xLarger + iter >= xLargerZoneSize)
                return null;
            if (yLarger - iter < 0)
                return null;
            if (yLarger + iter >= yLargerZoneSize)
                return null;

            //When finding a black pixel return it
            if ((image)[idx + (xLarger + iter)] == 0)
                return new FPoint(xLarger + iter, yLarger);
            else if ((image)[idx + (xLarger - iter)] == 0)
                return new FPoint(xLarger - iter, yLarger);
            else if ((image)[(yLarger + iter) * xLargerZoneSize + xLarger] == 0)
                return new FPoint(xLarger, yLarger + iter);
            else if ((image)[(yLarger - iter) * xLargerZoneSize + xLarger] == 0)
                return new FPoint(xLarger, yLarger - iter);
            else
                iter += 1;
        } while (true);
    }

    public float getMinCaptureResolution() {
        return mMinCaptureResolution;
    }

    public void setMinCaptureResolution(float minCaptureResolution) {
        this.mMinCaptureResolution = minCaptureResolution;
    }

    public float getMaxCaptureResolution() {
        return mMaxCaptureResolution;
    }

    public void setMaxCaptureResolution(float maxCaptureResolution) {
        this.mMaxCaptureResolution = maxCaptureResolution;
    }

    public int getQrBlurThreshold() {
        return mQrBlurThreshold;
    }

    public void setQrBlurThreshold(int qrBlurThreshold) {
        this.mQrBlurThreshold = qrBlurThreshold;
    }

    public int getMarkersBlurThreshold() {
        return mMarkersBlurThreshold;
    }

    public void setMarkersBlurThreshold(int markersBlurThreshold) {
        this.mMarkersBlurThreshold = markersBlurThreshold;
    }

    public void setServerProvidedParams(CodeData serverProvidedParams) {

        // Under OBJ_LOCK, verifyScan sees either the old or the new params, never a change in the
        // middle of its compare-and-copy.
        synchronized (OBJ_LOCK) {
            this.serverProvidedParams = serverProvidedParams;
        }
    }

    public void resetServerProvidedParams() {

        synchronized (OBJ_LOCK) {
            this.serverProvidedParams = null;
        }
    }

    /**
     * Used to switch between QR and DMTX process depending
     * on the scanning mode
     */
    public void setCodeProcessor(TwoDCodeProcessor codeProcessor) {

        // A decode already in progress finishes with the previous processor; the new one is used
        // from the next call.
        synchronized (PROCESSOR_LOCK) {
            this.codeProcessor = codeProcessor;
        }
    }
}
