/*
 * Builds one of two camera managers for authentication scanning, a MelleTraCameraManager for
 * WITH_ZOOM or a StCamera2Manager for WITHOUT_ZOOM, and forwards their results to a
 * ManagerCallback. checkModelSettingsInstance waits for the repository's model settings manager,
 * then runs initCamera. initCamera prepares scan parameters, picks a result callback from the
 * encoded-parameter string and builds the manager for camType, clearing the other manager field.
 * Every control method dispatches on the camType field to the matching manager. All of them except
 * getPreviewView do nothing while both manager fields are null.
 */
package com.renvorio.android.enterprise.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.view.View;

import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.PrefixUtil;
import com.renvorio.android.enterprise.util.TextUtil;
import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.camera.config.RnDParams;
import com.melletra.mobile.android_sdk.camera.no_zoom.StCamera2Manager;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.sgv.ConfigReader;
import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.def.CodeData;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.util.STMatcher;

import java.util.Collections;

public class CameraUtility {


    /**
     * Cast to Activity when a manager is built, so it must be an Activity; also used to show
     * dialogs.
     */
    Context context;
    CommonDataRepo repo;


    /**
     * Set by the constructor and replaced by initCamera; every dispatching method switches on this
     * field, so it must match the manager that was built.
     */
    CamType camType;
    /**
     * Compared ignoring case with the encoded-parameter string; on a match, frames are forwarded
     * without attaching work-order parameters.
     */
    public final static String NoNeedEncodedParameters = "no_need";
    /**
     * Manager for WITH_ZOOM; set to null when initCamera builds the WITHOUT_ZOOM manager.
     */
    MelleTraCameraManager steCamera;
    /**
     * Manager for WITHOUT_ZOOM; set to null when initCamera builds the WITH_ZOOM manager.
     */
    StCamera2Manager opticCamera;


    public CameraUtility(Context context, CamType camType) {
        this.camType = camType;
        this.context = context;
        this.repo = new CommonDataRepo(context);


    }


    /**
     * On repository failure only a log line is written and callback is never called; every other
     * argument is passed to initCamera unchanged.
     */
    public void checkModelSettingsInstance(final CamType camType, ManagerCallback callback, CropType cropTypeOptional, boolean isQa, boolean startZoomedOut, boolean isPhoneSupported, int blurThresholdAdjustment, String encodedParamsString) {
        try {
            repo.checkModelSettingsManager(new CommonDataRepo.ModelSettingsManagerCallback() {
                @Override
                public void onSuccess() {
                    initCamera(camType, callback, cropTypeOptional, isQa, startZoomedOut, isPhoneSupported, blurThresholdAdjustment, encodedParamsString);
                }

                @Override
                public void onFail() {
                    Logger.d("error when init model settings instance");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The scan parameter builder and the result callback are prepared before the manager, because
     * the manager builder takes both. onModelSettingsInstanceDone is called only if no exception
     * reaches the outer catch; otherwise an error dialog is shown and the method returns.
     */
    public void initCamera(final CamType camType, final ManagerCallback callback, CropType cropTypeOptional, boolean isQa, boolean startZoomedOut, boolean isPhoneSupported, final int blurThresholdAdjustment, String encodedParamsString) {
        Logger.d("in initCamera: " + "encodedParamsString::" + encodedParamsString + " camType::" + camType.name() + " isQA:" + isQa);
        this.camType = camType;
        RnDParams.Builder builder = new RnDParams.Builder()
                .cropType(cropTypeOptional)
                .isQa(isQa)
                .startWithTorchOn(isPhoneSupported);
        // QA mode adds a quality lower margin of 2 and a quality timeout of 10 on top of the isQa
        // flag.
        if (isQa) {
            builder = builder
                    .qualityLowerMargin(2)
                    .qualityTimeout(10);
        }
        // Default matcher list, used by WITHOUT_ZOOM; WITH_ZOOM replaces it with a single
        // STMatcher below.
        builder.matchers(new PrefixUtil().getMatcherList());

        try {
            MelleTraCameraManager.ManagerCallback steCallback = null;
            /**  encoded_params begin */
            if (NoNeedEncodedParameters.equalsIgnoreCase(encodedParamsString)) {
                // Plain forwarding: frames and configuration values go straight to the caller.
                steCallback = new MelleTraCameraManager.ManagerCallback() {
                    @Override
                    public void onCameraResult(final FrameData frameData) {
                        callback.onCameraResult(frameData);
                    }

                    @Override
                    public void onConfigurationDone(float previewCodeProportion, float maxPossibleZoomFactor, float captureResolutionLimitsRatio) {
                        Logger.d("onConfigurationDone");
                        callback.onConfigurationDone(previewCodeProportion, maxPossibleZoomFactor, captureResolutionLimitsRatio);
                    }

                };
            } else {
                Logger.d("encodedParamsString: " + encodedParamsString);

                // An empty string only shows a dialog; no result callback is created in this case.
                if (TextUtil.isEmpty(encodedParamsString)) {
                    PopDialog.showDialog(context, "DEBUG: error", "need encodedParamsString\n Please check your workorder.", "ok", (dialog, id) -> {
                        dialog.dismiss();
                    });
                } else {
                    try {

                        // Decoded once here. The resulting EncodedParams is captured by the
                        // callback below and reused for every unparametrized code. A decoding
                        // failure shows the exception message in a dialog and creates no callback.
                        final EncodedParams encodedParams = ConfigReader.getEncodedParams(ConfigReader.decodeParamString(encodedParamsString));

                        steCallback = new MelleTraCameraManager.ManagerCallback() {
                            @Override
                            public void onCameraResult(final FrameData frameData) {

                                // a code without parameters gets the encoded parameters of the work order
                                if (frameData != null && frameData.getRelevantCodeData() != null && frameData.getRelevantCodeData().getState() == CodeState.NOT_PARAMETRIZED) {
                                    // The new CodeData takes the current code's message, the
                                    // decoded parameters and the blur adjustment. It is pushed to
                                    // whichever manager exists before the frame is forwarded, so
                                    // the caller receives the frame after the parameters are set.
                                    CodeData codeData = new CodeData(frameData.getCurrentCodeData().getMessage(), encodedParams, false, true, blurThresholdAdjustment);
                                    if (opticCamera != null)
                                        opticCamera.setAuthParams(codeData);
                                    if (steCamera != null)
                                        steCamera.setAuthParams(codeData);
                                }
                                callback.onCameraResult(frameData);
                            }

                            @Override
                            public void onConfigurationDone(float previewCodeProportion, float maxPossibleZoomFactor, float captureResolutionLimitsRatio) {
                                Logger.d("onConfigurationDone");
                                callback.onConfigurationDone(previewCodeProportion, maxPossibleZoomFactor, captureResolutionLimitsRatio);
                            }
                        };

                    } catch (Exception e) {
                        e.printStackTrace();
                        PopDialog.showDialog(context, "error", e.getMessage());
                    }

                }
            }
            /** encoded_params end */

            switch (camType) {
                case WITH_ZOOM:
                    try {
                        Logger.d("===== " + camType.WITH_ZOOM);
                        // Only WITH_ZOOM uses startZoomedOut, and it narrows matching to a single
                        // STMatcher.
                        builder.startZoomedOut(startZoomedOut).matchers(Collections.singletonList(new STMatcher()));

                        steCamera = new MelleTraCameraManager.Builder((Activity) context, repo.getModelSettingsManagerInstance(), steCallback)
                                .scanEngineParams(builder.build())
                                .build();
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                    // Auth scanning is enabled in both branches, and the manager starts with
                    // CodeData holding no message and no parameters, only the blur adjustment.
                    // Real parameters arrive later through the NOT_PARAMETRIZED handling above.
                    steCamera.setAuthScanning(true);
                    steCamera.setAuthParams(new CodeData(null, null, false, false, blurThresholdAdjustment));

                    // Clearing the other field keeps the null checks in the control methods
                    // consistent with camType.
                    opticCamera = null;
                    break;
                case WITHOUT_ZOOM:
                    Logger.d("=====  " + camType.WITHOUT_ZOOM);
                    // Caps capture resolution at 40000, only for the WITHOUT_ZOOM manager.
                    builder.maxCaptureResolution(40000);
                    opticCamera = new StCamera2Manager.Builder((Activity) context, repo.getModelSettingsManagerInstance(), steCallback)
                            .scanEngineParams(builder.build())
                            .build();
                    opticCamera.setAuthScanning(true);
                    opticCamera.setAuthParams(new CodeData(null, null, false, false, blurThresholdAdjustment));
                    steCamera = null;
                    break;
            }

        } catch (Exception e) {
            // Any exception from the block ends here, including a failed cast of context to
            // Activity, so onModelSettingsInstanceDone is skipped.
            e.printStackTrace();
            PopDialog.showDialog(context, "error", e.getMessage());
            return;
        }

        callback.onModelSettingsInstanceDone();

    }


    /**
     * onModelSettingsInstanceDone comes once a manager is built; frames and configuration values
     * follow from that manager's callback.
     */
    public interface ManagerCallback {
        void onModelSettingsInstanceDone();

        void onCameraResult(FrameData data);

        void onConfigurationDone(float previewCodeProportion, float maxPossibleZoomFactor, float captureResolutionLimitsRatio);
    }


    /**
     * Unlike the other control methods it does not check the managers for null, so it must be
     * called after initCamera has built the manager for camType.
     */
    public View getPreviewView() {
        switch (camType) {
            case WITH_ZOOM:
                return steCamera.getPreviewView();
            case WITHOUT_ZOOM:
                return opticCamera.getPreviewView();
            default:
                return null;
        }
    }

    public void releaseCamera() {

        // Both fields null means no manager has been built yet, and there is nothing to release.
        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    if (steCamera != null) {
                        steCamera.releaseCamera();
                    }
                    break;
                case WITHOUT_ZOOM:
                    if (opticCamera != null) {
                        opticCamera.releaseCamera();
                    }
                    break;
            }
        }
    }

    public void doAutoFocus(float x, float y, int width, int height) {
        // The guard only checks that some manager exists; the switch then calls the one that
        // matches camType.
        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    steCamera.doAutoFocus(x, y, width, height);
                    break;
                case WITHOUT_ZOOM:
                    opticCamera.doAutoFocus(x, y, width, height);
                    break;
            }
        }
    }

    public void toggleCameraTorch(Boolean on) {

        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    // The Boolean is passed to the manager unchanged.
                    steCamera.setCameraTorchModeOnOff(on);
                    break;
                case WITHOUT_ZOOM:
                    opticCamera.setCameraTorchModeOnOff(on);
                    break;
            }
        }
    }

    public void startCamera() {
        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    steCamera.startCamera();
                    break;
                case WITHOUT_ZOOM:
                    opticCamera.startCamera();
                    break;
            }
        }
    }


    /**
     * Only the WITH_ZOOM manager has a zoom to reset; WITHOUT_ZOOM does nothing.
     */
    public void resetZoom() {

        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    steCamera.resetZoom();
                    break;
                case WITHOUT_ZOOM:
                    break;
            }
        }
    }

    /**
     * No resetFlow follows here, unlike the restart in AuthCameraUtility.
     */
    public void restartProcessing() {
        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    steCamera.restartProcessing();
                    break;
                case WITHOUT_ZOOM:
                    opticCamera.restartProcessing();
                    break;
            }
        }
    }

    public void pauseProcessing() {
        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    steCamera.pauseProcessing();
                    break;
                case WITHOUT_ZOOM:
                    opticCamera.pauseProcessing();
                    break;
            }
        }
    }

    /**
     * The result is cast unchecked to whatever T the caller expects. For example, assigning it to
     * StCamera2Manager while camType is WITH_ZOOM fails with ClassCastException at the call site.
     * Returns null before any manager exists.
     */
    public <T> T getCamera() {
        if (opticCamera != null || steCamera != null) {
            switch (camType) {
                case WITH_ZOOM:
                    return (T) steCamera;
                case WITHOUT_ZOOM:
                    return (T) opticCamera;
            }
        }
        return null;
    }

    /**
     * Selects the manager type in initCamera and the branch taken by every control method.
     */
    public enum CamType {
        WITH_ZOOM,
        WITHOUT_ZOOM
    }

}
