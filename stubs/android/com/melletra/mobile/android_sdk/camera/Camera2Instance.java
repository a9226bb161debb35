// Stand-in: the vendor SDK's Camera2Instance (opens the device camera with Android's Camera2 API and delivers its
// frames, zoom, torch and focus). Here the camera sees a picture (PictureFrames, -Dcamera.image): started, it reports
// its parameters and sizes to its listener and then hands YUV_420_888 images (a Y plane with padded rows, and
// neutral chroma planes) to onImageAvailable, again and again until released. The zoom factor it reports is the one
// its builder asked for (desiredZoom; 4 when not asked), reached at once; torch, focus and zoom change nothing in
// the picture.
package com.melletra.mobile.android_sdk.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;
import android.util.Size;

import java.nio.ByteBuffer;

public class Camera2Instance {
    /** Bytes at the end of each row of the Y plane, as many devices pad them. */
    private static final int ROW_PADDING = 64;

    private final Camera2InstanceListener listener;
    private final float zoom;
    private final PictureFrames frames = new PictureFrames();
    /** The Y plane of the picture shown, built once a picture. */
    private byte[] shown;
    private ByteBuffer y;

    private Camera2Instance(Camera2InstanceListener listener, float zoom) {
        this.listener = listener;
        this.zoom = zoom;
    }

    public void startCamera() {
        int width = PictureFrames.SIZE.getWidth();
        int height = PictureFrames.SIZE.getHeight();
        int rowStride = width + ROW_PADDING;
        ByteBuffer chroma = ByteBuffer.allocateDirect(width * height / 2 - 1);
        while (chroma.hasRemaining()) {
            chroma.put((byte) 128);
        }
        frames.start(() -> {
            listener.onCameraParamsKnown(new float[0]);
            listener.onProcessingImageSizeReady(PictureFrames.SIZE, zoom);
            listener.onPreviewImageSizeReady(PictureFrames.SIZE, PictureFrames.SIZE, 1f);
        }, luminance -> {
            if (luminance != shown) {
                shown = luminance;
                y = ByteBuffer.allocateDirect(rowStride * (height - 1) + width);
                for (int row = 0; row < height; row++) {
                    y.position(row * rowStride);
                    y.put(luminance, row * width, width);
                }
            }
            listener.onImageAvailable(new Frame(width, height, new Frame.Plane(y, rowStride, 1),
                    new Frame.Plane(chroma, width, 2), new Frame.Plane(chroma, width, 2)), null);
        });
    }

    public void releaseCamera() {
        frames.stop();
    }

    public void setTorchOnOff(boolean on) {
    }

    public void doAutoFocus(float x, float y, int viewWidth, int viewHeight) {
    }

    /** The zoom is reached at once: the handler hears that it has finished. */
    public void doSmoothZoomIn(Handler zoomFinishedHandler) {
        zoomFinishedHandler.sendEmptyMessage(0);
    }

    public void setNoZoom() {
    }

    public interface Camera2InstanceListener {
        void onImageAvailable(Image image, CaptureResult result);

        void onProcessingImageSizeReady(Size processingImageSize, float zoomFactor);

        void onPreviewImageSizeReady(Size previewImageSize, Size captureSize, float scaleFactor);

        void onCameraParamsKnown(float[] cameraParams);
    }

    /** One camera frame as an ImageReader gives it. */
    private static class Frame extends Image {
        private final int width;
        private final int height;
        private final Image.Plane[] planes;
        private final long timestamp = System.nanoTime();

        Frame(int width, int height, Image.Plane... planes) {
            this.width = width;
            this.height = height;
            this.planes = planes;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Image.Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }

        static class Plane extends Image.Plane {
            private final ByteBuffer buffer;
            private final int rowStride;
            private final int pixelStride;

            Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
                this.buffer = buffer.duplicate();
                this.buffer.clear();
                this.rowStride = rowStride;
                this.pixelStride = pixelStride;
            }

            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        }
    }

    public static class Builder {
        private final Camera2InstanceListener listener;
        private float desiredZoom = PictureFrames.ZOOM;

        public Builder(Activity activity, Camera2InstanceListener listener, AutoFitTextureView textureView) {
            this.listener = listener;
        }

        public Builder startZoomedOut(boolean startZoomedOut) {
            return this;
        }

        public Builder startWithTorchOn(boolean startWithTorchOn) {
            return this;
        }

        public Builder desiredZoom(float desiredZoom) {
            this.desiredZoom = desiredZoom;
            return this;
        }

        public Builder useDummyOutput(boolean useDummyOutput) {
            return this;
        }

        public Builder desiredCameraId(String cameraId) {
            return this;
        }

        public Builder desiredPhysicalCameraId(String physicalCameraId) {
            return this;
        }

        public Camera2Instance build() {
            return new Camera2Instance(listener, desiredZoom);
        }
    }
}
