/*
 * Runs a camera session and passes each delivered frame through either plain code reading or
 * authentication on a pool of three threads, then posts every result to the host callback through
 * a handler. Only one frame is admitted at a time: the camera listener sets isProcessingFrame
 * under OBJ_LOCK and takes mProcessingLock, and closeImageAndAllowNewFrame undoes both once a
 * worker is done. In authentication mode, an 8-frame bit window and a queue of results track
 * recent reads, and CaptureQualityManager judges whether capture is going badly. Once enough reads
 * are OK, the sharpest queued read is cropped. Any final result pauses processing until
 * restartProcessing is called.
 */
package com.melletra.mobile.android_sdk.camera.no_zoom;

import android.app.Activity;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.AutoFitTextureView;
import com.melletra.mobile.android_sdk.camera.Camera2Instance;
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

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Implements CameraManager so that the ProcessHandler built with this instance can hand posted
 * messages back to manageCamResult.
 */
public class StCamera2Manager implements CameraManager{

    /* params */
    private final Activity mActivity;
    /**
     * False when the model's auth support mode is NONE; frames then always take the content path,
     * and content results are reported as UNSUPPORTED.
     */
    private final boolean mSupportedPhone;
    private final ModelSettingsManager modelSettings;
    private final MelleTraCameraManager.ManagerCallback mManagerCallback;
    /**
     * Minimum number of set bits in bitArray, meaning OK reads among the last eight auth frames,
     * needed before a crop is attempted.
     */
    private final int FRAMES_READ_IN_WINDOW = 4;
    /**
     * Set by pauseProcessing after a final result; while true, the listener closes each incoming
     * frame without processing it.
     */
    private boolean processingPaused = false;
    /**
     * Guarded by OBJ_LOCK; true from the moment a frame is admitted until
     * closeImageAndAllowNewFrame runs for it.
     */
    private boolean isProcessingFrame = false;
    /**
     * With FP, a result whose origin is PROOFSHEET is reclassified as NOT_PROPRIETARY in the auth
     * path.
     */
    private CropType cropType = CropType.FP;

    /* consts */
    private final int mask = 0xff; // To keep the last 8 bits
    /**
     * Upper bound on fifo length, matching the eight bits that mask keeps in bitArray.
     */
    private final int windowSize = 8;
    /* indexes */
    private int bitArray = 0;

    /* holders */
    private float mTrueZoomFactor;
    /**
     * Read on each admitted frame to choose the auth or content path; written through
     * setAuthScanning.
     */
    private boolean mScanForAuth = false;
    /**
     * Single permit, taken by the listener before dispatch and given back by
     * closeImageAndAllowNewFrame; releaseCamera takes it to wait for a frame that is still being
     * processed.
     */
    private final Semaphore mProcessingLock = new Semaphore(1);
    private boolean mAddAngleData;

    /* processing */
    private int mScalingFactor;
    /**
     * Full-resolution gray buffer of width*height bytes, allocated once when the processing size
     * is first reported and reused by every frame.
     */
    private byte [] mGrayscaledImage;
    /**
     * Downscaled gray buffer of (width/mScalingFactor)*(height/mScalingFactor) bytes, reallocated
     * whenever setScalingFactor runs.
     */
    private byte [] mScaledGrayscaledImage;
    /**
     * Zero until the first processing-size callback, which is the only one allowed to set these
     * dimensions.
     */
    private int mProcessingImHeight;
    private int mProcessingImWidth;
    private final JniInterfacer jniInterfacer;

    /* results */
    private final ArrayDeque<CodeData2D> fifo = new ArrayDeque<>();

    /* managers */
    private CaptureQualityManager captureManager;
    private final ProcessHandler processHandler = new ProcessHandler(this);
    private LocalProcessing localProcessing;
    private boolean mRequireDetailedContent;
    /**
     * Created once camera parameters are known; used only to compute angle info for QR auth
     * results.
     */
    private CameraPoseEstimator poseEstimator;
    /**
     * Time of the previous auth frame or of the last restart; the difference from it feeds the
     * capture quality manager.
     */
    private long lastFrameTime;
    /**
     * Marks the first auth frame after a restart, whose time difference spans the paused period
     * and is therefore kept out of the capture setup.
     */
    private boolean firstFrameAfterRestart;

    /**
     * These defaults come from model settings, possibly overridden by an RnD config;
     * resetAuthParams and setAuthParams start again from them.
     */
    private int defaultQrBlur;
    private int defaultMarkerBlur;
    private float defaultRes;
    private float defaultMaxRes;
    private boolean isQa;
    // Hardware
    private Camera2Instance cameraInstance;
    /**
     * Kept so that resetAuthParams can rebuild the same code processor.
     */
    private List<BaseMatcher> mMatchers;

    private ExpectedCodeFormat mExpectedCodeFormat;

    // makes sure the sync runnables don't interrupt when the processing is ongoing;
    // also being used to declare that a new image can be requested
    private static final Object OBJ_LOCK = new Object();
    /**
     * Shut down by releaseCamera and recreated by startCamera when it is missing or already shut
     * down.
     */
    private ExecutorService executorService;
    private final Camera2Instance.Camera2InstanceListener instanceListener = new Camera2Instance.Camera2InstanceListener() {


        // The check and the claim happen together under OBJ_LOCK, so two callbacks can never both
        // admit a frame; a frame that is not admitted is closed at once so its buffer returns to
        // the camera.
        @Override
        public void onImageAvailable(Image reader, CaptureResult result) {
            boolean processFrame;
            synchronized (OBJ_LOCK) {
                processFrame = !isProcessingFrame && !processingPaused;
                if(processFrame){
                    isProcessingFrame = true;
                }
            }
            if(processFrame){
                try {
                    // Blocks until the previous worker has released the permit; if interrupted,
                    // the trace is printed and the frame is still dispatched.
                    mProcessingLock.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The auth path needs both the auth flag and a supported phone; in every other
                // case the content path runs.
                if (mScanForAuth && mSupportedPhone) {
                    scanForAuthentication(reader, result);
                }
                else{
                    scanForCodeContent(reader, mRequireDetailedContent);
                }
            } else{
                reader.close();
            }

        }

        @Override
        public void onProcessingImageSizeReady(Size processingSize, float maxScaleFactor) {
            android.util.Log.d("camMan","processing image size found");
            // Dimensions are taken only on the first call, so the buffers allocated from them keep
            // matching on later calls.
            if(mProcessingImHeight == 0){
                mProcessingImHeight = processingSize.getHeight();
                mProcessingImWidth = processingSize.getWidth();
            }

            if(mGrayscaledImage == null){
                mGrayscaledImage = new byte[mProcessingImWidth*mProcessingImHeight];
            }
            mTrueZoomFactor = maxScaleFactor;

            // 100 selects the full zoom-based scaling factor; restarting then clears any pause and
            // resets frame timing.
            setScalingFactor(100);
            restartProcessing();
        }

        @Override
        public void onPreviewImageSizeReady(Size outputSize, Size captureResoOutput, float scaleFactor) {
            // Uses the model's minimum capture resolution as the code size when working out how
            // much of the preview height the code should fill.
            float codeProportionInPreview = getCodeProportionInPreview(outputSize, captureResoOutput, modelSettings.getMinCaptureRes());
            mManagerCallback.onConfigurationDone(codeProportionInPreview, scaleFactor, getCaptureResolutionLimitsRatio());
        }

        @Override
        public void onCameraParamsKnown(float[] cameraParams) {
            // A null or empty parameter array falls back to the estimator's no-argument
            // constructor.
            if(cameraParams == null || cameraParams.length == 0){
                poseEstimator = new CameraPoseEstimator();
            }
            else{
                poseEstimator = new CameraPoseEstimator(cameraParams);
            }

        }
    };

    StCamera2Manager(Builder builder) {
        this.mActivity = builder.activity;
        this.mManagerCallback = builder.scanningHandler;
        this.modelSettings = builder.modelSettings;
        // Must exist before instantiateCamera, which passes it to the camera builder.
        mTextureView = new AutoFitTextureView(mActivity);
        mSupportedPhone = modelSettings.getAuthSupportMode() != AuthSupportMode.NONE;
        // Builds localProcessing and captureManager, which the listener and the workers depend on;
        // an unsupported expected format makes this throw.
        initializeManager(builder.scanEngineParams.getManagerConfig(), modelSettings);
        jniInterfacer = new JniInterfacer();
        instantiateCamera(builder.scanEngineParams.getCameraConfig(), modelSettings);
        // Three worker threads, although the admission logic lets only one frame run at a time.
        executorService = java.util.concurrent.Executors.newFixedThreadPool(3);
    }

// threaded methods:

    private void scanForCodeContent(Image planeImage, boolean mRequireDetailedContent){
        // On a pool thread, plane 0 is scaled and extracted into both gray buffers, one full size
        // and one reduced by mScalingFactor.
        executorService.execute(()->{
            jniInterfacer.scaleAndExtractFromBuffer(planeImage.getPlanes()[0].getBuffer(), mProcessingImWidth,
                    mProcessingImHeight, planeImage.getPlanes()[0].getRowStride(),
                    mScalingFactor, mGrayscaledImage, mScaledGrayscaledImage);
            CodeData2D result;
            // Detailed mode verifies using both buffers. Otherwise only the downscaled image is
            // read, with integer-divided dimensions; for example, 1920x1080 at factor 4 becomes
            // 480x270.
            if(mRequireDetailedContent){
                synchronized (OBJ_LOCK){
                    result = localProcessing.verifyScan(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight,
                            mScaledGrayscaledImage, mScalingFactor, mAddAngleData, isQa);
                }
            }

            else{
                synchronized (OBJ_LOCK){
                    result = localProcessing.readCode(mScaledGrayscaledImage, mProcessingImWidth/mScalingFactor,
                            mProcessingImHeight/mScalingFactor, false);
                }
            }

            // Any readable result pauses processing, so one successful read ends the session until
            // restartProcessing.
            if(result.getState() != CodeState.UNREADABLE){
                pauseProcessing();
                Logger.d("Message: " + result.getMessage());

            }
            if (mSupportedPhone) {
                reportData(result, ScanningContext.CONTENT, ProcessingStatus.COMPLETED, null);
            } else {
                reportData(result, ScanningContext.CONTENT, ProcessingStatus.UNSUPPORTED, null);
            }
            // Runs on every path so that the next frame can be admitted.
            closeImageAndAllowNewFrame(planeImage);
        });
    }

    private void scanForAuthentication(Image planeImage, CaptureResult result){

        executorService.execute(() -> {
            long begin = System.currentTimeMillis();
            Logger.d("in runnable " + String.valueOf(begin));
            // Shifts the window and drops bits past the eighth; for example, 0b10110011 becomes
            // 0b01100110. The new low bit stays 0 unless this frame turns out OK.
            bitArray = (bitArray << 1) & mask;


            // Makes room so that fifo holds at most eight entries after this frame adds its own.
            if(fifo.size() >= windowSize){
                fifo.poll();
            }

            jniInterfacer.scaleAndExtractFromBuffer(planeImage.getPlanes()[0].getBuffer(), mProcessingImWidth,
                    mProcessingImHeight, planeImage.getPlanes()[0].getRowStride(),
                    mScalingFactor, mGrayscaledImage, mScaledGrayscaledImage);

            Logger.d("time before verification " + String.valueOf(System.currentTimeMillis() - begin));
            final CodeData2D codeData;
            synchronized (OBJ_LOCK) {
                codeData = localProcessing.verifyScan(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight,
                        mScaledGrayscaledImage, mScalingFactor, mAddAngleData, isQa);
            }

            Logger.d("time after verification " + String.valueOf(System.currentTimeMillis() - begin));

            // this is for proofsheet:
            if(codeData.getOrigin() == CodeOrigin.PROOFSHEET && cropType == CropType.FP){
                codeData.setState(CodeState.NOT_PROPRIETARY);
            }

            // A non-OK frame adds an empty placeholder so that fifo keeps pace with the bit
            // window. Placeholders carry the same default blur score as the starting value in
            // getMaxQrResult, which only a strictly higher score replaces, so a placeholder is
            // never chosen.
            if (codeData.getState() != CodeState.OK) {
                fifo.add(new CodeData2D());
            }

            // Angle info is computed only for QR results in none of the listed states, using the
            // message, corners, width and cell size together with the processing image size.
            if (mAddAngleData && codeData.getBarcodeFormat() == BarcodeFormatST.QR_CODE
                    && codeData.getState() != CodeState.UNREADABLE
                    && codeData.getState() != CodeState.NO_AUTH
                    && codeData.getState() != CodeState.NOT_PROPRIETARY
                    && codeData.getState() != CodeState.NOT_PARAMETRIZED) {
                codeData.setAngleInfo(poseEstimator.computeAngle(codeData.getMessage(), codeData.getCorners(), codeData.getWidth(), codeData.getEncodedParams().getCellSizeInPixels(), mProcessingImWidth, mProcessingImHeight));
            }

            boolean firstOfSess;
            long diff;
            // Read and written under OBJ_LOCK because restartProcessing resets the same fields
            // from another thread.
            synchronized (OBJ_LOCK){
                firstOfSess = firstFrameAfterRestart;
                diff = System.currentTimeMillis() - lastFrameTime;
                lastFrameTime = System.currentTimeMillis();
                if(firstFrameAfterRestart){
                    firstFrameAfterRestart = false;
                }
            }
            CaptureQualityManager.QualityProcessData captureRes = null;

            // Until the capture manager is set up, BLURRY, GLARE and OK frames feed its setup,
            // except the first frame after a restart.
            if(!captureManager.isSetup()){
                if(!firstOfSess){
                    if(codeData.getState() == CodeState.BLURRY || codeData.getState() == CodeState.GLARE || codeData.getState() == CodeState.OK){
                        android.util.Log.d("camMan", "diff" + diff);
                        captureManager.addToSetup(System.currentTimeMillis(), diff, codeData);
                    }
                }
            } else{
                // Any event other than NONE blocks the session and ends this frame early, so the
                // switch below is skipped and the frame is never queued as OK.
                captureRes = captureManager.treatResult(codeData, System.currentTimeMillis(),diff);
                if(captureRes != null && captureRes.getCaptureQualityEvent()!= CaptureQualityEvent.NONE){
                    treatCaptureIssue(codeData, captureRes);
                    closeImageAndAllowNewFrame(planeImage);
                    return;
                }
            }
            switch (codeData.getState()){
                case OK:
                {
                    Logger.d("Blur: " + codeData.getBlurScore());

                    // Sets the low bit that the shift above left clear for this frame.
                    bitArray += 1;
                    fifo.add(codeData);
                    Logger.d("time before OK read " + String.valueOf(System.currentTimeMillis() - begin));
                    // For example, 0b00101101 has four set bits, which means four OK reads among
                    // the last eight frames and starts the crop.
                    if (Integer.bitCount(bitArray) >= FRAMES_READ_IN_WINDOW ) {
                        // Empties fifo while picking the read with the highest blur score.
                        CodeData2D maxCodeBlur = getMaxQrResult();
                        CropResult crop;
                        synchronized (OBJ_LOCK){
                            crop = localProcessing.getCrop(maxCodeBlur, cropType,isQa);
                        }
                        // Only a successful crop pauses processing and reports COMPLETED; when the
                        // crop is null, the window still resets and scanning carries on.
                        if (crop != null) {
                            maxCodeBlur.setCropResult(crop);
                            pauseProcessing();
                            // When the capture manager gave no result, for example during setup, a
                            // NONE event with both percentages at 100 is used instead.
                            if(captureRes == null){
                                captureRes = new CaptureQualityManager.QualityProcessData(CaptureQualityEvent.NONE,maxCodeBlur,100,100);
                            }
                            CaptureQualityManager.QualityProcessData qualityResult = new CaptureQualityManager.QualityProcessData(captureRes.getCaptureQualityEvent(),maxCodeBlur,captureRes.getTimeoutPercent(), captureRes.getTimeoutReadFramesPercent());
                            // The report carries the current frame, while the quality data carries
                            // the sharpest read and its crop.
                            reportData(codeData, ScanningContext.AUTH, ProcessingStatus.COMPLETED, qualityResult);
                        }
                        // bitArray and the capture manager reset whether or not the crop
                        // succeeded; fifo was already emptied by getMaxQrResult.
                        bitArray = 0;
                        captureManager.reset();

                    } else {
                        reportData(codeData, ScanningContext.AUTH, ProcessingStatus.IN_PROGRESS, captureRes);
                    }
                    closeImageAndAllowNewFrame(planeImage);
                    break;
                }

                case BLURRY: {
                    Log.d("camMan", " blur " + codeData.getBlurScore());
                    reportData(codeData, ScanningContext.AUTH, ProcessingStatus.IN_PROGRESS, captureRes);
                    closeImageAndAllowNewFrame(planeImage);
                    break;
                }
                // These states are final: processing pauses and the result is reported as
                // COMPLETED.
                case NOT_PROPRIETARY:
                case NO_AUTH:
                {
                    pauseProcessing();
                    captureManager.reset();
                    reportData(codeData, ScanningContext.AUTH, ProcessingStatus.COMPLETED, captureRes);
                    closeImageAndAllowNewFrame(planeImage);
                    break;
                }
                // Recoverable states are reported as IN_PROGRESS and scanning goes on.
                case UNREADABLE:
                case TOO_SMALL:
                case TOO_BIG:
                case FP_NOT_IN_FRAME:
                case NOT_PARAMETRIZED:
                case GLARE:
                {
                    reportData(codeData, ScanningContext.AUTH, ProcessingStatus.IN_PROGRESS, captureRes);
                    closeImageAndAllowNewFrame(planeImage);
                    break;
                }
                default:{
                    closeImageAndAllowNewFrame(planeImage); //for future cases
                    break;
                }
            }

        });

    }

    /**
     * Must run exactly once for each admitted frame; if it is skipped, the permit stays taken and
     * isProcessingFrame stays true, so the listener closes every later frame.
     */
    private void closeImageAndAllowNewFrame(Image planeImage){

        if (planeImage != null) {
            planeImage.close();
        }
        mProcessingLock.release();
        synchronized (OBJ_LOCK){
            isProcessingFrame = false;
        }

    }


    /**
     * Drains fifo entirely. With an empty fifo it returns a new default object, and when scores
     * tie the earlier entry is kept.
     */
    private CodeData2D getMaxQrResult() {
        CodeData2D best = new CodeData2D();
        while (!fifo.isEmpty()) {
            CodeData2D qtc = fifo.poll();
            if (best.getBlurScore() < qtc.getBlurScore()) {
                best = qtc;
            }
        }
        return best;
    }

    /**
     * Crops the capture manager's best data when there is any, then pauses, resets the manager and
     * reports the current frame as BLOCKED together with the event data.
     */
    private void treatCaptureIssue(CodeData2D cd, CaptureQualityManager.QualityProcessData eventResult) {
        CodeData2D data = eventResult.getCurrentBestData();
        if(data != null){
            CropResult crop;
            synchronized (OBJ_LOCK){
                crop = localProcessing.getCrop(data, cropType, isQa);
            }
            if (crop != null) {
                data.setCropResult(crop);
            }
        }

        pauseProcessing();
        captureManager.reset();
        reportData(cd, ScanningContext.AUTH, ProcessingStatus.BLOCKED, eventResult);

    }

    /**
     * Axis-aligned bounding box of the corners, with coordinates cut down to int; for example,
     * corners at x 10.7 and 50.2 give x 10 and width 40.
     */
    private static ROI getPositionParams(FPoint[] corners) {
        int xMin = Integer.MAX_VALUE;
        int yMin = Integer.MAX_VALUE;
        int xMax = Integer.MIN_VALUE;
        int yMax = Integer.MIN_VALUE;

        for (FPoint point : corners) {
            if (point.getX() < xMin) {
                xMin = (int) point.getX();
            }
            if (point.getY() < yMin) {
                yMin = (int) point.getY();
            }
            if (point.getX() > xMax) {
                xMax = (int) point.getX();
            }
            if (point.getY() > yMax) {
                yMax = (int) point.getY();
            }
        }

        return new ROI(xMin, yMin, xMax - xMin, yMax - yMin);
    }


// Preview stuff

    private final AutoFitTextureView mTextureView;

// initialization
    private void instantiateCamera(CameraConfig cameraConfig, ModelSettingsManager settings){
        // Always starts not zoomed out, at zoom 1, with the torch set from the camera config.
        Camera2Instance.Builder instanceBuilder =
                new Camera2Instance.Builder(mActivity, instanceListener, mTextureView)
                                .startZoomedOut(false)
                                        .startWithTorchOn(cameraConfig.startWithTorchOn())
                                        .desiredZoom(1);
        // An RnD config overrides each of dummy output, camera id and physical camera id only
        // where that value was set; model settings fill in the rest.
        if(cameraConfig instanceof CameraConfigRnD){
            CameraConfigRnD camConfigRnd = (CameraConfigRnD) cameraConfig;

            cameraInstance = instanceBuilder.useDummyOutput(camConfigRnd.dummyOutputHasBeenSet() ? camConfigRnd.useDummyOutput() : settings.getUsesDummyOutput())
                    .desiredCameraId(camConfigRnd.desiredCamHasBeenSet() ? camConfigRnd.getDesiredCameraId():
                             settings.getDesiredCameraId())
                    .desiredPhysicalCameraId(camConfigRnd.desiredPhysCamHasBeenSet() ?
                            camConfigRnd.getDesiredPhysicalCameraId(): settings.getDesiredPhysicalCameraId())
                                .build();
        } else{
            cameraInstance = instanceBuilder.useDummyOutput(settings.getUsesDummyOutput())
                    .desiredCameraId(settings.getDesiredCameraId())
                    .desiredPhysicalCameraId(settings.getDesiredPhysicalCameraId())
                    .build();
        }
    }

    /**
     * Thresholds start from model settings; an RnD config replaces each one only when its value is
     * non-zero. Quality timeout and margin default to 5 and 20 unless the config is RnD.
     */
    private void initializeManager(ManagerConfig mConfig, ModelSettingsManager modelSettingsManager){
        mRequireDetailedContent = mConfig.requireDetailedContent();
        mAddAngleData = mConfig.returnAngleInfo();
        mMatchers = mConfig.getMatchers();
        mExpectedCodeFormat = mConfig.getExpectedCodeFormat();
        defaultRes = modelSettingsManager.getMinCaptureRes();
        defaultMaxRes = modelSettingsManager.getMaxCaptureRes();
        defaultQrBlur = modelSettingsManager.getQrBlurThresh();
        defaultMarkerBlur = modelSettingsManager.getMarkerBlurThresh();
        int qualityTimeout = 5;
        int qualityLowerMargin = 20;
        if (mConfig instanceof ManagerConfigRnD){
            ManagerConfigRnD rndMConf = (ManagerConfigRnD) mConfig;
            isQa = rndMConf.isQa();
            cropType = rndMConf.getCropType();
            int qrBlurThresh = rndMConf.getQrBlurThreshold();
            int markerBlurThresh = rndMConf.getQrBlurThreshold();
            float minCaptureRes = rndMConf.getMinCaptureResolution();
            float maxCaptureRes = rndMConf.getMaxCaptureResolution();
            defaultQrBlur = qrBlurThresh == 0 ? defaultQrBlur : qrBlurThresh;
            defaultMarkerBlur = markerBlurThresh == 0 ? defaultMarkerBlur : markerBlurThresh;
            defaultRes = minCaptureRes == 0 ? defaultRes : minCaptureRes;
            defaultMaxRes = maxCaptureRes == 0 ? defaultMaxRes : maxCaptureRes;
            qualityTimeout = rndMConf.getQualityTimeout();
            qualityLowerMargin = rndMConf.getQualityLowerMargin();
        }
        // Both helpers are built last, once the threshold values are final.
        localProcessing = new LocalProcessing(defaultRes, defaultMaxRes, defaultQrBlur, defaultMarkerBlur, getCodeProcessor(mExpectedCodeFormat,mMatchers));
        captureManager = new CaptureQualityManager(defaultQrBlur, qualityTimeout, qualityLowerMargin);
    }

    /**
     * Null matchers select each processor's no-argument constructor; any other format throws
     * IllegalArgumentException, from the constructor or from resetAuthParams.
     */
    private TwoDCodeProcessor getCodeProcessor(ExpectedCodeFormat expectedCodeFormat, List<BaseMatcher> matchers){

        switch (expectedCodeFormat){
            case QR_CODE:{
                if(matchers == null) return new QrProcessor();
                return new QrProcessor(matchers);
            }
            case DATAMATRIX:{
                if (matchers == null) return new DMProcessor();
                return new DMProcessor(matchers);
            }
            case QR_AND_DATAMATRIX:{
                if(matchers == null) return new TwoDCodeProcessor();
                return new TwoDCodeProcessor(matchers);
            }
            default:{
                throw new IllegalArgumentException("The provided expected format: " + expectedCodeFormat + " is not supported");
            }
        }
    }

    /**
     * Wraps the result in FrameData and posts it as a Message, so the host callback runs from the
     * handler rather than on the worker thread.
     */
    private void reportData(CodeData2D result, ScanningContext ct, ProcessingStatus processingStatus, CaptureQualityManager.QualityProcessData eventResult) {

        FrameData outputData = new FrameData(ct, processingStatus, result,eventResult);
        Message msg = Message.obtain();
        msg.obj = outputData;
        processHandler.sendMessage(msg);
    }
    @Override
    public void manageCamResult(Message msg){
        mManagerCallback.onCameraResult(((FrameData)msg.obj));
    }

// metric
    private float getCodeProportionInPreview(Size outputSize, Size captureResoOutput, float codeSize) {
        // Width-to-height ratios of the preview and capture sizes.
        float firstRat = (float) outputSize.getWidth() / ((float) outputSize.getHeight());
        float secRat = (float) captureResoOutput.getWidth() / ((float) captureResoOutput.getHeight());

        // Applies only when the preview is narrower than the capture; a 1600x1200 preview with
        // 1920x1080 capture gives 1.778/1.333, about 1.33.
        float correctionFactor = firstRat < secRat ? secRat / firstRat : 1;

        // For example, a code size of 254 with correction 1 and a preview height of 1080 gives
        // 100/1080, about 0.093.
        float codeProportionPercent = (codeSize / 2.54f * correctionFactor) / outputSize.getHeight();
        return codeProportionPercent;
    }

    private float getCaptureResolutionLimitsRatio(){
        // Ratio of the model's maximum capture resolution to its minimum.
        return modelSettings.getMaxCaptureRes()/modelSettings.getMinCaptureRes();
    }
// client calling methods:

    public boolean checkCodePositioning(CodeData2D codeData){
        // True when the bounding-box centre lies strictly within width/6 of the image centre on
        // both axes; a width of 1920 gives a limit of 320 pixels.
        ROI positionAndSize = getPositionParams(codeData.getCorners());
        int centerX = positionAndSize.getX() + positionAndSize.getWidth()/2;
        int centerY = positionAndSize.getY() + positionAndSize.getHeight()/2;
        // the same width-based limit applies to both axes
        int positionLimit = mProcessingImWidth/6;
        if ((Math.abs(centerX - mProcessingImWidth/2) < positionLimit) && (Math.abs(centerY - mProcessingImHeight/2) < positionLimit)) {
            return true;
        }
        return false;
    }

    public void setScalingFactor(int desiredPercentage){

        // Heights above 1000 divide the factor by the integer height/1000; for example, 2160 gives
        // 2.
        int decimalFactor = 1;
        if(mProcessingImHeight > 1000){
            decimalFactor = mProcessingImHeight/1000;
        }
        synchronized (OBJ_LOCK) {
            if (desiredPercentage < 100) {
                // For a height of 1080 and zoom 2.0, the formula gives round(6*2)=12 at 100
                // percent and round(0.5*6*2)=6 at 50 percent; any percentage of 100 or more counts
                // as 100.
                double percentageOfTrueZoom = ((double) desiredPercentage) / 100;
                this.mScalingFactor = (int) Math.round(percentageOfTrueZoom * ((0.6 * (double) mProcessingImHeight) / 108) *
                        (double) mTrueZoomFactor / (double) decimalFactor);
            } else {
                this.mScalingFactor = (int) Math.round(((0.6 * (double) mProcessingImHeight) / 108) *
                        (double) mTrueZoomFactor / (double) decimalFactor);

            }
            // Clamped to at least 1 so that the buffer size never divides by zero; the buffer is
            // reallocated inside the same locked block.
            this.mScalingFactor = Math.max(1, this.mScalingFactor);
            this.mScaledGrayscaledImage = new byte[(mProcessingImWidth / mScalingFactor) * (mProcessingImHeight / mScalingFactor)];

        }
    }

    /**
     * Clears the pause and starts a new timing session, so the next auth frame skips capture
     * setup.
     */
    public void restartProcessing(){
        synchronized (OBJ_LOCK){
            processingPaused = false;
            lastFrameTime = System.currentTimeMillis();
            firstFrameAfterRestart = true;
            android.util.Log.d("camMan", "processing restarted");
        }

    }

    public void pauseProcessing(){
        synchronized (OBJ_LOCK){
            processingPaused = true;
            android.util.Log.d("camMan", "processing paused");

        }
    }


    /**
     * Recreates the pool when releaseCamera has already shut it down, before the camera starts
     * again.
     */
    public void startCamera(){
        if(executorService == null || executorService.isShutdown()){
            executorService =  java.util.concurrent.Executors.newFixedThreadPool(3);
        }
        this.cameraInstance.startCamera();
    }

    public void releaseCamera(){
        // Pausing first stops new frames from being admitted; the capture manager is also reset.
        this.pauseProcessing();
        captureManager.reset();
        try {
            // Taking and then returning the permit waits for a frame that is still being processed
            // to finish.
            mProcessingLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mProcessingLock.release();
        this.cameraInstance.releaseCamera();
        shutdownAndAwaitTermination(executorService);
    }

    /**
     * Waits up to 3 seconds for a normal shutdown and then up to 3 more after forcing it.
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

    public void setCameraTorchModeOnOff(boolean isTorchModeOn) {
        this.cameraInstance.setTorchOnOff(isTorchModeOn);
    }

    public void setAuthScanning(boolean mScanForAuth) {
        // Turning auth off also resets the capture manager, so quality tracking starts fresh when
        // auth is turned on again.
        synchronized (OBJ_LOCK){
            this.mScanForAuth = mScanForAuth;
            if(!mScanForAuth){
                captureManager.reset();
            }
        }
    }

    public void doAutoFocus(float x, float y, int touchTargetWidth, int touchTargetHeight) {
        this.cameraInstance.doAutoFocus(x,y, touchTargetWidth,touchTargetHeight);
    }

    public View getPreviewView(){
        return mTextureView;
    }

    /**
     * Without a call to scanEngineParams, default consumer parameters are used.
     */
    public static class Builder{

        private final Activity activity;
        private final ModelSettingsManager modelSettings;
        private final MelleTraCameraManager.ManagerCallback scanningHandler;
        private ScanEngineParameters scanEngineParams = new ConsumerParams.Builder().build();

        public Builder(Activity activity, ModelSettingsManager modelSettingsManager, MelleTraCameraManager.ManagerCallback scanningHandler){
            this.activity = activity;
            this.modelSettings = modelSettingsManager;
            this.scanningHandler = scanningHandler;
        }

        public Builder scanEngineParams(ScanEngineParameters scanEngineParams){
            this.scanEngineParams = scanEngineParams;
            return this;
        }

        public StCamera2Manager build(){
            return new StCamera2Manager(this);
        }
    }

    public void setAuthParams(CodeData serverData) {
        synchronized (OBJ_LOCK){
            // The server bias is added to the default QR threshold, and the sum is applied to the
            // QR and marker thresholds alike; for example, 100 plus -10 gives 90.
            int qrBlurThreshold = defaultQrBlur + serverData.getBlurThresholdBias();
            captureManager.setBlurThreshold(qrBlurThreshold);
            localProcessing.setQrBlurThreshold(qrBlurThreshold);
            localProcessing.setMarkersBlurThreshold(qrBlurThreshold);
            localProcessing.setServerProvidedParams(serverData);
        }

    }

    public void resetAuthParams() {
        synchronized (OBJ_LOCK){
            captureManager.setBlurThreshold(defaultQrBlur);
            // Replaces localProcessing with a new instance built from the defaults, dropping any
            // server-provided parameters.
            localProcessing = new LocalProcessing(defaultRes,defaultMaxRes, defaultQrBlur, defaultMarkerBlur, getCodeProcessor(mExpectedCodeFormat, mMatchers));
        }

    }
}
