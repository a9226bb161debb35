/*
 * Drives one NoZoomFlowController for authentication scanning and passes its events to an
 * AuthManagerCallback. checkModelSettingsInstance waits for the repository to confirm the model
 * settings manager, then runs initCamera, which builds the controller around a flow callback kept
 * in a field. When the controller asks for code parameters, processOnParamsNeeded fetches them
 * over HTTP, loads them into the controller and restarts the flow. Codes in a special state are
 * wrapped into a synthetic FrameData and delivered through the same result path as real frames.
 * The control methods forward to the controller and do nothing while it is still null.
 */
package com.renvorio.android.enterprise.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.view.View;
import android.widget.Toast;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.PrefixUtil;
import com.melletra.mobile.android_api.model.common.PreCheckResult;
import com.melletra.mobile.android_sdk.camera.config.ConsumerParams;
import com.melletra.mobile.android_sdk.camera.config.RnDParams;
import com.melletra.mobile.android_sdk.controllers.NoZoomFlowController;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.CodeSpecialState;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.def.MatcherResultBase;
import com.melletra.mobile.android_sdk.def.MatcherResultST;
import com.melletra.mobile.android_sdk.def.NoZoomInDPState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;
import com.melletra.mobile.android_sdk.util.BaseMatcher;
import com.melletra.mobile.android_sdk.util.managers.CaptureQualityManager;

import retrofit2.Call;
import retrofit2.Response;

public class AuthCameraUtility {


    /**
     * Cast to Activity when the controller is built, so it must be an Activity for initCamera to
     * succeed; it is also the context for dialogs and toasts.
     */
    Context context;
    CommonDataRepo repo;


    /**
     * Set by the constructor and replaced by initCamera, whose value decides whether the
     * controller uses optics.
     */
    CameraUtility.CamType camType;
    /**
     * Null until initCamera builds the controller; the control methods that use it check for null
     * first, so calls made before that are ignored.
     */
    NoZoomFlowController controller = null;




    public AuthCameraUtility(Context context, CameraUtility.CamType camType) {
        this.camType = camType;
        this.context = context;
        this.repo = new CommonDataRepo(context);
    }


    /**
     * Nothing is built until the repository reports success. On failure only a log line is written
     * and callback receives no call. All other arguments go to initCamera unchanged.
     */
    public void checkModelSettingsInstance(final CameraUtility.CamType camType,
                                           AuthManagerCallback callback,
                                           CropType cropTypeOptional,
                                           boolean startZoomedOut,
                                           boolean isPhoneSupported,
                                           int blurThresholdAdjustment) {
        Logger.d("start to check checkModelSettingsInstance ");
        try {
            repo.checkModelSettingsManager(new CommonDataRepo.ModelSettingsManagerCallback() {
                @Override
                public void onSuccess() {
                    Logger.d(" checkModelSettingsInstance ok");
                    initCamera(camType, callback, cropTypeOptional, startZoomedOut, isPhoneSupported, blurThresholdAdjustment);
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
     * Prepares the flow callback first, because the controller builder takes it, and then builds
     * the controller. callback.checkModelSettingsInstanceDone is called only when the controller
     * was created; a CameraAccessException shows an error dialog and returns before that call.
     */
    public void initCamera(final CameraUtility.CamType camType,
                           AuthManagerCallback callback,
                           CropType cropTypeOptional,
                           boolean startZoomedOut,
                           boolean isPhoneSupported,
                           int blurThresholdAdjustment) {
        Logger.d("start to init camera");
        this.camType = camType;

        RnDParams.Builder builder = new RnDParams.Builder()
                .cropType(cropTypeOptional)
                .startWithTorchOn(isPhoneSupported)
                .matchers(new PrefixUtil().getMatcherList());
        // Its methods read the controller field when they run, not when this object is created, so
        // they see the controller assigned further down.
        noZoomFlowControllerCallback = new NoZoomFlowController.BasicFlowCallback() {


            @Override
            public void onParamsNeeded(MatcherResultBase matcherResult) {
                Logger.d("in onParamsNeeded::");

                // A null matcher result sends no pre-check request.
                if (matcherResult != null) {
                    processOnParamsNeeded(matcherResult, controller);
                }


            }

            @Override
            public void onConfigurationDone(float previewCodeProportion, float maxPossibleZoomFactor, float captureResolutionLimitsRatio) {
                Logger.d("in onConfigurationDone::");
                callback.onAuthConfigurationDone(previewCodeProportion, maxPossibleZoomFactor, captureResolutionLimitsRatio);
            }

            @Override
            public void onCodeSpecialState(String message, CodeSpecialState type, EncodedParams parameters) {
                Logger.d("in onCodeSpecialState:: str::" + message);
                Logger.d(type.name());

                // Synthetic code record for a code the flow reports in a special state, built so
                // the caller can handle it like an ordinary camera result.
                CodeData2D regularCodeData = new CodeData2D();
                // Parameter version 6 marks the code as NO_AUTH; any other version is reported as
                // OK.
                if (parameters.getVersion() == 6) {
                    regularCodeData.setState(CodeState.NO_AUTH);
                } else {
                    regularCodeData.setState(CodeState.OK);
                }
                regularCodeData.setMessage(message);


                // attach the result of the first matcher that recognises the message
                for (BaseMatcher matcher : new PrefixUtil().getMatcherList()) {
                    // Each matcher's result is cast to MatcherResultST. If no matcher matches, the
                    // code data carries no matcher result at all.
                    MatcherResultST matcherResult = (MatcherResultST) matcher.parseAndMakeResult(message);
                    if (matcherResult.getMatches()) {

                        regularCodeData.setMatcherResult(matcherResult);
                        break;
                    }
                }


                // No capture-quality event and 1.0f for both values, because this record is built
                // from the message and not from a measured frame.
                CaptureQualityManager.QualityProcessData quality = new CaptureQualityManager.QualityProcessData(CaptureQualityEvent.NONE, regularCodeData, 1.0f, 1.0f);

                ScanningContext ctx = ScanningContext.AUTH;
                // The record is marked AUTH and UNSUPPORTED, then goes to onAuthCameraResult
                // exactly as a controller frame would.
                ProcessingStatus progressStatus = ProcessingStatus.UNSUPPORTED;
                FrameData createTempCode = new FrameData(ctx, progressStatus, regularCodeData, quality);
                Logger.d("create a temp code in special state");
                Logger.json(createTempCode);
                callback.onAuthCameraResult(createTempCode);


            }

            @Override
            public void onCameraResult(final FrameData frameData, final NoZoomInDPState inDPState) {


                // Only the frame is forwarded; inDPState is not passed to the caller.
                callback.onAuthCameraResult(frameData);

            }

        };

        // Matchers come from PrefixUtil, the same source used above to classify special-state
        // messages.
        ConsumerParams consumerParams = null;
        consumerParams = new ConsumerParams.Builder()
                .matchers(new PrefixUtil().getMatcherList())
                .build();


        try {
            // The (Activity) cast needs context to be an Activity; the builder may throw
            // CameraAccessException, handled below.
            controller = new NoZoomFlowController.Builder((Activity) context, repo.getModelSettingsManagerInstance(), noZoomFlowControllerCallback)
                    .scanEngineParams(consumerParams)
                    .useOptics(camType != CameraUtility.CamType.WITHOUT_ZOOM ? false : true)
                    .build();
        } catch (CameraAccessException e) {
            e.printStackTrace();
            PopDialog.showDialog(context, "error", e.getMessage());
            return;
        }

        callback.checkModelSettingsInstanceDone();

    }

    /**
     * Sends the matcher result to the pre-check request and handles three outcomes. An existing
     * code loads its parameters and restarts at once. A missing code pauses until its dialog is
     * dismissed. A request error restarts after a toast. If the body is null, none of these run
     * and the controller is left as it was.
     */
    public void processOnParamsNeeded(final MatcherResultBase result, final NoZoomFlowController controller) {
        Logger.json(result);
        new HttpHelper().sendGetPreCheckInfoRequest(result, new STECallback<PreCheckResult>() {
            @Override
            public void onSuccess(Call<PreCheckResult> call, Response<PreCheckResult> response) {
                PreCheckResult preCheckResult = response.body();

                Logger.d("start to show pre-check json");
                Logger.json(preCheckResult);

                if (preCheckResult != null) {
                    if (preCheckResult.isExists()) {
                        Logger.d(preCheckResult.isExists() + ":: let's reset controller::" + preCheckResult.getAuthSettings().getEncodedParameters());
                        // Loads the server's encoded parameters, blur threshold adjustment,
                        // activation status and training status for the scanned input. This
                        // happens before processing restarts, so the restarted flow has them.
                        controller.setCodeParams(result.getInput()
                                , preCheckResult.getAuthSettings().getEncodedParameters()
                                , preCheckResult.getBlurThresholdAdjustment()
                                , preCheckResult.getActivationStatus()
                                , preCheckResult.getTrainingStatus());
                        Logger.d(" let's restart processing");
                        // restartProcessing is always followed by resetFlow in this file, here,
                        // after the dialog and on error.
                        controller.restartProcessing();
                        controller.resetFlow();
                    } else {
                        // code not found on server: pause processing until the message is dismissed
                        controller.pauseProcessing();
                        // The lambda runs only when the user dismisses the dialog, so processing
                        // stays paused until then.
                        PopDialog.showDialog(context, "DEBUG:error", "Code not found on server when pre-check", (dialog, id) -> {
                            dialog.dismiss();
                            controller.restartProcessing();
                            controller.resetFlow();
                        });

                    }
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMessage, String errorDetails) {
                // An error shows only a short toast. Scanning is still restarted and the flow
                // reset, so the camera keeps running without the fetched parameters.
                Toast.makeText(context, "Error when check pre parameters", Toast.LENGTH_SHORT).show();
                controller.restartProcessing();
                controller.resetFlow();

            }
        });
    }


    /**
     * Assigned in initCamera before the controller is built; null before then.
     */
    NoZoomFlowController.BasicFlowCallback noZoomFlowControllerCallback;

    /**
     * checkModelSettingsInstanceDone arrives once the controller exists; configuration values and
     * frames, including synthetic special-state frames, come later from the flow.
     */
    public interface AuthManagerCallback {
        void checkModelSettingsInstanceDone();

        void onAuthCameraResult(FrameData data);

        void onAuthConfigurationDone(float previewCodeProportion,
                                     float maxPossibleZoomFactor,
                                     float captureResolutionLimitsRatio);
    }


    /**
     * Returns null until the controller exists, so callers must check before adding the view to a
     * layout.
     */
    public View getPreviewView() {
        if (controller != null)
            return controller.getPreviewView();
        else
            return null;
    }

    public void releaseCamera() {


        if (controller != null) {
            controller.releaseCamera();
        }

    }

    public void doAutoFocus(float x, float y, int width, int height) {
        if (controller != null) {

            controller.doAutoFocus(x, y, width, height);

        }
    }

    public void toggleCameraTorch(Boolean on) {
    }

    public void startCamera() {
        if (controller != null) {
            controller.startCamera();
        }
    }


    /**
     * Maps to resetFlow on the controller; there is no separate zoom reset.
     */
    public void resetZoom() {
        if (controller != null) {
            Logger.d("start to " + "controller.resetFlow()");
            controller.resetFlow();
        }
    }

    /**
     * Also resets the flow, in the same order as after a pre-check.
     */
    public void restartProcessing() {
        if (controller != null) {
            Logger.d("start to " + "controller.restartProcessing()");
            controller.restartProcessing();
            controller.resetFlow();
        }

    }

    public void pauseProcessing() {
        if (controller != null) {
            Logger.d("start to " + "controller.pauseProcessing()");
            controller.pauseProcessing();
        }

    }

    /**
     * Returns null before initCamera has built the controller.
     */
    public NoZoomFlowController getCamera() {
        return controller;
    }


}
