/*
 * Turns frames from a camera instance into code scan results and hands them to a manager callback.
 * The camera instance reports processing size, preview geometry and intrinsics through the
 * listener; the size report allocates the grayscale buffers, sets the scaling factor and unpauses
 * processing. Each frame is claimed under OBJ_LOCK so that only one frame is in flight, then
 * grayscaled and scaled on a worker thread and either read for content or verified for
 * authentication. Each result is wrapped in FrameData and posted as a Message to ProcessHandler;
 * manageCamResult unwraps such a Message for the callback. Processing then stays paused until
 * restartProcessing is called.
 */
package com.melletra.mobile.android_sdk.camera.capture;

import android.app.Activity;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.AutoFitTextureView;
import com.melletra.mobile.android_sdk.camera.CameraManager;
import com.melletra.mobile.android_sdk.camera.ProcessHandler;
import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.camera.config.CameraConfig;
import com.melletra.mobile.android_sdk.camera.config.CameraConfigRnD;
import com.melletra.mobile.android_sdk.camera.config.ConsumerParams;
import com.melletra.mobile.android_sdk.camera.config.ManagerConfig;
import com.melletra.mobile.android_sdk.camera.config.ManagerConfigRnD;
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.CropResult;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.auth.LocalProcessing;
import com.melletra.mobile.android_sdk.core.metrics.CameraPoseEstimator;
import com.melletra.mobile.android_sdk.def.AuthSupportMode;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;
import com.melletra.mobile.android_sdk.util.JniInterfacer;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;
import com.melletra.mobile.android_sdk.util.managers.CaptureQualityManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Manages {@link CaptureCamera2Instance} that handles all the setup & maintenance
 * for the camera.
 */
public class CaptureCamera2Manager implements CameraManager {
    /**
     * Static, so every manager instance shares this one lock. It also guards the scaling factor,
     * the scaled buffer and the auth-scanning flag.
     */
    private static final Object OBJ_LOCK = new Object();    // Guards the processing state flags

    private final Activity mActivity;
    private final ModelSettingsManager modelSettings;
    private final MelleTraCameraManager.ManagerCallback mManagerCallback;
    private final AutoFitTextureView mTextureView;
    private float defaultRes;

    private CaptureCamera2Instance cameraInstance;
    private boolean processingPaused = false;

    /**
     * These buffers are reused for every frame. Only one frame task can write them at a time,
     * because isProcessingFrame stays true until that task ends.
     */
    private byte[] mGrayscaledImage;
    private byte[] mScaledGrayscaledImage;
    private int mScalingFactor;

    private int mProcessingImHeight;
    private int mProcessingImWidth;
    private boolean mRequireDetailedContent;
    private boolean mScanForAuth = false;

    /**
     * Set in onImageAvailable when a frame is claimed and cleared only in
     * closeImageAndAllowNewFrame, so at most one frame task is queued or running.
     */
    private boolean isProcessingFrame = false;
    private LocalProcessing localProcessing;
    private final JniInterfacer jniInterfacer = new JniInterfacer();
    private CameraPoseEstimator poseEstimator;

    private final boolean mSupportedPhone;
    private boolean isQa;
    private CropType cropType = CropType.FP;

    /**
     * The zoom factor from the camera instance. setScalingFactor divides it by 4, so a zoom of 4
     * contributes a factor of 1.
     */
    private float mTrueZoomFactor;
    private final ExecutorService executorService;
    /**
     * A blur score at or above this margin reports TOO_BLURRY. A lower score reports
     * TIMEOUT_LOW_QUALITY.
     */
    private int blurThreshMargin;

    /**
     * Field initializers, including instanceListener and processHandler, run before this body, so
     * the builder below already receives a non-null listener. mActivity and mTextureView must be
     * assigned before instantiateCamera reads them.
     */
    private CaptureCamera2Manager(Builder builder) {
        mActivity = builder.activity;
        mManagerCallback = builder.scanningHandler;
        mTextureView = new AutoFitTextureView(mActivity);
        modelSettings = builder.modelSettings;
        // On phones without auth support the auth path is never taken, and content results are
        // reported as UNSUPPORTED.
        mSupportedPhone = modelSettings.getAuthSupportMode() != AuthSupportMode.NONE;
        instantiateCamera(builder.scanEngineParams.getCameraConfig(), builder.modelSettings);
        initializeManager(builder.scanEngineParams.getManagerConfig(), builder.modelSettings);

        executorService = Executors.newFixedThreadPool(3);
    }

    /**
     * Attempt to read a code from the image. Used when not scanning for authentication.
     * If detailedLocalScan is false, a faster read on the scaled image is done instead of
     * a full verification.
     */
    private void scanForCodeContent(Image image, boolean detailedLocalScan) {
        // The lambda holds the open Image until closeImageAndAllowNewFrame at the end of the task.
        executorService.execute(() -> {
            // Fills the full-size grayscale buffer from plane 0, using its row stride, and also
            // fills the buffer downscaled by mScalingFactor.
            jniInterfacer.scaleAndExtractFromBuffer(
                image.getPlanes()[0].getBuffer(),
                mProcessingImWidth,
                mProcessingImHeight,
                image.getPlanes()[0].getRowStride(),
                mScalingFactor,
                mGrayscaledImage,
                mScaledGrayscaledImage);

            CodeData2D result;
            // A detailed scan runs full verification on both buffers. Otherwise only the scaled
            // buffer is read.
            if (detailedLocalScan) {
                result = localProcessing.verifyScan(
                    mGrayscaledImage,
                    mProcessingImWidth,
                    mProcessingImHeight,
                    mScaledGrayscaledImage,
                    mScalingFactor,
                    true,
                    isQa);
            } else {
                // These dimensions must match the scaled buffer from setScalingFactor. With
                // integer division, a 1920x1080 frame and factor 6 give 320x180.
                result = localProcessing.readCode(
                    mScaledGrayscaledImage,
                    mProcessingImWidth / mScalingFactor,
                    mProcessingImHeight / mScalingFactor,
                    false);
            }

            // Pause processing only if we've had a positive result
            if (result.getState() != CodeState.UNREADABLE) {
                // Pausing before reporting means frames that arrive while the result is handled
                // are dropped, not processed.
                pauseProcessing();
            }

            // Report as unsupported when the phone has no auth support
            if (mSupportedPhone) {
                reportData(result, ScanningContext.CONTENT, ProcessingStatus.COMPLETED, null);
            } else {
                reportData(result, ScanningContext.CONTENT, ProcessingStatus.UNSUPPORTED, null);
            }

            // Runs after reporting, so no new frame is claimed until this result has been posted.
            closeImageAndAllowNewFrame(image);
        });
    }

    /**
     * Attempt to read a code and crop the resulting proprietary image from the frame provided.
     * Used when scanning for authentication on a supported phone.
     */
    private void scanForAuthentication(Image image, CaptureResult result) {
        executorService.execute(() -> {
            // Update our scaled grayscaled buffer
            jniInterfacer.scaleAndExtractFromBuffer(
                image.getPlanes()[0].getBuffer(),
                mProcessingImWidth,
                mProcessingImHeight,
                image.getPlanes()[0].getRowStride(),
                mScalingFactor,
                mGrayscaledImage,
                mScaledGrayscaledImage);

            // Read code from grayscaled image
            CodeData2D results = localProcessing.verifyScan(
                mGrayscaledImage,
                mProcessingImWidth,
                mProcessingImHeight,
                mScaledGrayscaledImage,
                mScalingFactor,
                true,
                isQa);

            // A pose angle is computed only for QR codes whose state shows a proprietary,
            // parametrized code. It uses the code's cell size and the full processing dimensions.
            if (results.getBarcodeFormat() == BarcodeFormatST.QR_CODE &&
                results.getState() != CodeState.UNREADABLE &&
                results.getState() != CodeState.NO_AUTH &&
                results.getState() != CodeState.NOT_PROPRIETARY &&
                results.getState() != CodeState.NOT_PARAMETRIZED)
            {
                results.setAngleInfo(poseEstimator.computeAngle(
                    results.getMessage(),
                    results.getCorners(),
                    results.getWidth(),
                    results.getEncodedParams().getCellSizeInPixels(),
                    mProcessingImWidth,
                    mProcessingImHeight));
            }

            Log.d("camMan", "result is " + results.getState());
            // Unlike the content path, the auth path pauses after every frame, whatever the state.
            pauseProcessing();

            // A crop is requested for every state. A null crop leaves the result without one.
            CropResult cropResult = localProcessing.getCrop(results, cropType, isQa);
            if (cropResult != null) {
                results.setCropResult(cropResult);
            }

            switch (results.getState()) {
                case OK:
                    // An OK result without a crop is downgraded to UNREADABLE but is still
                    // reported as COMPLETED with a NONE quality event.
                    if (cropResult == null) results.setState(CodeState.UNREADABLE);
                    CaptureQualityManager.QualityProcessData qualityProcessData = new CaptureQualityManager.QualityProcessData(
                        CaptureQualityEvent.NONE, results, 100, 100);
                    reportData(results, ScanningContext.AUTH, ProcessingStatus.COMPLETED, qualityProcessData);
                    break;
                case BLURRY:
                    // Example: with qrBlurThresh 50 and margin 20, blurThreshMargin is 30. A blur
                    // score of 35 reports TOO_BLURRY, and 25 reports TIMEOUT_LOW_QUALITY. Both are
                    // BLOCKED.
                    if (results.getBlurScore() >= blurThreshMargin) {
                        CaptureQualityManager.QualityProcessData blurryQPD = new CaptureQualityManager.QualityProcessData(
                            CaptureQualityEvent.TOO_BLURRY, results, 100, 100);
                        reportData(results, ScanningContext.AUTH, ProcessingStatus.BLOCKED, blurryQPD);
                    } else {
                        CaptureQualityManager.QualityProcessData timeoutQPD = new CaptureQualityManager.QualityProcessData(
                            CaptureQualityEvent.TIMEOUT_LOW_QUALITY, results, 100, 100);
                        reportData(results, ScanningContext.AUTH, ProcessingStatus.BLOCKED, timeoutQPD);
                    }
                    break;
                // States with no case below produce no report, but the image is still closed after
                // the switch.
                case NOT_PROPRIETARY:
                case NO_AUTH:
                    reportData(results, ScanningContext.AUTH, ProcessingStatus.COMPLETED, null);
                    break;
                case UNREADABLE:
                case TOO_SMALL:
                case FP_NOT_IN_FRAME:
                case NOT_PARAMETRIZED:
                case TOO_BIG:
                case GLARE:
                    reportData(results, ScanningContext.AUTH, ProcessingStatus.COMPLETED, null);
                    break;
            }

            closeImageAndAllowNewFrame(image);
        });
    }

    /**
     * Closing the image returns its buffer to the camera's reader. The flag is cleared only after
     * that, so a new frame cannot be claimed while this one is still open.
     */
    private void closeImageAndAllowNewFrame(Image image) {
        if (image != null) image.close();
        // Allow the next frame to be processed
        synchronized (OBJ_LOCK) {
            isProcessingFrame = false;
        }
    }

    /**
     * Builds the camera instance. A CameraConfigRnD value overrides the model setting only when
     * its has-been-set flag is true. Desired zoom comes only from the RnD config.
     */
    private void instantiateCamera(CameraConfig config, ModelSettingsManager modelSettings) {
        CaptureCamera2Instance.Builder builder = new CaptureCamera2Instance.Builder(
            mActivity, instanceListener, mTextureView)
            .startWithTorchOn(config.startWithTorchOn());

        if (config instanceof CameraConfigRnD) {
            CameraConfigRnD configRnD = (CameraConfigRnD) config;
            builder.desiredZoom(configRnD.getDesiredZoom());
            builder.useDummyOutput(configRnD.dummyOutputHasBeenSet() ?
                configRnD.useDummyOutput() : modelSettings.getUsesDummyOutput());
            builder.desiredCameraId(configRnD.desiredCamHasBeenSet() ?
                configRnD.getDesiredCameraId() : modelSettings.getDesiredCameraId());
            builder.desiredPhysicalCameraId(configRnD.desiredPhysCamHasBeenSet() ?
                configRnD.getDesiredPhysicalCameraId() : modelSettings.getDesiredPhysicalCameraId());
        } else {
            builder.useDummyOutput(modelSettings.getUsesDummyOutput());
            builder.desiredCameraId(modelSettings.getDesiredCameraId());
            builder.desiredPhysicalCameraId(modelSettings.getDesiredPhysicalCameraId());
        }

        cameraInstance = builder.build();
    }

    /**
     * For every RnD override, a value of 0 means unset and keeps the model setting.
     */
    private void initializeManager(ManagerConfig config, ModelSettingsManager modelSettings) {
        mRequireDetailedContent = config.requireDetailedContent();
        defaultRes = modelSettings.getMinCaptureRes();
        float maxCaptureRes = modelSettings.getMaxCaptureRes();
        int qrBlurThresh = modelSettings.getQrBlurThresh();
        int markerBlurThresh = modelSettings.getMarkerBlurThresh();
        // The default quality margin is 20. An RnD config always replaces it, even with 0.
        int qualityLowerMargin = 20;

        if (config instanceof ManagerConfigRnD) {
            ManagerConfigRnD configRnD = (ManagerConfigRnD) config;

            isQa = configRnD.isQa();
            cropType = configRnD.getCropType();

            int configQrBlurThresh = configRnD.getQrBlurThreshold();
            int configMarkerBlurThresh = configRnD.getQrBlurThreshold();
            float configMinCaptureRes = configRnD.getMinCaptureResolution();
            float configMaxCaptureRes = configRnD.getMaxCaptureResolution();

            qrBlurThresh = configQrBlurThresh == 0 ? qrBlurThresh : configQrBlurThresh;
            markerBlurThresh = configMarkerBlurThresh == 0 ? markerBlurThresh : configMarkerBlurThresh;
            defaultRes = configMinCaptureRes == 0f ? defaultRes : configMinCaptureRes;
            maxCaptureRes = configMaxCaptureRes == 0f ? maxCaptureRes : configMaxCaptureRes;
            qualityLowerMargin = configRnD.getQualityLowerMargin();
        }

        // Example: qrBlurThresh 60 and margin 20 give a blurThreshMargin of 40.
        blurThreshMargin = qrBlurThresh - qualityLowerMargin;

        // LocalProcessing is built once, with the thresholds resolved above. Later config changes
        // do not reach it.
        localProcessing = new LocalProcessing(
            defaultRes,
            maxCaptureRes,
            qrBlurThresh,
            markerBlurThresh);
    }

    /**
     * Wraps one outcome as FrameData and posts it to processHandler. The callback is reached
     * through manageCamResult, not directly from the worker thread.
     */
    private void reportData(
        CodeData2D result,
        ScanningContext scanningContext,
        ProcessingStatus processingStatus,
        CaptureQualityManager.QualityProcessData qualityProcessData) {

        FrameData pure = new FrameData(
            scanningContext,
            processingStatus,
            result,
            qualityProcessData);

        // Message.obtain takes a message from the platform's pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = pure;
        processHandler.sendMessage(msg);
    }

    @Override
    public void manageCamResult(Message msg) {
        // The cast relies on reportData being the source of these messages, each carrying a
        // FrameData.
        FrameData result = (FrameData) msg.obj;
        mManagerCallback.onCameraResult(result);
    }

    /**
     * Receives camera events. Frame handling only claims the frame and schedules work; the heavy
     * processing runs on executorService.
     */
    private final Camera2InstanceListener instanceListener = new Camera2InstanceListener() {
        @Override
        public void onImageAvailable(Image image, CaptureResult result) {
            boolean startProcessing;
            // Atomically claim the frame if no other frame is being processed
            synchronized (OBJ_LOCK) {
                // A frame is taken only if none is in flight and processing isn't paused. Checking
                // and setting under one lock stops two frames from being claimed at once.
                startProcessing = !isProcessingFrame && !processingPaused;
                if (startProcessing) {
                    isProcessingFrame = true;
                }
            }

            if (startProcessing) {
                // Auth scanning needs both the auth flag and a supported phone. Any other case
                // falls back to content scanning.
                if (mScanForAuth && mSupportedPhone) {
                    scanForAuthentication(image, result);
                } else {
                    scanForCodeContent(image, mRequireDetailedContent);
                }
            } else {
                // Dropped frames are closed at once, so the camera's reader does not keep them and
                // run out of buffers.
                image.close();
            }
        }

        @Override
        public void onProcessingImageSizeReady(Size size, float trueZoomFactor) {
            // Only the first reported size is kept. Later calls keep the existing buffers and
            // dimensions but still update zoom and the scaling factor.
            if (mProcessingImHeight == 0) {
                mProcessingImHeight = size.getHeight();
                mProcessingImWidth = size.getWidth();
            }

            if (mGrayscaledImage == null) {
                mGrayscaledImage = new byte[mProcessingImWidth * mProcessingImHeight];
            }

            mTrueZoomFactor = trueZoomFactor;
            // A target of 100 selects the full-resolution branch of setScalingFactor.
            setScalingFactor(100);
            // Processing is unpaused only here, after the buffers exist. Frames arriving before
            // this are dropped while processing is paused.
            restartProcessing();
        }

        @Override
        public void onPreviewImageSizeReady(Size previewSize, Size captureSize, float realZoom) {
            // Passes the view fraction a 1cm code fills at the minimum capture resolution, plus
            // the max/min resolution ratio.
            mManagerCallback.onConfigurationDone(
                getCodeProportionInPreview(previewSize, captureSize, defaultRes),
                realZoom,
                getCaptureResolutionLimitsRatio()
            );
        }

        @Override
        public void onCameraParamsKnown(float[] instrinsics) {
            // Null or empty intrinsics fall back to the estimator's no-argument constructor.
            if (instrinsics != null && instrinsics.length != 0) {
                poseEstimator = new CameraPoseEstimator(instrinsics);
            } else {
                poseEstimator = new CameraPoseEstimator();
            }
        }
    };

    /**
     * Posted to by reportData. It is built with this manager, whose manageCamResult handles the
     * messages.
     */
    private final ProcessHandler processHandler = new ProcessHandler(this);

    /**
     * Instead of a full-resolution copy, we scale down our grayscaled incoming buffers
     * in order to reduce our later cpu load.
     */
    public void setScalingFactor(int targetRes) {
        // Heights over 1000 divide the factor by the integer thousands. For example, 2160 gives 2,
        // and 1080 gives 1.
        int resolutionFactor = mProcessingImHeight > 1000 ? mProcessingImHeight / 1000 : 1;

        synchronized (OBJ_LOCK) {
            if (targetRes < 100) {
                double ratio = ((double) targetRes) / 100;
                double ratioTraductedInSF = ratio * (0.6 * (double)mProcessingImHeight / 108);
                // Example: height 1080, zoom 4, targetRes 50. The ratio is 0.5, times 0.6*1080/108
                // = 6, giving 3; divided by 1 and rounded, that is 3.
                mScalingFactor = (int) Math.round(mTrueZoomFactor / 4 * ratioTraductedInSF / resolutionFactor);
            } else {
                // Example: height 1080 and zoom 4 give round(1 * 648 / 108 / 1) = 6.
                mScalingFactor = (int) Math.round(mTrueZoomFactor / 4 * (0.6 * (double)mProcessingImHeight) / 108 / resolutionFactor);
            }
            // The floor of 1 keeps the divisions below and in the read path from dividing by zero
            // when the rounded value is 0.
            mScalingFactor = Math.max(1, mScalingFactor);

            // Reallocated on every call. Example: 1920x1080 with factor 6 gives 320*180 = 57600
            // bytes.
            mScaledGrayscaledImage = new byte[
                (mProcessingImWidth / mScalingFactor) * (mProcessingImHeight / mScalingFactor)];
        }
    }

    /**
     * Get the amount of the size of the view that a 1cm code will fill, given the previewIm and
     * captureIM dimensions, and the desired resolution
     */
    private float getCodeProportionInPreview(Size previewIm, Size captureIm, float resolution) {
        // Aspect ratios of the preview view and of the capture frame.
        float viewAR = ((float) previewIm.getWidth()) / previewIm.getHeight();
        float captureAR = ((float) captureIm.getWidth()) / captureIm.getHeight();

        // When the view is narrower than the capture frame, the proportion is scaled up by the
        // ratio of the two. Otherwise it is left unchanged.
        float previewToCaptureFactor = viewAR < captureAR ? captureAR / viewAR : 1f;
        // Dividing by 2.54 converts a per-inch resolution to per-centimetre. Example: a 1080x2340
        // view with a 1920x1080 capture gives a factor of about 3.85. At resolution 300 that is
        // 300/2.54*3.85/2340, about 0.19.
        return ((resolution / 2.54f) * previewToCaptureFactor / previewIm.getHeight());
    }

    private float getCaptureResolutionLimitsRatio() {
        // Uses the model settings directly, so RnD resolution overrides don't affect this ratio.
        return modelSettings.getMaxCaptureRes() / modelSettings.getMinCaptureRes();
    }

    /**
     * Allow the manager to start processing the camera images
     */
    public void restartProcessing() {
        synchronized (OBJ_LOCK) {
            processingPaused = false;
        }
    }

    /**
     * Pause the manager from processing the camera images - useful as processing can be intensive
     * and needs to be stopped while displaying results
     */
    public void pauseProcessing() {
        synchronized (OBJ_LOCK) {
            processingPaused = true;
            Log.d("camMan", "processing paused");
        }
    }

    /**
     * Start the camera - prepare for image processing
     */
    public void startCamera() {
        cameraInstance.startCamera();
    }

    /**
     * Stop the camera - close the camera session
     */
    public void releaseCamera() {
        // Pausing first means frames that arrive while the camera is released are closed, not
        // processed.
        pauseProcessing();
        cameraInstance.releaseCamera();
    }

    /**
     * Turn torch on or off during a camera session
     */
    public void setCameraTorchModeOnOff(boolean turnTorchOn) {
        cameraInstance.setTorchOnOff(turnTorchOn);
    }

    /**
     * @param authScanning Whether the manager should look for authentication now
     */
    public void setAuthScanning(boolean authScanning) {
        synchronized (OBJ_LOCK) {
            mScanForAuth = authScanning;
        }
    }

    /**
     * Focus the camera at the given point of the view
     */
    public void doAutoFocus(float x, float y, int viewWidth, int viewHeight) {
        cameraInstance.doAutoFocus(x, y, viewWidth, viewHeight);
    }

    /**
     * Provides the {@link View} that renders the camera preview
     */
    public View getPreviewView() {
        return mTextureView;
    }

    /**
     * Take a still picture with the camera
     */
    public void takePicture() {
        cameraInstance.takePicture();
    }


    public static class Builder {
        private final Activity activity;
        private final MelleTraCameraManager.ManagerCallback scanningHandler;
        /**
         * Defaults to consumer parameters when scanEngineParams is not called.
         */
        private ScanEngineParameters scanEngineParams = new ConsumerParams.Builder().build();
        private final ModelSettingsManager modelSettings;

        public Builder(Activity activity, ModelSettingsManager modelSettingsManager, MelleTraCameraManager.ManagerCallback scanningHandler) {
            this.activity = activity;
            this.modelSettings = modelSettingsManager;
            this.scanningHandler = scanningHandler;
        }

        public Builder scanEngineParams(ScanEngineParameters val) {
            scanEngineParams = val;
            return this;
        }

        /**
         * The constructor builds the camera instance and the local processing from these values,
         * so they must all be set before build.
         */
        public CaptureCamera2Manager build() {
            return new CaptureCamera2Manager(this);
        }
    }
}
