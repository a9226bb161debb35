package com.melletra.mobile.android_sdk.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Message;
import android.util.Size;
import android.view.View;

import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.core.MultiFormatCodeProcessor;
import com.melletra.mobile.android_sdk.core.auth.QrProcessor;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.CameraApiVersion;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.util.BaseMatcher;
import com.melletra.mobile.android_sdk.util.JniInterfacer;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;
import com.melletra.mobile.android_sdk.util.STMatcher;
import com.melletra.mobile.android_sdk.util.SystemUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class that manages the camera in reader mode.
 */
public class ReadOnlyCameraManager implements CameraManager {

    private final CameraApiVersion mCameraVersion;
    private final ManagerCallback mManagerCallback;
    /**
     * The lock is static, so every instance shares it. It guards isProcessingFrame and
     * processingPaused, which are read from camera callbacks and written from worker threads.
     */
    private static final  Object OBJ_LOCK = new Object();
    private final List<BaseMatcher> mMatchers;
    private final boolean mTryHarder;
    /**
     * Held while decoding a frame and while swapping processors, so setFormats never changes
     * qrOnly or a processor in the middle of a read.
     */
    private final Object FORMAT_LOCK = new Object();

    private CameraInstance cameraInstance;

    private Camera2Instance camera2Instance;

    private boolean processingPaused = false;
    /**
     * At most one frame is decoded at a time, because all frames share the single mGrayscaledImage
     * buffer.
     */
    private boolean isProcessingFrame  =false;
    private boolean qrOnly;
    /**
     * Allocated on the first size callback only, then reused for every frame.
     */
    private byte[] mGrayscaledImage;
    private int mProcessingImWidth;
    private int mProcessingImHeight;
    private final ProcessHandler<ReadOnlyCameraManager> processHandler = new ProcessHandler<>(this);

    private AutoFitSurfaceView previewSurface;
    private AutoFitTextureView mTextureView;

    private final JniInterfacer jniInterfacer = new JniInterfacer();

    private QrProcessor processor;
    private MultiFormatCodeProcessor multiFormatCodeProcessor;

    /**
     * Constructor - creates all needed objects for camera management acording to parameters passed
     *
     * @param builder - builder containing parameters needed to creatin cammera
     */
    private ReadOnlyCameraManager(Builder builder) {
        Activity activity = builder.activity;
        mManagerCallback = builder.managerCallback;
        // When model settings enforce no API, mCameraVersion comes from the builder, which build()
        // has already resolved from NONE by auto-detection.
        mMatchers = builder.matcherList;
        //camera version enforced in model settings takes precedence
        if(builder.modelSettings.getEnforcedCameraApi() != CameraApiVersion.NONE)
            mCameraVersion = builder.modelSettings.getEnforcedCameraApi() ;
            //otherwise use the version from the builder
        else
            mCameraVersion= builder.requiredCameraApi;
        boolean consistentZoom = builder.modelSettings.isZoomConsistent();
        mTryHarder = builder.tryHarder;

        //check if can use optimized qr module
        if (builder.formatList.size() == 1 && builder.formatList.contains(BarcodeFormatST.QR_CODE)) {
            processor  = new QrProcessor(mMatchers);
            qrOnly= true;
        } else {
            multiFormatCodeProcessor = new MultiFormatCodeProcessor(builder.formatList, mMatchers, mTryHarder);
            qrOnly = false;
        }

        // Every value other than CAMERA_V1, including NONE, takes the Camera2 path.
        if (mCameraVersion == CameraApiVersion.CAMERA_V1) {
            previewSurface = new AutoFitSurfaceView(activity);
        cameraInstance = new CameraInstance(activity, consistentZoom, SystemUtils.getDefaultDisplaySize(activity),
                    previewSurface, previewCallback, cam1Listener);
        } else {
            mTextureView = new AutoFitTextureView(activity);
            camera2Instance = new Camera2Instance
                    .Builder(activity, cam2Listener, mTextureView)
                    .useDummyOutput(builder.modelSettings.getUsesDummyOutput())
                    .build();
        }
    }

    /**
     * Tries to read frame, reports result if found.
     */
    private void readFrameAndReport() {
        // Runs on a worker thread. Any state other than UNREADABLE pauses processing before the
        // result is reported, so no further frames are decoded until restartProcessing.
        BarcodeData result;
        synchronized (FORMAT_LOCK) {
            if (qrOnly)
                result = processor.getContent(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight, false);
            else
                result = multiFormatCodeProcessor.getData(mGrayscaledImage, mProcessingImWidth, mProcessingImHeight);

        }
        if (result.getState() != CodeState.UNREADABLE) {
            pauseProcessing();
            reportData(result, ProcessingStatus.COMPLETED);
        } else
            reportData(result, ProcessingStatus.IN_PROGRESS);
    }

    /**
     * Method that closes image and resets isProcessingFrame flag, so new frames can be processed
     * @param image , to be closed. If null, will only reset the flag
     */
    private void closeImageAndAllowNewFrame(Image image) {
        if (image != null)
            image.close();
        synchronized (OBJ_LOCK) {
            isProcessingFrame = false;
        }
    }

    /**
     * Gets Y array from image passed in.
     *
     * @param image input image object
     * @return array containing only y part of the supplied image
     */
    private byte[] getByteArray(Image image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[mProcessingImWidth* mProcessingImHeight];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Extracts grayscale image from YUV data.
     *
     * @param yuv - input buffer YUV
     * @param grayscaleImage - output buffer with placed grayscale image
     * @param width - image width
     * @param height  - image height
     */
    private void getYFromYUV(byte[] grayscaleImage, byte[] yuv, int width, int height) {
        // The luma plane comes first in the YUV buffer, so its first width*height bytes form the
        // grayscale image. For 1280x720 that is 921600 bytes.
        System.arraycopy(yuv,0,grayscaleImage ,0,width*height);
    }

    private void reportData(BarcodeData result, ProcessingStatus status) {
        // what carries the status ordinal, and manageCamResult maps it back with
        // ProcessingStatus.valueOf. obj stays null when there is no result.
        Message msg = Message.obtain();
        if (result != null)
            msg.obj = result;
        msg.what = status.ordinal();
        processHandler.sendMessage(msg);
    }


    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // A skipped frame's buffer goes straight back to the camera. A buffer that is not
            // returned leaves Camera1 with fewer callback buffers, and frames are dropped once
            // none are left.
            if (isProcessingFrame || cameraInstance.isCameraStopped() || processingPaused) {
                camera.addCallbackBuffer(data);
            } else {
                synchronized (OBJ_LOCK) {
                    isProcessingFrame = true;
                }
                // Decoding runs off the preview callback. The worker owns data until setCallback
                // hands it back.
                new Thread() {
                    public void run() {
                        getYFromYUV(mGrayscaledImage, data, mProcessingImWidth, mProcessingImHeight);
                        readFrameAndReport();
                        //send buffer back to camera and allow new frame to be processed
                        setCallback(data, camera);
                    }
                }.start();
            }
        }

        // The buffer is returned and the flag cleared under one lock, so the next frame cannot
        // start before its buffer is queued again.
        private void setCallback(byte[] data, Camera camera) {
            synchronized (OBJ_LOCK) {
                camera.addCallbackBuffer(data);
                isProcessingFrame = false;
            }
        }
    };

    private CameraInstance.CameraInstanceListener cam1Listener = new CameraInstance.CameraInstanceListener() {

        @Override
        public void onProcessingImageSizeReady(Size size, float aspectRatio, int deviceRotation) {
            // Camera1 overwrites the size on every callback, but the buffer is only allocated the
            // first time.
            mProcessingImWidth = size.getWidth();
            mProcessingImHeight = size.getHeight();
            if ( mGrayscaledImage == null)
                mGrayscaledImage = new byte[mProcessingImWidth * mProcessingImHeight];
            restartProcessing();
        }
    };


    private Camera2Instance.Camera2InstanceListener cam2Listener = new Camera2Instance.Camera2InstanceListener() {

        @Override
        public void onPreviewImageSizeReady(Size previewSize, Size displaySize, float aspectRatio) {
            //do nothing, no preview in reader mode
        }

        @Override
        public void onProcessingImageSizeReady(Size size, float aspectRatio) {
            // Camera2 keeps the first reported size; later callbacks do not change it.
            if(mProcessingImHeight == 0) {
                mProcessingImHeight = size.getHeight();
                mProcessingImWidth = size.getWidth();
            }
            if ( mGrayscaledImage == null)
                mGrayscaledImage = new byte[mProcessingImWidth * mProcessingImHeight];
            restartProcessing();
        }

        @Override
        public void onCameraParamsKnown(float [] params){
            //do nothing
        }

        @Override
        public void onImageAvailable(final Image image, CaptureResult result) {

            boolean canBeProcessed;

            //minimal synchronized content
            synchronized (OBJ_LOCK) {
                canBeProcessed = !isProcessingFrame && !processingPaused;
                if (canBeProcessed)
                    isProcessingFrame = true;
            }

            //ignore if currently processing (watch out for processing pause)
            if (canBeProcessed) {

                // The worker closes the image after decoding. Every Image must be closed, or the
                // ImageReader runs out of images.
                new Thread(() -> {

                    // The row stride is passed because plane rows can be padded beyond the image
                    // width.
                    jniInterfacer.getYArray(image.getPlanes()[0].getBuffer(), mProcessingImWidth , mProcessingImHeight, image.getPlanes()[0].getRowStride(), mGrayscaledImage);

                    readFrameAndReport();
                    //close image, allow new frame to be processed
                    closeImageAndAllowNewFrame(image);

                }).start();
            } else  //close the image when still processing
                image.close();
        }
    };

    public void restartProcessing() {
        synchronized (OBJ_LOCK) {
            processingPaused = false;
        }
    }

    public void pauseProcessing() {
        synchronized (OBJ_LOCK) {
            processingPaused = true;
        }
    }

    public View getPreviewView() {
        return mCameraVersion == CameraApiVersion.CAMERA_V1 ? previewSurface : mTextureView;
    }

    public void startCamera() {
        // Clears any pause left by a previous result or release, so frames are decoded once the
        // camera starts.
        restartProcessing();
        if (mCameraVersion == CameraApiVersion.CAMERA_V1)
            cameraInstance.startCamera();
        else
            camera2Instance.startCamera();
    }

    public void releaseCamera() {
        // Pausing first stops new frames from starting a decode while the camera is being
        // released.
        pauseProcessing();
        if (mCameraVersion == CameraApiVersion.CAMERA_V1)
            cameraInstance.releaseCamera();
        else
            camera2Instance.releaseCamera();
    }

    public void setCameraTorchModeOnOff(boolean turnedOn) {
        if (mCameraVersion == CameraApiVersion.CAMERA_V1)
            cameraInstance.setTorchOnOff(turnedOn);
        else
            camera2Instance.setTorchOnOff(turnedOn);
    }

    public void doAutoFocus(float x, float y, int displayViewWidth, int displayViewHeight) {
        if (mCameraVersion == CameraApiVersion.CAMERA_V1)
            cameraInstance.doAutoFocus(x, y, displayViewWidth, displayViewHeight);
        else
            camera2Instance.doAutoFocus(x, y, displayViewWidth, displayViewHeight);
    }

    /**
     * Applies the same QR-only rule as the constructor. An existing QrProcessor is reused, while
     * the multi-format processor is rebuilt on every call. This also creates one when the
     * constructor built only the QR processor.
     */
    public void setFormats(ArrayList<BarcodeFormatST> formats) {
        synchronized(FORMAT_LOCK) {
            if (formats.size() == 1 && formats.contains(BarcodeFormatST.QR_CODE)) {
                if (processor == null)
                    processor = new QrProcessor(mMatchers);
                qrOnly = true;
            } else {
                multiFormatCodeProcessor = new MultiFormatCodeProcessor(formats, mMatchers, mTryHarder);
                qrOnly = false;
            }
        }
    }

    @Override
    public void manageCamResult(Message msg) {
        // The data argument is null when the message was sent without a result.
        mManagerCallback.onCameraResult(ProcessingStatus.valueOf(msg.what), (BarcodeData)msg.obj);
    }

    public interface ManagerCallback {
        void onCameraResult(ProcessingStatus status, BarcodeData data);
    }


    public static class Builder {

        private final Activity activity;
        private final ModelSettingsManager modelSettings;
        private final ManagerCallback managerCallback;
        private ArrayList<BarcodeFormatST> formatList;
        private CameraApiVersion requiredCameraApi = CameraApiVersion.NONE;
        /**
         * Slower, more resilient recognition is on unless disabled.
         */
        private boolean tryHarder = true;
        private List<BaseMatcher> matcherList;

        public Builder(Activity activity, ModelSettingsManager modelSettings, ManagerCallback managerCallback) {
            this.activity = activity;
            this.modelSettings = modelSettings;
            this.managerCallback = managerCallback;
        }

        /**
         * Sets the formats of barcodes that should be tried to read on each frame.
         *
         * @param formats - list of formats to look for
         * @return this builder
         */
        public Builder formatList(ArrayList<BarcodeFormatST> formats) {
            formatList = formats;
            return this;
        }

        /**
         * Enables slower but more resilient recognition if True
         *
         * @param tryHarder - provides slower but more resillient recognition
         * @return this builder
         */
        public Builder tryHarder(boolean tryHarder) {
            this.tryHarder = tryHarder;
            return this;
        }

        /**
         * Imposes the camera API to be used instead of the one chosen automatically by getPreferredCameraApi,
         * unless the model settings enforce one.
         * @param apiVersion camera API to be used
         * @return this builder
         */
        public Builder imposeCameraApi(CameraApiVersion apiVersion) {
            requiredCameraApi = apiVersion;
            return this;
        }


        /**
         * Sets the barcode matchers used to classify barcodes
         *
         * @param matchers - list of BarcodeMatcher to classify barcodes
         * @return this builder
         */
        public Builder matchers(List<BaseMatcher> matchers) {
            matcherList = matchers;
            return this;
        }

        /**
         * A NONE API is resolved by auto-detection here, before the constructor applies any
         * model-settings override.
         */
        public ReadOnlyCameraManager build() throws CameraAccessException {

            requiredCameraApi = requiredCameraApi == CameraApiVersion.NONE ? MelleTraCameraManager.getPreferredCameraApi(activity) : requiredCameraApi;

            // With no list given, all default formats are read, so the QR-only processor is not
            // used.
            if (formatList == null) {
                formatList = new ArrayList<>();
                //default formats
                formatList.add(BarcodeFormatST.UPC_A);
                formatList.add(BarcodeFormatST.UPC_E);
                formatList.add(BarcodeFormatST.EAN_8);
                formatList.add(BarcodeFormatST.EAN_13);
                formatList.add(BarcodeFormatST.CODE_39);
                formatList.add(BarcodeFormatST.CODE_93);
                formatList.add(BarcodeFormatST.CODE_128);
                formatList.add(BarcodeFormatST.ITF);
                formatList.add(BarcodeFormatST.RSS_14);
                formatList.add(BarcodeFormatST.RSS_EXPANDED);
                formatList.add(BarcodeFormatST.QR_CODE);
            }

            // With no matchers given, a single STMatcher is used.
            if (matcherList == null)
                matcherList = Collections.singletonList(new STMatcher());

            return new ReadOnlyCameraManager(this);
        }

    }
}
