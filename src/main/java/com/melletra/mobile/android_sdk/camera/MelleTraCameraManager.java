/*
 * Chooses which Android camera API a scanner uses and builds the matching camera manager. The
 * Builder holds the activity, model settings and callback, plus optional scan-engine parameters.
 * build() resolves the API in priority order: the model settings first, then an RnDParams
 * requirement, then a probe of the device cameras through getPreferredCameraApi. CAMERA_V1 yields
 * StCameraManager and CAMERA_V2 yields StCamera2Manager. ManagerCallback declares the two events a
 * manager reports: configuration done and a frame result.
 */
package com.melletra.mobile.android_sdk.camera;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.config.ConsumerParams;
import com.melletra.mobile.android_sdk.camera.config.RnDParams;
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.def.CameraApiVersion;
import com.melletra.mobile.android_sdk.def.CodeData;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

public abstract class MelleTraCameraManager {

    /**
     * Without a camera service this falls back to CAMERA_V1. Otherwise the first camera in list
     * order that is not front-facing decides: a LEGACY hardware level gives CAMERA_V1 and any
     * other level gives CAMERA_V2. If the list is empty or every camera faces front, the result
     * stays NONE.
     */
    public static CameraApiVersion getPreferredCameraApi(Activity activity) throws CameraAccessException {
        android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager) activity.getSystemService(android.content.Context.CAMERA_SERVICE);
        CameraApiVersion result = CameraApiVersion.NONE;
        if (manager == null) {
            result = CameraApiVersion.CAMERA_V1;
        } else {
            String[] cameraIds = manager.getCameraIdList();
            for (String cameraId: cameraIds) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Back and external lenses both pass this test, so either one can decide the API.
                if (facing != CameraCharacteristics.LENS_FACING_FRONT) {
                    Integer support = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    //first camera not facing front decides
                    if (support == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        result = CameraApiVersion.CAMERA_V1;
                    } else {
                        result =  CameraApiVersion.CAMERA_V2;
                    }
                    break;
                }
            }
        }
        return result;
    }

    public static class Builder {

        protected final Activity activity;
        protected final ModelSettingsManager modelSettings;
        protected final ManagerCallback managerCallback;


        /**
         * Defaults to consumer parameters built with no options, so build() works even if
         * scanEngineParams() is never called.
         */
        protected ScanEngineParameters scanEngineParams = new ConsumerParams.Builder().build();

        public Builder(Activity activity, ModelSettingsManager modelSettings, ManagerCallback managerCallback) {
            this.activity = activity;
            this.modelSettings = modelSettings;
            this.managerCallback = managerCallback;
        }

        public Builder scanEngineParams(ScanEngineParameters scanEngineParams) {
            this.scanEngineParams = scanEngineParams;
            return this;
        }

        public MelleTraCameraManager build() throws CameraAccessException {

            //priority one is API enforced in model settings
            CameraApiVersion apiVersionToBeUsed = modelSettings.getEnforcedCameraApi();
            //second priority is API set in params
            if (apiVersionToBeUsed == CameraApiVersion.NONE) {
                apiVersionToBeUsed = CameraApiVersion.NONE;
                // Only RnDParams carry a required API; any other parameter type leaves NONE, so
                // the choice falls through to the device probe.
                if (scanEngineParams instanceof RnDParams)
                    apiVersionToBeUsed = ((RnDParams) scanEngineParams).getRequiredCameraApi();
                //last priority is automatic selection
                if (apiVersionToBeUsed == CameraApiVersion.NONE) {
                    // A CameraAccessException thrown by the probe propagates out of build().
                    apiVersionToBeUsed = MelleTraCameraManager.getPreferredCameraApi(activity);
                }
            }
            //select camera manager according to api chosen to be used
            switch (apiVersionToBeUsed) {

                case CAMERA_V1:
                    return new StCameraManager(this);
                case CAMERA_V2:
                    return new StCamera2Manager(this);
                // Reached when every source resolves to NONE, for example on a device whose
                // cameras all face front with no enforced or required API, so callers must handle
                // a null manager.
                default:
                    return null;
            }
        }

    }


    public abstract void startCamera();
    public abstract void releaseCamera();
    public abstract void restartProcessing();
    public abstract void pauseProcessing();
    /**
     * The caller picks T; a mismatched choice fails with a ClassCastException at the call site,
     * not inside the implementation.
     */
    public abstract <T extends View> T getPreviewView() ;
    public abstract void setCameraTorchModeOnOff(boolean state);
    public abstract boolean isZoomedOut();
    public abstract void resetZoom();
    public abstract void doZoomIn(Handler mainHandler);
    public abstract void setAuthParams(CodeData codeData);
    public abstract void doAutoFocus(float x, float y, int width, int height);
    public abstract void setScalingFactor(int scalingFactor);
    public abstract boolean checkCodePositioning(CodeData2D barcode);
    public abstract void setAuthScanning(boolean shouldScan);
    public abstract void resetAuthParams();

    public interface ManagerCallback {
        void onConfigurationDone(float zoomFactorSupported, float cameraRotation, float previewSurfaceTop);
        void onCameraResult(FrameData data);
    }
}
