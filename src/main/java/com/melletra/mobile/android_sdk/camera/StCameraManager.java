/*
 * Runs camera preview frames through on-device 2D code reading and, when zoomed in with
 * authentication scanning on, through authentication checks, then posts each outcome as a
 * FrameData message that reaches the ManagerCallback. The preview callback claims one frame at a
 * time with isProcessingFrame, hands it to a new worker thread, and every path ends by giving the
 * buffer back to the camera. Flags, zoom state and timing are read and written under the static
 * OBJ_LOCK by the camera thread, worker threads and public control calls. Frames can only be
 * processed after the camera listener has reported the preview size, which sizes the grayscale
 * buffers and the scaling factor. A final result pauses processing until restartProcessing or
 * startCamera resumes it.
 */
package com.melletra.mobile.android_sdk.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceView;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.config.CameraConfig;
import com.melletra.mobile.android_sdk.camera.config.CameraConfigRnD;
import com.melletra.mobile.android_sdk.camera.config.ManagerConfig;
import com.melletra.mobile.android_sdk.camera.config.ManagerConfigRnD;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.CropResult;
import com.melletra.mobile.android_sdk.core.FPoint;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_ui.ROI;
import com.melletra.mobile.android_sdk.core.auth.DMProcessor;
import com.melletra.mobile.android_sdk.core.auth.LocalProcessing;
import com.melletra.mobile.android_sdk.core.auth.QrProcessor;
import com.melletra.mobile.android_sdk.core.auth.TwoDCodeProcessor;
import com.melletra.mobile.android_sdk.core.metrics.CameraPoseEstimator;
import com.melletra.mobile.android_sdk.def.AuthSupportMode;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.CodeData;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.def.ExpectedCodeFormat;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;
import com.melletra.mobile.android_sdk.util.BaseMatcher;
import com.melletra.mobile.android_sdk.util.JniInterfacer;
import com.melletra.mobile.android_sdk.util.Logger;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;
import com.melletra.mobile.android_sdk.util.SystemUtils;
import com.melletra.mobile.android_sdk.util.managers.CaptureQualityManager;

import java.util.ArrayDeque;
import java.util.List;

/**
 * CameraManager class managing MelleTra Camera actions. This class gives Surface to CameraInstance based on setup from
 * {@link CameraConfig} and instantiates {@link LocalProcessing} processor based on provided {@link ManagerConfig}.
 */
public class StCameraManager extends MelleTraCameraManager implements CameraManager {
    public static final String TAG = "Camera1Manager";

    private final Context mContext;
    private final ManagerCallback mManagerCallback;
    private final AutoFitSurfaceView previewSurface;

    /**
     * True when the model settings report any authentication support; it gates the authentication
     * path and picks COMPLETED or UNSUPPORTED as the status of content results.
     */
    private final boolean mSupportedPhone;
    private final boolean mConsistentZoom;
    private final ModelSettingsManager modelSettings;

    private CameraInstance cameraInstance;
    /**
     * When set, it is passed to verifyScan, and QR results in most states get a camera angle from
     * the pose estimator.
     */
    private boolean mAddAngleData;
    /**
     * Changed only through setAuthScanning; together with mSupportedPhone and a zoomed-in camera
     * it routes frames to scanForAuthentication.
     */
    private boolean mScanForAuth;

    /**
     * Set once a result is final, so later frames go straight back to the camera until
     * restartProcessing clears it.
     */
    private boolean processingPaused;
    /**
     * Marks the first authentication frame after a restart; its time gap is measured from the
     * restart, so it is kept out of capture quality setup.
     */
    private boolean firstFrameAfterRestart;
    private long lastFrameTime;


    /**
     * Zoom ratio reported by the camera listener; it scales the downsampling factor in
     * setScalingFactor.
     */
    private float mTrueZoomFactor;
    /**
     * Downsampling divisor for the scaled grayscale image, kept at 1 or more by setScalingFactor
     * so the divisions by it cannot hit zero.
     */
    private int mScalingFactor;
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Bit history of the last 8 authentication frames: each frame shifts it left and masks it to 8
     * bits, and an OK frame then sets the low bit. For example 0b00010111 becomes 0b00101110 and,
     * on OK, 0b00101111, whose bit count of 5 reaches FRAMES_READ_IN_WINDOW.
     */
    private int bitArray;
    /**
     * Full-resolution luminance buffer of width * height bytes, allocated in the camera listener
     * and filled for each frame before it is read.
     */
    private byte[] mGrayscaledImage;
    /**
     * Downsampled luminance buffer of (width / factor) * (height / factor) bytes, reallocated
     * whenever setScalingFactor runs.
     */
    private byte[] mScaledGrayscaledImage;

    /**
     * Claimed under OBJ_LOCK by the preview callback and cleared by setCallback, so only one
     * worker thread handles a frame at a time.
     */
    private boolean isProcessingFrame;


    private LocalProcessing localProcessing;

    /**
     * Static, so this one lock is shared by every instance of the class, not only by this
     * manager's threads.
     */
    private static final Object OBJ_LOCK = new Object();
    private final static int FRAMES_READ_IN_WINDOW = 4;

    /**
     * Recent authentication results, one entry per frame that reaches the switch or the non-OK
     * placeholder step; entries that are not OK are blank CodeData2D objects. Trimmed to
     * windowSize and drained by getMaxQrResult.
     */
    private ArrayDeque<CodeData2D> fifo;

    private CaptureQualityManager captureManager;

    private final CameraPoseEstimator poseEstimator;

    private boolean mStartWithTorchOn = false;
    private boolean isQa = false;

    /**
     * Crop mode handed to getCrop; with FP, results that come from a PROOFSHEET origin are turned
     * into NOT_PROPRIETARY.
     */
    private CropType cropType = CropType.FP;

    /**
     * Chooses verifyScan over readCode for zoomed-in content scans.
     */
    private boolean mDetailedContentScan = false;
    /**
     * Starts from the camera config; doZoomIn clears it and resetZoom sets it. It decides both the
     * scan route and the input image size.
     */
    private boolean mZoomedOut = true;

    /**
     * Results leave the worker threads as Message objects sent through this handler instead of
     * calling the callback directly.
     */
    private final ProcessHandler<StCameraManager> processHandler = new ProcessHandler<>(this);

    private final JniInterfacer jniInterfacer = new JniInterfacer();

    private List<BaseMatcher> mMatchers;
    private ExpectedCodeFormat mExpectedCodeFormat;

    /**
     * Keeps bitArray to its low 8 bits, matching windowSize, so the bit count covers the same
     * frames the fifo holds.
     */
    private final int mask = 255;
    private final int windowSize = 8;



    /**
     * Fields read by initializeManager and instantiateCamera are assigned first, and
     * previewSurface must exist before the camera instance receives it.
     */
    StCameraManager(Builder builder) {
        mContext = builder.activity;
        mManagerCallback = builder.managerCallback;
        previewSurface = new AutoFitSurfaceView(mContext);

        fifo = new ArrayDeque<>();

        bitArray = 0;

        mZoomedOut = builder.scanEngineParams.getCameraConfig().startZoomedOut();
        mStartWithTorchOn = builder.scanEngineParams.getCameraConfig().startWithTorchOn();
        modelSettings = builder.modelSettings;

        mSupportedPhone = modelSettings.getAuthSupportMode() != AuthSupportMode.NONE;
        mConsistentZoom = modelSettings.isZoomConsistent();

        processingPaused = false;
        isProcessingFrame = false;

        // Runs before instantiateCamera, because the camera gets previewCallback and listener,
        // which use localProcessing and captureManager.
        initializeManager(builder.scanEngineParams.getManagerConfig(), modelSettings);
        instantiateCamera(builder.scanEngineParams.getCameraConfig(), modelSettings);

        poseEstimator = new CameraPoseEstimator();
    }

    /**
     * Called on every available camera frame. Unless a frame is already being processed, processing is paused or the
     * camera is stopped, the frame is handed to authentication scanning (when enabled, supported and zoomed in) or to
     * {@link ScanningContext#CONTENT content scanning}. Otherwise the buffer is given back to the camera.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, final Camera camera) {

            // Cheap check without the lock; a busy, stopped or paused state sends the buffer
            // straight back through setCallback.
            if (isProcessingFrame || cameraInstance.isCameraStopped() || processingPaused) {
                setCallback(data, camera);
                return;
            }

            // Rechecks under the lock so that only one caller can claim the frame when two get
            // past the first check.
            synchronized (OBJ_LOCK) {
                if (isProcessingFrame) {
                    return;
                }
                isProcessingFrame = true;
            }

            // Authentication needs all three conditions; in every other case the frame is only
            // read for its content.
            if (mScanForAuth && mSupportedPhone && !mZoomedOut) {
                scanForAuthentication(data, camera);
            } else {
                scanForCodeContent(data, camera, mDetailedContentScan);
            }
        }
    };

    /**
     * Reads the code content from the frame. Used when authentication scanning is off, the phone is not supported
     * or the camera is zoomed out.
     *
     * @param data
     * @param camera
     * @param getDetails - if details are necessary then it's also suspected that contents are proper MelleTra content
     */
    private void scanForCodeContent(final byte[] data, final Camera camera, final boolean getDetails) {
        // Each frame runs on its own short-lived thread, and the isProcessingFrame claim limits
        // these to one at a time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CodeData2D codeData;

                // When zoomed out, the full-resolution luminance plane is read directly. It is the
                // first width * height bytes of the camera's YUV preview formats.
                if (mZoomedOut) {
                    getYFromYUV(mGrayscaledImage, data, mPreviewWidth, mPreviewHeight);

                    synchronized (OBJ_LOCK) {
                        codeData = localProcessing.readCode(mGrayscaledImage,
                                mPreviewWidth,
                                mPreviewHeight, false);
                    }
                } else {
                    // When zoomed in, the native call fills both the full-resolution buffer and
                    // the buffer downsampled by mScalingFactor.
                    jniInterfacer.scaleAndExtractFromArray(data,
                            mPreviewWidth,
                            mPreviewHeight,
                            mScalingFactor,
                            mGrayscaledImage,
                            mScaledGrayscaledImage);

                    Log.d("HERE", "grequire details " + getDetails);

                    if (getDetails) {
                        synchronized (OBJ_LOCK) {
                            codeData = localProcessing.verifyScan(mGrayscaledImage, mPreviewWidth,
                                    mPreviewHeight,
                                    mScaledGrayscaledImage, mScalingFactor, mAddAngleData, isQa);
                        }
                    } else {
                        // A plain read runs on the downsampled image, so the dimensions are
                        // divided too; for example 1920 x 1080 with factor 6 gives 320 x 180.
                        synchronized (OBJ_LOCK) {
                            codeData = localProcessing.readCode(mScaledGrayscaledImage,
                                    mPreviewWidth / mScalingFactor,
                                    mPreviewHeight / mScalingFactor, false);
                        }
                    }
                }

                // Any readable result pauses processing, so the same code is not reported again on
                // the next frames until a restart.
                if (codeData.getState() != CodeState.UNREADABLE) {
                    pauseProcessing();
                    Logger.d("Message: " + codeData.getMessage());
                }

                // The result is reported either way; only the status shows whether the phone
                // supports authentication.
                if (mSupportedPhone) {
                    reportData(codeData, ScanningContext.CONTENT, ProcessingStatus.COMPLETED, null);
                } else {
                    reportData(codeData, ScanningContext.CONTENT, ProcessingStatus.UNSUPPORTED, null);
                }

                // The buffer is returned after reporting, which also frees the frame claim for the
                // next preview frame.
                setCallback(data, camera);
            }
        }).start();
    }

    /**
     * This is the method that out of camera frame is identifying fingerprint marking,
     * subsequently doing reading and reports back.
     *
     * @param data
     * @param camera
     */
    private void scanForAuthentication(final byte[] data, final Camera camera) {
        final long timeForOnePicture = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long timeInRunnable = System.currentTimeMillis();
                Logger.d("in runnable " + String.valueOf(timeInRunnable));
                CodeData2D codeData;

                // If the camera stopped while this thread was starting, the buffer goes back to
                // the camera and nothing is reported.
                synchronized (OBJ_LOCK) {
                    if (cameraInstance.isCameraStopped()) {
                        camera.addCallbackBuffer(data);
                        return;
                    }
                }

                // Shifts the frame history one slot; the low bit stays 0 unless this frame ends up
                // in the OK case.
                bitArray = (bitArray << 1) & mask;

                // Drops the oldest entry first, so adding at most one entry for this frame keeps
                // the fifo at windowSize or fewer.
                if (fifo.size() >= windowSize) {
                    fifo.poll();
                }

                Logger.d("time before grayscale " + String.valueOf(System.currentTimeMillis() - timeInRunnable));

                jniInterfacer.scaleAndExtractFromArray(data,
                        mPreviewWidth,
                        mPreviewHeight,
                        mScalingFactor,
                        mGrayscaledImage,
                        mScaledGrayscaledImage);

                Logger.d("time before verification " + String.valueOf(System.currentTimeMillis() - timeInRunnable));
                synchronized (OBJ_LOCK) {
                    codeData = localProcessing.verifyScan(mGrayscaledImage, mPreviewWidth, mPreviewHeight,
                            mScaledGrayscaledImage, mScalingFactor, mAddAngleData, isQa);
                }

                Logger.d("time after verification " + String.valueOf(System.currentTimeMillis() - timeInRunnable));

                // Codes from a PROOFSHEET origin under FP cropping are treated as not proprietary,
                // which sends them to the terminal branch below.
                if (codeData.getOrigin() == CodeOrigin.PROOFSHEET &&
                        cropType == CropType.FP) {
                    codeData.setState(CodeState.NOT_PROPRIETARY);
                }

                // Non-OK frames still take a slot as a blank entry, so the fifo stays aligned with
                // the 8-frame bit window.
                if (codeData.getState() != CodeState.OK) {
                    fifo.add(new CodeData2D());
                }

                // Angle data is computed only for QR codes whose state still carries usable
                // geometry; the listed states are excluded.
                if (mAddAngleData && codeData.getBarcodeFormat() == BarcodeFormatST.QR_CODE &&
                        codeData.getState() != CodeState.UNREADABLE && codeData.getState() != CodeState.NO_AUTH &&
                        codeData.getState() != CodeState.NOT_PROPRIETARY &&
                        codeData.getState() != CodeState.NOT_PARAMETRIZED) {
                    codeData.setAngleInfo(poseEstimator.computeAngle(codeData.getMessage(),
                            codeData.getCorners(),
                            codeData.getWidth(),
                            codeData.getEncodedParams().getCellSizeInPixels(),
                            mPreviewWidth,
                            mPreviewHeight));
                }

                // Reads and clears the first-frame flag, and measures the gap since the previous
                // frame or restart, in one locked step.
                boolean firstRead;
                long timeDiff;
                synchronized (OBJ_LOCK) {
                    firstRead = firstFrameAfterRestart;
                    timeDiff = System.currentTimeMillis() - lastFrameTime;
                    lastFrameTime = System.currentTimeMillis();

                    if (firstFrameAfterRestart) {
                        firstFrameAfterRestart = false;
                    }
                }

                CaptureQualityManager.QualityProcessData qualityProcessData = null;

                // Until the capture manager finishes setup, only BLURRY, GLARE and OK frames feed
                // it, and never the first frame after a restart.
                if (!captureManager.isSetup()) {
                    if (!firstRead && (codeData.getState() == CodeState.BLURRY
                            || codeData.getState() == CodeState.GLARE
                            || codeData.getState() == CodeState.OK)) {
                        captureManager.addToSetup(System.currentTimeMillis(), timeDiff, codeData);
                    }

                } else {
                    // After setup, a quality event other than NONE blocks the scan;
                    // treatCaptureIssue reports it and this frame skips the switch.
                    qualityProcessData = captureManager.treatResult(
                            codeData, System.currentTimeMillis(), timeDiff);

                    if (qualityProcessData != null &&
                            qualityProcessData.getCaptureQualityEvent() != CaptureQualityEvent.NONE) {
                        treatCaptureIssue(codeData, qualityProcessData);
                        setCallback(data, camera);
                        return;
                    }
                }

                // OK frames count toward the window, the two terminal states end the scan, and
                // other listed states report progress. States not listed only return the buffer.
                switch (codeData.getState()) {
                    case OK:
                        Logger.d("Blur: " + codeData.getBlurScore());
                        bitArray++;
                        fifo.add(codeData);
                        Logger.d("time before OK read " + String.valueOf(System.currentTimeMillis() - timeInRunnable));

                        // Once at least 4 of the last 8 frames were OK, the sharpest buffered
                        // result is chosen and cropped. For example, a history of 0b01101001 has 4
                        // OK frames.
                        if (Integer.bitCount(bitArray) >= (FRAMES_READ_IN_WINDOW)) {
                            CodeData2D maxResult = getMaxQrResult();
                            CropResult cropResult;
                            synchronized (OBJ_LOCK) {
                                // getMaxQrResult has already emptied the fifo. If the crop is
                                // null, no report is sent, but the window and capture manager are
                                // still reset below.
                                cropResult = localProcessing.getCrop(maxResult, cropType, isQa);
                            }

                            if (cropResult != null) {
                                maxResult.setCropResult(cropResult);
                                pauseProcessing();

                                // qualityProcessData is still null when setup was not finished, so
                                // a NONE event with 100 percent for both values stands in.
                                if (qualityProcessData == null) {
                                    qualityProcessData = new CaptureQualityManager.QualityProcessData(
                                            CaptureQualityEvent.NONE,
                                            maxResult,
                                            100.0F,
                                            100.0F);
                                }

                                // Rebuilt so that maxResult, which holds the crop, is the best
                                // data; the current frame still goes out as the reported code.
                                CaptureQualityManager.QualityProcessData finalQualityProcessData = new CaptureQualityManager.QualityProcessData(
                                        qualityProcessData.getCaptureQualityEvent(), maxResult,
                                        qualityProcessData.getTimeoutPercent(), qualityProcessData.getTimeoutReadFramesPercent());

                                reportData(codeData, ScanningContext.AUTH,
                                        ProcessingStatus.COMPLETED, finalQualityProcessData);
                            }

                            // Restarts the OK count and capture quality tracking whether or not a
                            // crop was produced.
                            bitArray = 0;
                            captureManager.reset();

                        } else {
                            reportData(codeData, ScanningContext.AUTH,
                                    ProcessingStatus.IN_PROGRESS, qualityProcessData);
                        }

                        setCallback(data, camera);
                        break;

                    // These states are final: processing pauses and quality tracking restarts
                    // before the result is reported.
                    case NOT_PROPRIETARY:
                    case NO_AUTH:
                        pauseProcessing();
                        captureManager.reset();

                        reportData(codeData,
                                ScanningContext.AUTH,
                                ProcessingStatus.COMPLETED, qualityProcessData);
                        setCallback(data, camera);
                        break;

                    case BLURRY:
                        reportData(codeData,
                                ScanningContext.AUTH,
                                ProcessingStatus.IN_PROGRESS, qualityProcessData);
                        setCallback(data, camera);
                        break;

                    case UNREADABLE:
                    case TOO_SMALL:
                    case TOO_BIG:
                    case FP_NOT_IN_FRAME:
                    case NOT_PARAMETRIZED:
                    case GLARE:
                        reportData(codeData,
                                ScanningContext.AUTH,
                                ProcessingStatus.IN_PROGRESS, qualityProcessData);
                        setCallback(data, camera);
                        break;

                    default:
                        setCallback(data, camera);
                }
            }
        }, "ProcessingThread").start();
    }

    @Override
    public void doZoomIn(final Handler receiver) {
        synchronized (OBJ_LOCK) {
            if (mZoomedOut) {
                mZoomedOut = false;
                cameraInstance.doSmoothZoomIn(receiver);
            }
        }
    }

    /**
     * Checks if the code center lies close to the preview center.
     *
     * @param codeData - location of code in preview
     * @return {@code true} if the code is centered in the preview
     */
    @Override
    public boolean checkCodePositioning(CodeData2D codeData) {
        // Both axes use the tolerance mPreviewWidth / 6. For example, with a 1920 x 1080 preview
        // the tolerance is 320, so a code centered at (1100, 600) is 140 and 60 pixels away and
        // counts as centered.
        ROI params = getPositionParams(codeData.getCorners());
        int codeCenterX = params.getX() + params.getWidth() / 2;
        int codeCenterY = params.getY() + params.getHeight() / 2;


        if (Math.abs(codeCenterX - (mPreviewWidth / 2)) < mPreviewWidth / 6 &&
                Math.abs(codeCenterY - (mPreviewHeight / 2)) < mPreviewWidth / 6) {
            return true;
        }

        return false;
    }

    /**
     * Returns max result with max calculated blurScore.
     *
     * @return max result
     */
    private CodeData2D getMaxQrResult() {

        // Drains the whole fifo and keeps the entry with the strictly highest blur score, so on a
        // tie the earlier entry stays. The blank start value wins only if no entry beats its
        // score.
        CodeData2D maxResult = new CodeData2D();
        while (!fifo.isEmpty()) {
            CodeData2D temp = fifo.poll();

            if (maxResult.getBlurScore() < temp.getBlurScore()) {
                maxResult = temp;
            }
        }

        return maxResult;
    }

    /**
     * Sets back camera callback buffer, so new processing can start immediately.
     *
     * @param data
     * @param camera
     */
    private void setCallback(byte[] data, Camera camera) {
        // Returning the buffer and clearing the claim flag in one locked step lets the next
        // preview frame be processed.
        synchronized (OBJ_LOCK) {
            camera.addCallbackBuffer(data);
            isProcessingFrame = false;
        }
    }

    private void treatCaptureIssue(CodeData2D codeData, CaptureQualityManager.QualityProcessData qualityProcessData) {
        // Crops the best frame found by quality tracking, when there is one, so that the BLOCKED
        // report can carry a usable crop.
        CodeData2D max = qualityProcessData.getCurrentBestData();

        if (max != null) {
            CropResult cropRes;
            synchronized (OBJ_LOCK) {
                cropRes = localProcessing.getCrop(max, cropType, isQa);
            }

            if (cropRes != null) {
                max.setCropResult(cropRes);
            }
        }

        pauseProcessing();

        reportData(codeData, ScanningContext.AUTH,
                ProcessingStatus.BLOCKED, qualityProcessData);
    }

    /**
     * Returns {@link ROI roi} of code based on corners.
     *
     * @param corners of code
     * @return ROI
     */
    private static ROI getPositionParams(FPoint[] corners) {
        // Builds the axis-aligned bounding box of the corners, truncating coordinates to int. For
        // example, corners at x 10.7 and 110.2 and y 20 and 120.9 give ROI(10, 20, 100, 100).
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;

        for (FPoint corner : corners) {
            if (corner.getX() < minX) {
                minX = (int) corner.getX();
            }

            if (corner.getY() < minY) {
                minY = (int) corner.getY();
            }

            if (corner.getX() > maxX) {
                maxX = (int) corner.getX();
            }

            if (corner.getY() > maxY) {
                maxY = (int) corner.getY();
            }
        }

        return new ROI(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Instantiates {@link CameraInstance} with relevant parameters
     *
     * @param config   - {@link CameraConfig libconfiguration object}
     * @param settings
     */
    private void instantiateCamera(CameraConfig config, ModelSettingsManager settings) {
        // A CameraConfigRnD also passes its desired zoom to the camera instance; other configs use
        // the constructor without it.
        if (config instanceof CameraConfigRnD) {
            cameraInstance = new CameraInstance(mContext,
                    settings.isZoomConsistent(),
                    SystemUtils.getDefaultDisplaySize(mContext),
                    previewSurface,
                    previewCallback,
                    listener, ((CameraConfigRnD) config).getDesiredZoom());

        } else {
            cameraInstance = new CameraInstance(mContext,
                    settings.isZoomConsistent(),
                    SystemUtils.getDefaultDisplaySize(mContext),
                    previewSurface,
                    previewCallback,
                    listener);
        }
    }

    /**
     * Initializes {@link LocalProcessing} and the capture quality manager
     *
     * @param config   - configuration for Manager
     * @param settings - model specific settings
     */
    private void initializeManager(ManagerConfig config, ModelSettingsManager settings) {
        // Blur thresholds and capture resolution limits start from the model settings; a
        // ManagerConfigRnD can override them.
        int qrBlurTh = settings.getQrBlurThresh();
        int markerBlurTh = settings.getMarkerBlurThresh();
        int qualityBlurTimeout;
        int qaMargin;

        mDetailedContentScan = config.requireDetailedContent();

        mAddAngleData = config.returnAngleInfo();

        mMatchers = config.getMatchers();
        mExpectedCodeFormat = config.getExpectedCodeFormat();

        float minCaptureRes = settings.getMinCaptureRes();
        float maxCaptureRes = settings.getMaxCaptureRes();

        if (config instanceof ManagerConfigRnD) {
            isQa = ((ManagerConfigRnD) config).isQa();
            cropType = ((ManagerConfigRnD) config).getCropType();

            int tempQrBlurTh = ((ManagerConfigRnD) config).getQrBlurThreshold();
            int tempMarkerBlurTh = ((ManagerConfigRnD) config).getQrBlurThreshold();
            float tempMinCaptRes = ((ManagerConfigRnD) config).getMinCaptureResolution();
            float tempMaxCaptRes = ((ManagerConfigRnD) config).getMaxCaptureResolution();


            // A zero override keeps the model value; for example, an override of 0 leaves
            // settings.getQrBlurThresh() in place, while 120 replaces it.
            qrBlurTh = (tempQrBlurTh != 0) ? tempQrBlurTh : qrBlurTh;
            markerBlurTh = (tempMarkerBlurTh != 0) ? tempMarkerBlurTh : markerBlurTh;
            minCaptureRes = (tempMinCaptRes != 0) ? tempMinCaptRes : minCaptureRes;
            maxCaptureRes = (tempMaxCaptRes != 0) ? tempMaxCaptRes : maxCaptureRes;

            qualityBlurTimeout = ((ManagerConfigRnD) config).getQualityTimeout();
            qaMargin = ((ManagerConfigRnD) config).getQualityLowerMargin();

        } else {
            // Without an RnD config, the quality timeout is 5 and the lower margin is 20.
            qualityBlurTimeout = 5;
            qaMargin = 20;
        }

        localProcessing = new LocalProcessing(
                minCaptureRes,
                maxCaptureRes,
                qrBlurTh,
                markerBlurTh, getCodeProcessor(mExpectedCodeFormat, mMatchers));

        // The capture manager is given the same QR blur threshold that localProcessing uses.
        captureManager = new CaptureQualityManager(qrBlurTh, qualityBlurTimeout, qaMargin);
    }

    /**
     * Depending on expected {@link ExpectedCodeFormat} returns matching processor on which relevant methods are called
     * by {@link LocalProcessing}
     *
     * @param expectedFormat - expected {@link ExpectedCodeFormat}
     * @param matchers       - optional matchers passed to the processor
     * @return relevant processor
     */
    private TwoDCodeProcessor getCodeProcessor(ExpectedCodeFormat expectedFormat, List<BaseMatcher> matchers) {
        // Null matchers select each processor's no-argument constructor. Enum values not listed
        // throw, and a null format makes the enum switch throw a NullPointerException.
        switch (expectedFormat) {
            case QR_CODE:
                return (matchers == null) ?
                        new QrProcessor() : new QrProcessor(matchers);
            case DATAMATRIX:
                return (matchers == null) ?
                        new DMProcessor() : new DMProcessor(matchers);

            case QR_AND_DATAMATRIX:
                return (matchers == null) ?
                        new TwoDCodeProcessor() : new TwoDCodeProcessor(matchers);

            default:
                throw new IllegalArgumentException("The provided expected format: " + expectedFormat + " is not supported");
        }
    }

    /**
     * Averages each scalingFactor x scalingFactor block of a into one target byte, copying the
     * block's pixels into original along the way. With factor 2, a block summing to 400 gives 100.
     * Rows and columns past the last whole block are neither read nor copied.
     */
    private void getYFromYUV(byte[] target, byte[] original, byte[] a, int width, int height, int scalingFactor) {
        int mWidth = width / scalingFactor;
        int mHeight = height / scalingFactor;
        int curPixel;

        int totalBits = scalingFactor * scalingFactor;
        int sum;

        for (int i = mHeight; --i >= 0; ) {
            for (int j = mWidth; --j >= 0; ) {
                sum = 0;
                for (int k = scalingFactor; --k >= 0; ) {
                    for (int l = scalingFactor; --l >= 0; ) {
                        curPixel = (i * scalingFactor + k) * width + (j * scalingFactor + l);
                        original[curPixel] = a[curPixel];
                        sum += a[curPixel] & 0xFF;
                    }
                }
                target[i * mWidth + j] = (byte) (sum / totalBits);
            }
        }
    }

    /**
     * Computes the same block average as the method above, with the row offsets kept in locals so
     * they are not recomputed for each pixel.
     */
    private void getScaledYFromYUV2(byte[] target, byte[] original, byte[] a, int width, int height, int scalingFactor) {
        int mHeight = height / scalingFactor;
        int mWidth = width / scalingFactor;

        int nC;
        int de;
        int i2;
        int i3;
        int i4;
        int totalBits = scalingFactor * scalingFactor;
        int sum;

        for (int i = mHeight; --i >= 0; ) {
            nC = i * mWidth;
            de = i * scalingFactor;
            int i1 = mWidth;
            while (--i1 >= 0) {
                i2 = i1 * scalingFactor;
                sum = 0;

                for (int i5 = scalingFactor; --i5 >= 0; ) {
                    i3 = (de + i5) * width;

                    for (int i6 = scalingFactor; --i6 >= 0; ) {
                        i4 = i2 + i6 + i3;
                        original[i4] = a[i4];
                        sum += a[i4] & 0xFF;
                    }
                }
                target[nC + i1] = (byte) (sum / totalBits);
            }
        }
    }

    /**
     * Walks each block row by stepping start by width from the block's top row to end, copying
     * pixels first and then summing the copied values.
     */
    private void getScaledYFromYUV4(byte[] target, byte[] original, byte[] a, int width, int height, int scalingFactor) {
        int mHeight = height / scalingFactor;
        int mWidth = width / scalingFactor;

        int nC;
        int de;
        int i5;
        int v;
        int start;
        int sum;
        int totalBits = scalingFactor * scalingFactor;
        int end;

        for (int i = mHeight; --i >= 0; ) {
            nC = i * mWidth;
            de = i * scalingFactor;
            v = de * width;

            for (int j = mWidth; --j >= 0; ) {
                i5 = j * scalingFactor;
                end = (de + scalingFactor) * width;
                sum = 0;
                for (start = v; start < end; start += width) {
                    for (int k = start + i5, maxPixel = k + scalingFactor; k < maxPixel; k++) {
                        original[k] = a[k];
                        sum += original[k] & 0xFF;
                    }
                }

                target[nC + j] = (byte) (sum / totalBits);
            }
        }
    }

    /**
     * Sub-samples the grayscale picture by taking one pixel per block
     *
     * @param target        - sub-sampled result
     * @param original      - receives a full copy of the frame
     * @param a             - frame buffer from camera
     * @param width         - width of image
     * @param height        - height of image
     * @param scalingFactor - scaling factor
     */
    private void getScaledYFromYUV5(byte[] target, byte[] original, byte[] a, int width, int height, int scalingFactor) {
        // Takes the top-left pixel of each block, where v is the offset of the block's first row,
        // instead of averaging the block.
        int h = height / scalingFactor;
        int w = width / scalingFactor;
        int v = 0;

        for (int i = 0; i < h; i++) {
            int r = i * w;
            for (int j = 0; j < w; j++) {
                target[r + j] = a[j * scalingFactor + v];
            }

            v += width * scalingFactor;
        }

        System.arraycopy(a, 0, original, 0, width * height);
    }

    /**
     * Sub-samples the grayscale picture by averaging each block
     *
     * @param target        - sub-sampled result
     * @param a             - receives a full copy of the frame
     * @param data          - frame buffer from camera
     * @param width         - width of image
     * @param height        - height of image
     * @param scalingFactor - scaling factor
     */
    private void getScaledYFromYUV3(byte[] target, byte[] a, byte[] data, int width, int height, int scalingFactor) {
        int mHeight = height / scalingFactor;
        int mWidth = width / scalingFactor;

        int nC;
        int de;
        int i5;
        int start;
        int sum;
        int value;
        int totalBits = scalingFactor * scalingFactor;
        int maxPixel;
        int i43;

        // Copies the whole plane up front, so the averaging loop only reads from data.
        System.arraycopy(data, 0, a, 0, width * height);

        for (int i = mHeight; --i >= 0; ) {
            nC = i * mWidth;
            de = i * scalingFactor;


            for (int j = mWidth; --j >= 0; ) {
                i5 = j * scalingFactor;
                sum = 0;

                for (int k = scalingFactor; --k >= 0; ) {
                    start = (de + k) * width;
                    maxPixel = start + i5;

                    for (int i42 = scalingFactor; --i42 >= 0; ) {
                        i43 = maxPixel + i42;
                        value = data[i43] & 0xFF;

                        sum += value;
                    }
                }

                int index = nC + j;
                target[index] = (byte) (sum / (totalBits));
            }
        }
    }

    private void getYFromYUV(byte[] target, byte[] original, int width, int height) {
        // Copies the luminance plane as is; target must hold at least width * height bytes.
        System.arraycopy(original, 0, target, 0, width * height);
    }

    private void reportData(CodeData2D data, ScanningContext context, ProcessingStatus status, CaptureQualityManager.QualityProcessData info) {
        // Message.obtain reuses a pooled message, and the handler delivers it on its own thread
        // instead of the worker thread.
        FrameData frameData = new FrameData(context, status, data, info);
        Message message = Message.obtain();
        message.obj = frameData;
        processHandler.sendMessage(message);
    }

    @Override
    public void manageCamResult(Message message) {
        // In the code shown, only reportData sets message.obj, and it always sets it to a
        // FrameData, so the cast matches.
        mManagerCallback.onCameraResult((FrameData) message.obj);
    }

    /**
     * Sets the scaling factor from the camera resolution only.
     */
    @SuppressWarnings("unused")
    private void setScalingFactor(int codeLength, int camResolution) {
        // With camResolution 1080: 0.6 * 1080 = 648, and 648 / 108 = 6.
        double distance = 0.6 * camResolution;
        int divider = (int) (distance / 108.0);

        mScalingFactor = divider;
    }

    @Override
    public void setScalingFactor(int factor) {
        synchronized (OBJ_LOCK) {

            // Below 100 the factor works as a percentage of the base divisor; for example 50 with
            // height 1080 gives (int)(0.5 * 6) = 3.
            if (factor < 100) {
                double distance = 0.6 * mPreviewHeight;
                int divider = (int) (factor / 100.0 * (distance / 108.0));
                mScalingFactor = Math.max(1, divider);

                mScaledGrayscaledImage = new byte[mPreviewWidth / mScalingFactor * (mPreviewHeight / mScalingFactor)];
            }

            // With factor 50, height 1080 and zoom 2.0 this gives (int)(0.5 * 6 * 2.0 / 4.0) = 1.
            if (factor < 100) {
                double distance = 0.6 * mPreviewHeight;
                int divider = (int) (factor / 100.0 * (distance / 108.0) * mTrueZoomFactor / 4.0);
                mScalingFactor = Math.max(1, divider);

            } else {
                // At 100 or more only the zoom matters; with height 1080 and zoom 4.0, (int)(4.0 /
                // 4.0 * 648 / 108) = 6.
                double distance = 0.6 * mPreviewHeight;
                int divider = (int) (mTrueZoomFactor / 4.0 * distance / 108.0);
                mScalingFactor = Math.max(1, divider);

            }

            // Sized from the final factor; 1920 x 1080 with factor 6 gives 320 * 180 = 57600
            // bytes.
            mScaledGrayscaledImage = new byte[mPreviewWidth / mScalingFactor * (mPreviewHeight / mScalingFactor)];
        }
    }

    @Override
    public void restartProcessing() {
        // Also resets the timing baseline and marks the next frame as the first, so the pause is
        // not measured as a frame gap.
        synchronized (OBJ_LOCK) {
            processingPaused = false;
            lastFrameTime = System.currentTimeMillis();
            firstFrameAfterRestart = true;
        }
    }

    @Override
    public void pauseProcessing() {
        synchronized (OBJ_LOCK) {
            processingPaused = true;
        }
    }

    public SurfaceView getSurfaceView() {
        return previewSurface;
    }

    @Override
    public void startCamera() {
        // Processing is resumed before the camera starts, so its first frames are not dropped as
        // paused.
        restartProcessing();
        cameraInstance.startCamera();
    }

    @Override
    public void releaseCamera() {
        // Pausing first makes incoming frames go straight back to the camera while it is being
        // released.
        pauseProcessing();
        captureManager.reset();
        cameraInstance.releaseCamera();
    }

    @Override
    public void setCameraTorchModeOnOff(boolean setOn) {
        cameraInstance.setTorchOnOff(setOn);
    }

    public CameraInstance getCameraInstance() {
        return cameraInstance;
    }

    /**
     * Sets back default zoom
     */
    @Override
    public void resetZoom() {
        synchronized (OBJ_LOCK) {
            // Zoom state changes under the lock, so doZoomIn and this method cannot leave
            // mZoomedOut out of step with the camera.
            cameraInstance.setNoZoom();
            mZoomedOut = true;
        }
    }

    /**
     * Enables/disables scanning for authentication
     *
     * @param enable - what to set
     */
    @Override
    public void setAuthScanning(boolean enable) {
        synchronized (OBJ_LOCK) {
            mScanForAuth = enable;

            // Disabling authentication clears the capture quality state, so setup starts over when
            // it is turned back on.
            if (!enable) {
                captureManager.reset();
            }
        }
    }

    /**
     * Gives info on camera zoom state
     *
     * @return {@code true} if zoomed out {@code false} otherwise
     */
    @Override
    public boolean isZoomedOut() {
        synchronized (OBJ_LOCK) {
            return mZoomedOut;
        }
    }

    /**
     * Focuses based on coordinates
     *
     * @param x          - x coordinate
     * @param y          - y coordinate
     * @param viewWidth  - view width
     * @param viewHeight - view height
     */
    @Override
    public void doAutoFocus(float x, float y, int viewWidth, int viewHeight) {
        cameraInstance.doAutoFocus(x, y, viewWidth, viewHeight);
    }

    @Override
    public <T extends View> T getPreviewView() {
        //noinspection unchecked
        return (T) previewSurface;
    }

    /**
     * Final method executed when camera starts frame processing
     */
    private final CameraInstance.CameraInstanceListener listener = new CameraInstance.CameraInstanceListener() {
        @Override
        public void onProcessingImageSizeReady(Size previewSize, float trueZoomRatio, int zoomIndex) {
            // This callback sets the preview size, zoom ratio and scaling factor before processing
            // resumes at the end of it.
            mPreviewWidth = previewSize.getWidth();
            mPreviewHeight = previewSize.getHeight();

            // The full-resolution buffer is allocated only on the first call.
            if (mGrayscaledImage == null) {
                mGrayscaledImage = new byte[mPreviewWidth * mPreviewHeight];
            }

            mTrueZoomFactor = trueZoomRatio;
            // Factor 100 selects the zoom-only branch of setScalingFactor, which also allocates
            // the scaled buffer.
            setScalingFactor(100);

            // The reported zoom index is applied only if the camera is already zoomed in.
            if (!mZoomedOut) {
                cameraInstance.setZoom(zoomIndex);
            }

            cameraInstance.setTorchOnOff(mStartWithTorchOn);
            restartProcessing();

            // The coefficient is the minimum capture resolution divided by 2.54 and by the preview
            // height; for example 2540 / 2.54 / 1000 = 1.0.
            mManagerCallback.onConfigurationDone(
                    modelSettings.getMinCaptureRes() / 2.54F / mPreviewHeight,
                    trueZoomRatio,
                    getCaptureResolutionLimitsRatio(
                            modelSettings.getMinCaptureRes() / 2.54F / mPreviewHeight));
        }
    };

    @Override
    public void setAuthParams(CodeData data) {
        synchronized (OBJ_LOCK) {
            // A server-provided bias moves the model's QR threshold; for example 100 with a bias
            // of -10 gives 90. The result is used for the capture manager and for both thresholds
            // of localProcessing.
            int blurThreshold = modelSettings.getQrBlurThresh() + data.getBlurThresholdBias();
            captureManager.setBlurThreshold(blurThreshold);
            localProcessing.setQrBlurThreshold(blurThreshold);
            localProcessing.setMarkersBlurThreshold(blurThreshold);

            localProcessing.setServerProvidedParams(data);
        }
    }

    @Override
    public void resetAuthParams() {
        synchronized (OBJ_LOCK) {
            captureManager.setBlurThreshold(modelSettings.getQrBlurThresh());
            // A new LocalProcessing is built from the model settings only, which drops server
            // parameters and any ManagerConfigRnD overrides from initializeManager.
            localProcessing = new LocalProcessing(modelSettings.getMinCaptureRes(),
                    modelSettings.getMaxCaptureRes(),
                    modelSettings.getQrBlurThresh(),
                    modelSettings.getMarkerBlurThresh(),
                    getCodeProcessor(mExpectedCodeFormat, mMatchers));
        }
    }

    private float getCaptureResolutionLimitsRatio(float captureResolutionCoef) {
        // For a coefficient of 1.0: (1.1 / 1.11) = 0.991, then (0.991 - 1.0) * 2.0 = -0.018, and
        // the result is about 0.982.
        float t = (captureResolutionCoef + 0.1F) / 1.11F;
        t = (t - captureResolutionCoef) * (2.0F / captureResolutionCoef);

        return t + 1;
    }
}
