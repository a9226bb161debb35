/*
 * Runs a Camera2-based 2D-code scanner and reports each processed frame to a callback. Camera
 * frames arrive through a listener, where a busy flag guarded by a shared lock lets only one frame
 * at a time into a three-thread pool. Each admitted frame is either read for plain code content or
 * checked for authentication. Authentication scanning tracks the last eight frames in a bit mask
 * and a queue, and runs a capture-quality setup phase before it judges quality. Every result is
 * wrapped in a FrameData and posted through a Handler rather than delivered from the worker
 * thread. Pause and restart, zoom and threshold changes all go through the same static lock as the
 * frame path.
 */
package com.melletra.mobile.android_sdk.camera;

import android.app.Activity;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;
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
import com.melletra.mobile.android_sdk.util.managers.CaptureQualityManager;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Built only through its Builder, since the constructor is package-private; manageCamResult
 * receives the messages that reportData posts.
 */
public class StCamera2Manager extends MelleTraCameraManager implements CameraManager {

    /**
     * True when the model's auth support mode is anything but NONE; it gates the authentication
     * path and decides whether content results are COMPLETED or UNSUPPORTED.
     */
    private boolean mSupportedPhone;
    private CaptureQualityManager captureManager;
    private LocalProcessing localProcessing;
    private CameraPoseEstimator poseEstimator;

    private Camera2Instance cameraInstance;
    /**
     * Receives FrameData messages from pool threads, so the callback is not invoked directly by a
     * worker.
     */
    private final ProcessHandler processHandler;

    private final Camera2Instance.Camera2InstanceListener instanceListener;


    /**
     * Both flags are read and written only under OBJ_LOCK; together they let at most one frame
     * into the pool at a time.
     */
    private boolean processingPaused = false;
    private boolean isProcessingFrame = false;
    private boolean isQa = false;
    /**
     * Taken from the config's returnAngleInfo; it is passed to verifyScan and also gates the
     * pose-angle computation on QR reads.
     */
    private boolean mAddAngleData;
    private boolean mRequireDetailedContent;

    /**
     * Only a ManagerConfigRnD replaces this default; with FP, codes of PROOFSHEET origin are
     * turned into NOT_PROPRIETARY during auth scanning.
     */
    private CropType cropType = CropType.FP;
    private List<BaseMatcher> mMatchers;
    private ExpectedCodeFormat mExpectedCodeFormat;

    private final Activity mActivity;
    private final ManagerCallback mManagerCallback;
    private final ModelSettingsManager modelSettings;
    private final AutoFitTextureView mTextureView;

    /**
     * The full-size luma buffer holds width*height bytes, is allocated once when the size is first
     * known, and is reused by every frame; the scaled buffer is reallocated whenever the scaling
     * factor changes.
     */
    private byte[] mGrayscaledImage;
    private byte[] mScaledGrayscaledImage;

    /**
     * Reported by the camera instance and used only in the scaling-factor formula.
     */
    private float mTrueZoomFactor;
    private int mScalingFactor;
    private int mProcessingImHeight, mProcessingImWidth;

    private ExecutorService executorService;
    /**
     * Static, so every instance of this class shares one lock.
     */
    private static final Object OBJ_LOCK = new Object();

    //----------------------- Attributes for capture manager ------------------
    private final int mask = 0xff;
    /**
     * The mask keeps bitArray to the last 8 frames, which matches windowSize. Each auth frame
     * shifts in a 0 bit and an OK frame sets the lowest bit. For example, OK, OK, BLURRY, OK, OK
     * gives binary 11011, which has 4 set bits and triggers a crop.
     */
    private final int windowSize = 8;
    private int bitArray = 0;
    private final int FRAMES_READ_IN_WINDOW = 4;
    /**
     * Holds at most windowSize entries; a non-OK frame adds an empty CodeData2D, so queue
     * positions follow the same frames as the bit window.
     */
    private final ArrayDeque<CodeData2D> fifo = new ArrayDeque<>();
    /**
     * Set by restartProcessing and cleared by the next auth frame, which is then left out of
     * setup; lastFrameTime is the baseline for the inter-frame diff.
     */
    private boolean firstFrameAfterRestart;
    private long lastFrameTime;
    private boolean mScanForAuth = false;

    /**
     * When true, content scans read the full-size image; the auth path runs only when this is
     * false.
     */
    private boolean mZoomedOut = true;

    private final JniInterfacer jniInterfacer = new JniInterfacer();


    /**
     * initializeManager runs before instantiateCamera, so localProcessing and captureManager
     * already exist when the camera instance is built with the listener.
     */
    StCamera2Manager(Builder stManagerBuilder) {
        mActivity = stManagerBuilder.activity;
        mManagerCallback = stManagerBuilder.managerCallback;
        // Handed to the camera instance and returned by getPreviewView.
        mTextureView = new AutoFitTextureView(mActivity);
        modelSettings = stManagerBuilder.modelSettings;
        processHandler = new ProcessHandler(this);
        instanceListener = new Camera2Instance.Camera2InstanceListener() {
            @Override
            public void onImageAvailable(Image image, CaptureResult captureResult) {
                boolean processFrame;
                // The check and the claim happen in one locked block, so two callbacks cannot both
                // take the processing slot.
                synchronized (OBJ_LOCK) {
                    processFrame = !isProcessingFrame && !processingPaused;
                    if (processFrame) {
                        isProcessingFrame = true;
                    }
                }

                if (processFrame) {
                    // Auth scanning needs all three conditions: auth requested, a supported phone,
                    // and zoomed in. Either path closes the image when it is done, which frees the
                    // slot again.
                    if (mScanForAuth && mSupportedPhone && !mZoomedOut) {
                        scanForAuthentication(image, captureResult);
                    } else {
                        scanForCodeContent(image, mRequireDetailedContent);
                    }
                } else {
                    // A rejected frame is closed at once so that its buffer returns to the image
                    // source.
                    image.close();
                }}

            @Override
            public void onProcessingImageSizeReady(Size processingImageSize, float trueZoomFactor) {
                Log.d("camMan", "processing image size found");
                // Only the first report sets the size, so the full-size buffer keeps one length;
                // later reports update only the zoom factor and the scaled buffer.
                if (mProcessingImHeight == 0) {
                    mProcessingImHeight = processingImageSize.getHeight();
                    mProcessingImWidth = processingImageSize.getWidth();
                }
                if (mGrayscaledImage == null) {
                    mGrayscaledImage = new byte[mProcessingImWidth * mProcessingImHeight];
                }
                mTrueZoomFactor = trueZoomFactor;
                // 100 selects the default branch of setScalingFactor, which then reallocates the
                // scaled buffer for this size and zoom.
                setScalingFactor(100);

                restartProcessing();
            }


            @Override
            public void onPreviewImageSizeReady(Size previewImageSize, Size captureSize, float minResolutionMm) {
                // Passes the minimum code size as a fraction of preview height, the minimum
                // resolution unchanged, and the max/min capture-resolution ratio.
                mManagerCallback.onConfigurationDone(getCodeProportionInPreview(previewImageSize, captureSize, modelSettings.getMinCaptureRes()),
                        minResolutionMm, getCaptureResolutionLimitsRatio());
            }

            @Override
            public void onCameraParamsKnown(float[] calibrationMatrixSource) {
                // A null or empty calibration array falls back to the no-argument estimator.
                if (calibrationMatrixSource == null || calibrationMatrixSource.length == 0) {
                    poseEstimator = new CameraPoseEstimator();
                } else {
                    poseEstimator = new CameraPoseEstimator(calibrationMatrixSource);
                }
            }
        };

        mSupportedPhone = modelSettings.getAuthSupportMode() != AuthSupportMode.NONE;
        this.mZoomedOut = stManagerBuilder.scanEngineParams.getCameraConfig().startZoomedOut();

        initializeManager(stManagerBuilder.scanEngineParams.getManagerConfig(), modelSettings);
        instantiateCamera(stManagerBuilder.scanEngineParams.getCameraConfig(), modelSettings);

        // startCamera recreates this pool after releaseCamera has shut it down.
        executorService = Executors.newFixedThreadPool(3);
    }

    /**
     * Zoomed out, the Y plane is extracted at full size and read with readCode. Zoomed in, the
     * frame is downscaled by the scaling factor and then either verified against the full and
     * scaled images or read from the scaled image alone. For example, a 1920x1080 frame with
     * factor 2 is read as 960x540.
     */
    private void scanForCodeContent(final Image image, final boolean requireDetailedContent) {
        executorService.execute(() -> {
            CodeData2D codeData;

            if (mZoomedOut) {
                jniInterfacer.getYArray(image.getPlanes()[0].getBuffer(), mProcessingImWidth, mProcessingImHeight, image.getPlanes()[0].getRowStride(), mGrayscaledImage);
                // localProcessing is always used under the lock, because setAuthParams changes its
                // thresholds and resetAuthParams replaces it.
                synchronized (OBJ_LOCK) {
                    codeData = localProcessing.readCode(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight, false);
                }
            } else {
                int scalingFactor;
                byte[] scaledImage;
                // The factor and the buffer are read together, so a concurrent setScalingFactor
                // cannot pair a new factor with a buffer sized for the old one.
                synchronized (OBJ_LOCK) {
                    scalingFactor = mScalingFactor;
                    scaledImage = mScaledGrayscaledImage;
                }
                jniInterfacer.scaleAndExtractFromBuffer(image.getPlanes()[0].getBuffer(), mProcessingImWidth, mProcessingImHeight,
                        image.getPlanes()[0].getRowStride(), scalingFactor, mGrayscaledImage, scaledImage);
                if (requireDetailedContent) {
                    synchronized (OBJ_LOCK) {
                        codeData = localProcessing.verifyScan(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight, scaledImage,
                                scalingFactor, mAddAngleData, isQa);
                    }
                } else {
                    synchronized (OBJ_LOCK) {
                        // The integer division here matches how setScalingFactor sized the scaled
                        // buffer.
                        codeData = localProcessing.readCode(scaledImage, mProcessingImWidth / scalingFactor,
                                mProcessingImHeight / scalingFactor, false);
                    }
                }
            }

            // Any readable result stops further frames from being admitted; only restartProcessing
            // resumes processing.
            if (codeData.getState() != CodeState.UNREADABLE) {
                pauseProcessing();
                Logger.d("Message: " + codeData.getMessage());
            }

            // Content results are always reported in the CONTENT context; only the status depends
            // on phone support.
            if (mSupportedPhone) {
                reportData(codeData, ScanningContext.CONTENT, ProcessingStatus.COMPLETED, null);
            } else {
                reportData(codeData, ScanningContext.CONTENT, ProcessingStatus.UNSUPPORTED, null);
            }
            closeImageAndAllowNewFrame(image);
        });
    }

    /**
     * Each frame is downscaled and verified, then passed through the capture-quality manager,
     * which is in either its setup or its checking phase. The resulting state decides whether to
     * keep collecting, finish with a crop, stop, or report progress. Every branch closes the image
     * before the runnable ends.
     */
    private void scanForAuthentication(final Image image, final CaptureResult captureResult) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                Logger.d("in runnable " + String.valueOf(startTime));

                // Shifting ages the window by one frame; the OK branch below sets the new lowest
                // bit.
                bitArray = (bitArray << 1) & mask;

                // Dropping the oldest entry before any add keeps the queue at windowSize or fewer
                // entries.
                if (fifo.size() >= windowSize) {
                    fifo.poll();
                }

                Logger.d("time before grayscale " + String.valueOf(System.currentTimeMillis() - startTime));
                int scalingFactor;
                byte[] scaledImage;
                synchronized (OBJ_LOCK) {
                    scalingFactor = mScalingFactor;
                    scaledImage = mScaledGrayscaledImage;
                }
                jniInterfacer.scaleAndExtractFromBuffer(image.getPlanes()[0].getBuffer(), mProcessingImWidth, mProcessingImHeight,
                        image.getPlanes()[0].getRowStride(), scalingFactor, mGrayscaledImage, scaledImage);
                Logger.d("time before verification " + String.valueOf(System.currentTimeMillis() - startTime));

                CodeData2D codeData;
                synchronized (OBJ_LOCK) {
                    codeData = localProcessing.verifyScan(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight, scaledImage,
                            scalingFactor, mAddAngleData, isQa);
                }
                Logger.d("time after verification " + String.valueOf(System.currentTimeMillis() - startTime));

                // This changed state sends the frame into the pause-and-complete branch of the
                // switch below.
                if (codeData.getOrigin() == CodeOrigin.PROOFSHEET && cropType == CropType.FP) {
                    codeData.setState(CodeState.NOT_PROPRIETARY);
                }

                if (codeData.getState() != CodeState.OK) {
                    fifo.add(new CodeData2D());
                }

                // The excluded states leave only reads where the code was located, such as OK,
                // BLURRY or GLARE.
                if (mAddAngleData && codeData.getBarcodeFormat() == BarcodeFormatST.QR_CODE // if authenticity check does not require Angle info, we should not compute it
                        && codeData.getState() != CodeState.UNREADABLE
                        && codeData.getState() != CodeState.NO_AUTH
                        && codeData.getState() != CodeState.NOT_PROPRIETARY
                        && codeData.getState() != CodeState.NOT_PARAMETRIZED) {
                    codeData.setAngleInfo(
                            poseEstimator.computeAngle(codeData.getMessage(), codeData.getCorners(), codeData.getWidth(), codeData.getEncodedParams().getCellSizeInPixels(),
                                    mProcessingImWidth, mProcessingImHeight)
                    );
                }

                boolean wasRestartedAndWasFirstFrame;
                long diff;
                // Reading and clearing the first-frame flag, and moving the timestamp, in one
                // locked block keeps restartProcessing from interleaving. After a restart, diff is
                // measured from the restart time.
                synchronized (OBJ_LOCK) {
                    wasRestartedAndWasFirstFrame = firstFrameAfterRestart;
                    diff = System.currentTimeMillis() - lastFrameTime;
                    lastFrameTime = System.currentTimeMillis();
                    if (firstFrameAfterRestart) {
                        firstFrameAfterRestart = false;
                    }
                }
                // Stays null during the setup phase; after it, it holds whatever treatResult
                // returned.
                CaptureQualityManager.QualityProcessData data = null;

                // ------ Setup phase ------
                if (!captureManager.isSetup()) {
                    if (wasRestartedAndWasFirstFrame) {
                        // we start to scan but first frame still contains information from previous capture
                    } else {
                        // valid data is only when OK or when we have glare or blurry issue
                        if (codeData.getState() == CodeState.BLURRY || codeData.getState() == CodeState.GLARE || codeData.getState() == CodeState.OK) {
                            Log.d("camMan", "diff" + diff);
                            captureManager.addToSetup(System.currentTimeMillis(), diff, codeData);
                        }
                    }
                } else {
                    // ------ Check capture issues ------
                    data = captureManager.treatResult(codeData, System.currentTimeMillis(), diff);
                    if (data != null && data.getCaptureQualityEvent() != CaptureQualityEvent.NONE) {
                        treatCaptureIssue(codeData, data);
                        closeImageAndAllowNewFrame(image);
                        // we have some blocking event, we cannot wait for the result
                        return;
                    }
                }

                switch (codeData.getState()) {
                    case OK:
                        Logger.d("Blur: " + codeData.getBlurScore());
                        bitArray++;
                        fifo.add(codeData);

                        Logger.d("time before OK read " + String.valueOf(System.currentTimeMillis() - startTime));

                        // Example: 4 OK frames among the last 8 meet the threshold of 4, and the
                        // sharpest queued result is then cropped.
                        if (Integer.bitCount(bitArray) >= FRAMES_READ_IN_WINDOW) {
                            // Drains the whole queue, so the next window starts empty.
                            CodeData2D maxQRCode = getMaxQrResult();

                            CropResult cropped;
                            synchronized (OBJ_LOCK) {
                                cropped = localProcessing.getCrop(maxQRCode, cropType, isQa);
                            }

                            // If the crop fails, nothing is reported, but the bit window and the
                            // quality manager are still reset below and processing continues.
                            if (cropped != null) {
                                maxQRCode.setCropResult(cropped);
                                pauseProcessing(); // we have everything required for authentication, no need for more processing
                                // data is null when the OK frames arrived during setup, so a NONE
                                // event with 100 for both percentages is used instead.
                                if (data == null) {
                                     data = new CaptureQualityManager.QualityProcessData(CaptureQualityEvent.NONE, maxQRCode, 100f, 100f);
                                }
                                // Keeps the event and percentages but carries the best-scoring
                                // frame, while reportData gets the current frame.
                                CaptureQualityManager.QualityProcessData updated = new CaptureQualityManager.QualityProcessData(data.getCaptureQualityEvent(), maxQRCode, data.getTimeoutPercent(),
                                        data.getTimeoutReadFramesPercent());
                                reportData(codeData, ScanningContext.AUTH, ProcessingStatus.COMPLETED, updated);
                            }

                            bitArray = 0;
                            captureManager.reset();

                        } else {
                            reportData(codeData, ScanningContext.AUTH, ProcessingStatus.IN_PROGRESS, data);
                        }
                        closeImageAndAllowNewFrame(image);
                        break;
                    // Blurry frames count toward neither the bit window nor the queue; they are
                    // reported only as progress.
                    case BLURRY:
                        Log.d("camMan", " blur " + codeData.getBlurScore());
                        reportData(codeData, ScanningContext.AUTH, ProcessingStatus.IN_PROGRESS, data);
                        closeImageAndAllowNewFrame(image);
                        break;
                    // Terminal states pause processing and reset quality tracking, so scanning
                    // resumes only after restartProcessing.
                    case NO_AUTH:
                    case NOT_PROPRIETARY:
                        pauseProcessing();
                        captureManager.reset();
                        reportData(codeData, ScanningContext.AUTH, ProcessingStatus.COMPLETED, data);
                        closeImageAndAllowNewFrame(image);
                        break;

                    // Transient states keep scanning and are reported as in progress.
                    case NOT_PARAMETRIZED:
                    case UNREADABLE:
                    case FP_NOT_IN_FRAME:
                    case TOO_BIG:
                    case TOO_SMALL:
                    case GLARE:
                        reportData(codeData, ScanningContext.AUTH, ProcessingStatus.IN_PROGRESS, data);
                        closeImageAndAllowNewFrame(image);
                        break;

                    // Any other state is dropped without a report, but the slot is still freed.
                    default:
                        closeImageAndAllowNewFrame(image);
                        break;
                }
            }
        });
    }

    /**
     * Must run once for every admitted frame; without it isProcessingFrame stays true and
     * onImageAvailable drops every later frame.
     */
    private void closeImageAndAllowNewFrame(Image image) {
        if (image != null) {
            image.close();
        }
        synchronized (OBJ_LOCK) {
            isProcessingFrame = false;
        }
    }

    /**
     * Copies the Y plane into a tightly packed array, skipping rowStride - width padding bytes
     * after each row; for example, a stride of 1984 at width 1920 skips 64 bytes per row. The last
     * row is read without padding because the buffer need not hold padding after it.
     */
    private byte[] getByteArray(Image im) {
        ByteBuffer buff = im.getPlanes()[0].getBuffer();
        int rowStride = im.getPlanes()[0].getRowStride();
        byte[] imageAsArray = new byte[mProcessingImWidth * mProcessingImHeight];
        if (rowStride > im.getWidth()) {
            byte[] padding = new byte[rowStride - im.getWidth()];

            for (int i = 0; i < im.getHeight() - 1; i++) {
                buff.get(imageAsArray, i * mProcessingImWidth, mProcessingImWidth);
                buff.get(padding);
            }
            buff.get(imageAsArray, (im.getHeight() - 1) * mProcessingImWidth, mProcessingImWidth);
        } else {
            buff.get(imageAsArray);
        }
        return imageAsArray;
    }

    /**
     * Returns the queued result with the highest blur score; the strict comparison keeps the
     * earliest one on ties. It starts from an empty CodeData2D and empties the queue.
     */
    private CodeData2D getMaxQrResult() {
        CodeData2D codeData2D = new CodeData2D();
        while (!fifo.isEmpty()) {
            CodeData2D newQRResult = fifo.poll();
            if (codeData2D.getBlurScore() < newQRResult.getBlurScore()) {
                codeData2D = newQRResult;
            }
        }
        return codeData2D;
    }

    /**
     * Crops the best frame held by the quality manager when there is one, then pauses, resets and
     * reports BLOCKED with the current frame. A failed crop still reports, only without a crop
     * result.
     */
    private void treatCaptureIssue(CodeData2D code, CaptureQualityManager.QualityProcessData data) {
        CodeData2D maxQRCode = data.getCurrentBestData();
        if (maxQRCode != null) {
            CropResult cropped;
            synchronized (OBJ_LOCK) {
                cropped = localProcessing.getCrop(maxQRCode, cropType, isQa);
            }
            if (cropped != null) {
                maxQRCode.setCropResult(cropped);
            }
        }
        pauseProcessing();
        captureManager.reset();
        reportData(code, ScanningContext.AUTH, ProcessingStatus.BLOCKED, data);
    }


    /**
     * Builds the corners' bounding box with truncated coordinates; for example, corners at x 10.7
     * and 30.2 give x 10 and width 20. With no corners, the extremes stay at their sentinels and
     * the subtraction wraps width and height to 1.
     */
    private static ROI getPositionParams(FPoint[] corners) {
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;


        for (FPoint point : corners) {
            if (point.getX() < minX)
                minX = (int) point.getX();
            if (point.getY() < minY)
                minY = (int) point.getY();
            if (point.getX() > maxX)
                maxX = (int) point.getX();
            if (point.getY() > maxY)
                maxY = (int) point.getY();
        }

        return new ROI(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * A CameraConfigRnD takes dummy output, camera id and physical camera id from itself only when
     * its has-been-set flags say so, and from model settings otherwise; desired zoom comes only
     * from the RnD config.
     */
    private void instantiateCamera(CameraConfig config, ModelSettingsManager modelSettings) {
        Camera2Instance.Builder instanceBuilder = new Camera2Instance.Builder(mActivity, instanceListener, mTextureView)
                .startZoomedOut(config.startZoomedOut())
                .startWithTorchOn(config.startWithTorchOn());

        if (config instanceof CameraConfigRnD) {
            CameraConfigRnD rndConfig = (CameraConfigRnD) config;
            instanceBuilder.desiredZoom(rndConfig.getDesiredZoom());
            instanceBuilder.useDummyOutput(rndConfig.dummyOutputHasBeenSet() ? rndConfig.useDummyOutput() : modelSettings.getUsesDummyOutput());
            instanceBuilder.desiredCameraId(rndConfig.desiredCamHasBeenSet() ? rndConfig.getDesiredCameraId() : modelSettings.getDesiredCameraId());
            instanceBuilder.desiredPhysicalCameraId(rndConfig.desiredPhysCamHasBeenSet() ? rndConfig.getDesiredPhysicalCameraId() : modelSettings.getDesiredPhysicalCameraId());
        } else {
            instanceBuilder.useDummyOutput(modelSettings.getUsesDummyOutput());
            instanceBuilder.desiredCameraId(modelSettings.getDesiredCameraId());
            instanceBuilder.desiredPhysicalCameraId(modelSettings.getDesiredPhysicalCameraId());
        }

        cameraInstance = instanceBuilder.build();
    }

    /**
     * Model settings give the thresholds and resolutions, and 5 and 20 are the defaults for setup
     * duration and limits distance. A ManagerConfigRnD replaces those two numbers as given, even
     * when they are zero, and also sets QA mode and crop type.
     */
    private void initializeManager(ManagerConfig config, ModelSettingsManager modelsettings) {
        this.mRequireDetailedContent = config.requireDetailedContent();
        this.mAddAngleData = config.returnAngleInfo();
        this.mMatchers = config.getMatchers(); // can be null
        this.mExpectedCodeFormat = config.getExpectedCodeFormat();

        float qrMinResolution = modelsettings.getMinCaptureRes();
        float qrMaxResolution = modelsettings.getMaxCaptureRes();
        int minBlurValue = modelsettings.getQrBlurThresh();
        int markerBlurThreshold = modelsettings.getMarkerBlurThresh();
        int setupPeriodDuration = 5;
        int captureLimitsDistance = 20;

        if (config instanceof ManagerConfigRnD) {
            ManagerConfigRnD rndConfig = (ManagerConfigRnD) config;
            this.isQa = rndConfig.isQa();
            this.cropType = rndConfig.getCropType();

            int blur = rndConfig.getQrBlurThreshold();
            int mBlur = rndConfig.getQrBlurThreshold();
            float minRes = rndConfig.getMinCaptureResolution();
            float maxRes = rndConfig.getMaxCaptureResolution();

            // zero means the value was not overridden
            minBlurValue = blur == 0 ? minBlurValue : blur;
            markerBlurThreshold = mBlur == 0 ? markerBlurThreshold : mBlur;
            qrMinResolution = minRes == 0 ? qrMinResolution : minRes;
            qrMaxResolution = maxRes == 0 ? qrMaxResolution : maxRes;

            setupPeriodDuration = rndConfig.getQualityTimeout();
            captureLimitsDistance = rndConfig.getQualityLowerMargin();
        }

        // localProcessing and captureManager are built with the same QR blur threshold.
        localProcessing = new LocalProcessing(qrMinResolution, qrMaxResolution, minBlurValue,
                markerBlurThreshold, getCodeProcessor(mExpectedCodeFormat, mMatchers));
        captureManager = new CaptureQualityManager(minBlurValue, setupPeriodDuration, captureLimitsDistance);
    }

    /**
     * Maps the expected format to a processor, using the no-argument constructors when matchers is
     * null. An unsupported format throws IllegalArgumentException out of the constructor or
     * resetAuthParams, and a null format throws NullPointerException at the switch.
     */
    private TwoDCodeProcessor getCodeProcessor(ExpectedCodeFormat expectedCodeFormat, List<BaseMatcher> matchers) {
        switch (expectedCodeFormat) {
            case QR_CODE:
                return matchers == null ? new QrProcessor() : new QrProcessor(matchers);
            case DATAMATRIX:
                return matchers == null ? new DMProcessor() : new DMProcessor(matchers);
            case QR_AND_DATAMATRIX:
                return matchers == null ? new TwoDCodeProcessor() : new TwoDCodeProcessor(matchers);
            default:
                throw new IllegalArgumentException("The provided expected format: " + expectedCodeFormat + " is not supported");
        }
    }

    /**
     * Copies the first width*height bytes, which is the Y plane in planar layouts where luma comes
     * first.
     */
    private void getYFromYUV(byte[] y, byte[] yuvBytes, int previewWidth, int previewHeight) {
        System.arraycopy(yuvBytes, 0, y, 0, previewWidth * previewHeight);
    }

    /**
     * Message.obtain reuses pooled messages; the FrameData travels as msg.obj and manageCamResult
     * casts it back.
     */
    private void reportData(CodeData2D codeData2D, ScanningContext context, ProcessingStatus status, CaptureQualityManager.QualityProcessData qualityData) {
        FrameData frameData = new FrameData(context, status, codeData2D, qualityData);
        Message msg = Message.obtain();
        msg.obj = frameData;
        processHandler.sendMessage(msg);
    }

    @Override
    public void manageCamResult(Message msg) {
        mManagerCallback.onCameraResult((FrameData) msg.obj);
    }

    /**
     * Both ratios are width over height. When the preview is narrower than the capture, the result
     * grows by their quotient. For example, a 1600x1200 preview with 1920x1080 capture scales by
     * 1.333, and a minCaptureRes of 254 gives 254/2.54*1.333/1200, about 0.111.
     */
    private float getCodeProportionInPreview(Size previewImageSize, Size captureSize, float minCaptureRes) {
        float previewVsCaptureWidth = (float) previewImageSize.getWidth() / previewImageSize.getHeight();
        float captureVsImageWidth = (float) captureSize.getWidth() / captureSize.getHeight();
        float scaleHorizontally = previewVsCaptureWidth < captureVsImageWidth ? captureVsImageWidth / previewVsCaptureWidth : 1f; // if the preview image was first scaled vertically
        return ((minCaptureRes / 2.54f) * scaleHorizontally) / previewImageSize.getHeight();
    }

    private float getCaptureResolutionLimitsRatio() {
        // For example, a max of 600 and a min of 300 give 2.
        return modelSettings.getMaxCaptureRes() / modelSettings.getMinCaptureRes();
    }

    /**
     * Interface methods
     */

    @Override
    public void doZoomIn(Handler zoomOutHandlerRef) {
        // Only the first call after a zoom-out starts a smooth zoom; repeated calls do nothing
        // until resetZoom.
        synchronized (OBJ_LOCK) {
            if (mZoomedOut) {
                mZoomedOut = false;
                cameraInstance.doSmoothZoomIn(zoomOutHandlerRef);
            }
        }
    }

    @Override
    public boolean checkCodePositioning(CodeData2D codeData2D) {
        ROI positionParamsCodeData2D = getPositionParams(codeData2D.getCorners());

        int x = positionParamsCodeData2D.getX() + positionParamsCodeData2D.getWidth()/2;
        int y = positionParamsCodeData2D.getY() + positionParamsCodeData2D.getHeight()/2;

        int xOffset = mProcessingImWidth/6;
        int yOffset = mProcessingImWidth/6;

        return Math.abs(x - mProcessingImWidth/2) < xOffset && Math.abs(y - mProcessingImHeight/2) < yOffset;
    }

    @Override
    public void setScalingFactor(int codeArea) {
        synchronized (OBJ_LOCK) {
            if (codeArea < 100) {
                mScalingFactor = (int) (codeArea / 100d * (mProcessingImHeight * 0.6 / 108) * mTrueZoomFactor / 4d);
            } else {
                mScalingFactor = (int) (mTrueZoomFactor / 4d * (mProcessingImHeight * 0.6) / 108); // mScalingFactor set by default
            }
            mScalingFactor = Math.max(1, mScalingFactor);
            // A new array is allocated instead of resizing, so a frame that already copied the old
            // reference keeps a buffer that matches its factor.
            mScaledGrayscaledImage = new byte[(mProcessingImWidth / mScalingFactor) * (mProcessingImHeight / mScalingFactor)];
        }
    }

    @Override
    public void restartProcessing() {
        synchronized (OBJ_LOCK) {
            this.processingPaused = false;
            this.lastFrameTime = System.currentTimeMillis();
            this.firstFrameAfterRestart = true;
            Log.d("camMan", "processing restarted");
        }
    }

    @Override
    public void pauseProcessing() {
        synchronized (OBJ_LOCK) {
            this.processingPaused = true;
            Log.d("camMan", "processing paused");
        }
    }

    @Override
    public void startCamera() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newFixedThreadPool(3);
        }
        cameraInstance.startCamera();
    }

    @Override
    public void releaseCamera() {
        pauseProcessing();
        captureManager.reset();
        cameraInstance.releaseCamera();
        shutdownAndAwaitTermination(executorService);
    }

    /**
     * Waits at most about 6 seconds in total: 3 for a normal shutdown and 3 more after cancelling.
     */
    private void shutdownAndAwaitTermination(ExecutorService pool) {
        pool.shutdown(); // Disable new tasks from being submitted
        try {
            // Wait a while for existing tasks to terminate
            if (!pool.awaitTermination(3, TimeUnit.SECONDS)) {
                pool.shutdownNow(); // Cancel currently executing tasks
                // Wait a while for tasks to respond to being cancelled
                if (!pool.awaitTermination(3, TimeUnit.SECONDS))
                    System.err.println("Pool did not terminate");
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            pool.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setCameraTorchModeOnOff(boolean torchSwitchedOn) {
        cameraInstance.setTorchOnOff(torchSwitchedOn);
    }

    public Camera2Instance getCameraInstance() {
        return cameraInstance;
    }

    @Override
    public void resetZoom() {
        synchronized (OBJ_LOCK) {
            cameraInstance.setNoZoom();
            mZoomedOut = true;
        }
    }

    @Override
    public void setAuthScanning(boolean scanForAuth) {
        // Turning auth scanning off also calls reset on the capture-quality manager.
        synchronized (OBJ_LOCK) {
            mScanForAuth = scanForAuth;
            if (!scanForAuth) {
                captureManager.reset();
            }
        }
    }

    @Override
    public boolean isZoomedOut() {
        synchronized (OBJ_LOCK) {
            return mZoomedOut;
        }
    }

    @Override
    public void doAutoFocus(float x, float y, int previewViewWidth, int previewViewHeight) {
        cameraInstance.doAutoFocus(x, y, previewViewWidth, previewViewHeight);
    }

    @Override
    public <T extends View> T getPreviewView() {
        return (T) mTextureView;
    }

    @Override
    public void setAuthParams(CodeData data) {
        synchronized (OBJ_LOCK) {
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
            localProcessing = new LocalProcessing(modelSettings.getMinCaptureRes(), modelSettings.getMaxCaptureRes(),
                    modelSettings.getQrBlurThresh(), modelSettings.getMarkerBlurThresh(), getCodeProcessor(mExpectedCodeFormat, mMatchers));
        }
    }
}
