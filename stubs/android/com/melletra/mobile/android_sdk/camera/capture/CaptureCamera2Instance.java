// Stand-in: the vendor SDK's CaptureCamera2Instance (the camera2 instance of CaptureCamera2Manager, which also takes
// still pictures). Like the Camera2Instance stand-in, whose picture frames it delivers: the camera sees a picture
// (-Dcamera.image), reports its sizes and hands YUV_420_888 images to its listener until released. Torch, focus and
// taking a picture are accepted and change nothing: the picture's frames keep coming.
package com.melletra.mobile.android_sdk.camera.capture;

import android.app.Activity;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.util.Size;

import com.melletra.mobile.android_sdk.camera.AutoFitTextureView;
import com.melletra.mobile.android_sdk.camera.Camera2Instance;

public class CaptureCamera2Instance implements Camera2InstanceInterface {
    private final Camera2Instance camera;

    private CaptureCamera2Instance(Camera2Instance camera) {
        this.camera = camera;
    }

    @Override
    public void startCamera() {
        camera.startCamera();
    }

    @Override
    public void releaseCamera() {
        camera.releaseCamera();
    }

    @Override
    public void setTorchOnOff(boolean torchOn) {
    }

    @Override
    public void doAutoFocus(float x, float y, int textureHeight, int textureWidth) {
    }

    @Override
    public void takePicture() {
    }

    public static class Builder {
        private final Camera2Instance.Builder builder;

        public Builder(Activity activity, Camera2InstanceListener listener, AutoFitTextureView textureView) {
            builder = new Camera2Instance.Builder(activity, new Camera2Instance.Camera2InstanceListener() {
                @Override
                public void onImageAvailable(Image image, CaptureResult result) {
                    listener.onImageAvailable(image, result);
                }

                @Override
                public void onProcessingImageSizeReady(Size size, float zoom) {
                    listener.onProcessingImageSizeReady(size, zoom);
                }

                @Override
                public void onPreviewImageSizeReady(Size previewSize, Size captureSize, float realZoom) {
                    listener.onPreviewImageSizeReady(previewSize, captureSize, realZoom);
                }

                @Override
                public void onCameraParamsKnown(float[] cameraParams) {
                    listener.onCameraParamsKnown(cameraParams);
                }
            }, textureView);
        }

        public Builder startWithTorchOn(boolean startWithTorchOn) {
            return this;
        }

        public Builder desiredZoom(float desiredZoom) {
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

        public CaptureCamera2Instance build() {
            return new CaptureCamera2Instance(builder.build());
        }
    }
}
