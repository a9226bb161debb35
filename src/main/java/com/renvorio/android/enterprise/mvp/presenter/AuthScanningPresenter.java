/*
 * Turns scanning SDK frame results into server requests and result-screen navigation. onSdkResult
 * inspects the processing status and code state of each AUTH-context frame and calls one of three
 * senders: full capture, unsupported code or insufficient-quality capture. It can also go straight
 * to the result screen or show a retry popup. Each sender sets the supported flag, builds a
 * multipart request map through the model's request helper and posts it. On success it stores the
 * result and switches fragments; on error it hides the overlay and branches on status. initCamera
 * must run before toggleCameraType, because it gives camType its first value.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.mvp.model.AuthScanningModel;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.google.gson.Gson;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;
import com.melletra.mobile.android_sdk.util.AppInfo;
import com.melletra.mobile.android_sdk.util.DeviceInfo;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthScanningPresenter implements AuthScanningContract.Presenter {

    /**
     * Cleared by dropView. Every callback and onSdkResult return early when it is null, because
     * requests may finish after the view is gone.
     */
    AuthScanningContract.View view;
    AuthScanningModel repo;
    /**
     * Holds the camera mode chosen by initCamera. toggleCameraType flips it between the two modes.
     */
    CameraUtility.CamType camType;

    public AuthScanningPresenter(AuthScanningModel repo, AuthScanningContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void sendCaptureToServer(final CodeData2D result) {
        // Set before posting, so the result screen knows this was a supported authentication.
        getView().setSupportedRequest(true);
        // The two boolean arguments are false here and true in sendBlurryRequest. Device and app
        // info come from the model.
        Map<String, RequestBody> map = repo.getEnterpriseRequestHelper().makeMapForAuth(result, new HttpHelper().getCodeSpace(result.getMatcherResult()), repo.getDeviceInfo(), repo.getMobileAppInfo(), false, getView().getLocation(), false);

        Logger.d("start to post auth request");
        // Logs the whole request map serialized as JSON.
        Logger.d(new Gson().toJson(map));
        repo.postAuthCapture(map, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(final AuthResult result) {
                if (getView() == null) return;
                getView().setAuthAPIResult(result);
                getView().switchToResultFragment();
            }

            @Override
            public void onError(int statusCode, final String errorMessageTitle, final String errorMessage) {
                if (getView() == null) return;
                // The overlay is hidden before the status branch, so it is gone whichever path
                // runs.
                getView().hideResultOverlay();

                // -2: connection failed
                switch (statusCode) {
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;
                    // A 404 is still shown on the result screen: the result is set to null and 404
                    // is recorded, so the screen can show a plain result.
                    case 404:
                        getView().setAuthAPIResult(null);
                        getView().setRequestResultCode(statusCode);
                        getView().switchToResultFragment();
                        break;
                    // A 401 only shows the token-expired UI here. No stored data is wiped in this
                    // class.
                    case 401:
                        getView().showTokenExpired();
                        break;
                    default:
                        // Unlike the result presenter, the real status code is passed to the
                        // dialog.
                        getView().showCommonErrorDialog(statusCode, errorMessageTitle, errorMessage);
                        break;
                }
            }
        });
    }

    @Override
    public void sendUnsupportedRequest(final CodeData2D result) {
        Logger.d("start to send unsupported result");
        // Marks the request as unsupported, so the result screen treats it as a lookup and not an
        // authentication.
        getView().setSupportedRequest(false);
        // Device and app info are built directly here instead of through the model.
        Map<String, RequestBody> map = repo.getEnterpriseRequestHelper().makeMapForUnsupportedRequest(result.getMatcherResult().getCodeId(), new HttpHelper().getCodeSpace(result.getMatcherResult()), new DeviceInfo(), AppInfo.getMobileAppInfo(MainApplication.appContext), getView().getLocation());

        repo.sendUnSupportedRequest(map, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(final AuthResult authResult) {
                if (getView() == null) return;
                Logger.d("unsupported result");
                Logger.json(authResult);
                getView().setAuthAPIResult(authResult);
                // For example, when a code's encoded params carry the NO_AUTH state as their
                // version, sgEnabled is turned off before switching screens. Codes without encoded
                // params leave it as onSdkResult set it.
                if (result.getEncodedParams() != null && result.getEncodedParams().getVersion() == CodeState.NO_AUTH.getState()) {
                    getView().setSgEnabled(false);
                }

                getView().switchToResultFragment();

            }

            @Override
            public void onError(int statusCode, final String errorMessageTitle, final String errorMessage) {
                if (getView() == null) return;
                getView().hideResultOverlay();

                // -2: connection failed
                switch (statusCode) {
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;
                    case 404:
                        getView().setAuthAPIResult(null);
                        getView().setRequestResultCode(statusCode);
                        getView().switchToResultFragment();
                        break;
                    case 401:
                        getView().showTokenExpired();
                        break;
                    default:
                        getView().showCommonErrorDialog(statusCode, errorMessageTitle, errorMessage);
                        break;

                }

            }
        });
    }

    @Override
    public void sendBlurryRequest(final CodeData2D result) {
        // Insufficient-quality captures are still sent as supported authentications.
        getView().setSupportedRequest(true);

        // Device info comes from the system utils here, and both boolean flags are true, unlike in
        // sendCaptureToServer.
        Map<String, RequestBody> map = repo.getEnterpriseRequestHelper().makeMapForAuth(result, new HttpHelper().getCodeSpace(result.getMatcherResult()), MelletraSystemUtils.getDeviceInfo(), AppInfo.getMobileAppInfo(MainApplication.appContext), true, getView().getLocation(), true);

        Logger.d("---- get pms");
        Logger.json(map);
        // Uses the insufficient-capture endpoint on the model. The callbacks mirror
        // sendCaptureToServer.
        repo.postInsufficientCapture(map, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(final AuthResult result) {
                if (getView() == null) return;
                getView().setAuthAPIResult(result);
                getView().switchToResultFragment();
            }

            @Override
            public void onError(int statusCode, final String errorMessageTitle, final String errorMessage) {
                if (getView() == null) return;
                getView().hideResultOverlay();

                // -2: connection failed
                switch (statusCode) {
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;
                    case 404:
                        getView().setAuthAPIResult(null);
                        getView().setRequestResultCode(statusCode);
                        getView().switchToResultFragment();
                        break;
                    case 401:
                        getView().showTokenExpired();
                        break;
                    default:
                        getView().showCommonErrorDialog(statusCode, errorMessageTitle, errorMessage);
                        break;

                }

            }
        });

    }

    @Override
    public void onSdkResult(final FrameData scanningResult) {
        // Frames arriving after dropView are ignored.
        if (getView() == null) return;
        // Reset on every frame. Only an unsupported request for a NO_AUTH code turns it off again.
        getView().setSgEnabled(true);

        // Only AUTH-context frames are processed. Any other context is just logged.
        if (scanningResult.getScanningContext() == ScanningContext.AUTH) {

            // IN_PROGRESS frames are not logged here. The switch below has no IN_PROGRESS case, so
            // they do nothing.
            if (scanningResult.getProcessingStatus() != ProcessingStatus.IN_PROGRESS) {
                Logger.d("start to handle scan result::" + scanningResult.getScanningContext() + "  " + scanningResult.getProcessingStatus());
            }
            switch (scanningResult.getProcessingStatus()) {
                // For UNSUPPORTED status, OK and NO_AUTH codes both go to the unsupported request.
                // NOT_PROPRIETARY goes straight to the result screen, and UNREADABLE is ignored.
                case UNSUPPORTED:
                    Logger.d("start to handle scan result: status: " + scanningResult.getProcessingStatus() + " context:" + scanningResult.getScanningContext() + " state:" + scanningResult.getRelevantCodeData().getState());

                    switch (scanningResult.getRelevantCodeData().getState()) {
                        case NO_AUTH:
                        case OK:
                            getView().setScanningResult(scanningResult.getRelevantCodeData());
                            sendUnsupportedRequest(scanningResult.getRelevantCodeData());
                            break;
                        case NOT_PROPRIETARY:
                            getView().setScanningResult(scanningResult.getRelevantCodeData());
                            getView().switchToResultFragment();
                            break;
                        case UNREADABLE:
                            break;
                        default:
                            Logger.d("didn't handle the others:" + scanningResult.getRelevantCodeData().getState());
                            break;

                    }
                    break;
                // For COMPLETED status, for example an OK code calls setScanningResult and then
                // sendCaptureToServer. When the server answers, setAuthAPIResult and
                // switchToResultFragment run. States without a case here are silently dropped.
                case COMPLETED:
                    Logger.d("start to handle scan result::" + scanningResult.getScanningContext() + "  " + scanningResult.getProcessingStatus() + " " + scanningResult.getRelevantCodeData().getState());
                    switch (scanningResult.getRelevantCodeData().getState()) {
                        case OK:
                            getView().setScanningResult(scanningResult.getRelevantCodeData());
                            sendCaptureToServer(scanningResult.getRelevantCodeData());
                            break;
                        case NO_AUTH:
                            getView().setScanningResult(scanningResult.getRelevantCodeData());
                            sendUnsupportedRequest(scanningResult.getRelevantCodeData());
                            break;
                        case NOT_PROPRIETARY:
                            getView().setScanningResult(scanningResult.getRelevantCodeData());
                            getView().switchToResultFragment();
                            break;
                        case BLURRY:
                        case GLARE:
                            // A blurry or glare capture is only sent when the code data carries a
                            // non-empty message. Otherwise the frame is dropped.
                            if (!TextUtils.isEmpty(scanningResult.getRelevantCodeData().getMessage())) {
                                getView().setScanningResult(scanningResult.getRelevantCodeData());
                                sendBlurryRequest(scanningResult.getRelevantCodeData());
                            }
                            break;

                    }
                    break;
                // For BLOCKED status the branch depends on the capture quality event rather than
                // the code state.
                case BLOCKED:

                    Logger.d("start to handle scan result::" + scanningResult.getScanningContext() + "  " + scanningResult.getProcessingStatus() + " " + scanningResult.getRelevantCodeData().getState());
                    switch (scanningResult.getQualityProcessData().getCaptureQualityEvent()) {
                        // Both low-quality and low-activity timeouts show a retry popup and send
                        // nothing.
                        case TIMEOUT_LOW_QUALITY:
                        case TIMEOUT_LOW_ACTIVITY:
                            getView().showRetryPopup();
                            break;
                        case TIMEOUT_STRUGGLING:
                        // Struggling timeouts and too-blurry events use the insufficient-capture
                        // request, under the same non-empty message rule.
                        case TOO_BLURRY:
                            if (!TextUtils.isEmpty(scanningResult.getRelevantCodeData().getMessage())) {
                                getView().setScanningResult(scanningResult.getRelevantCodeData());
                                sendBlurryRequest(scanningResult.getRelevantCodeData());
                            }
                            break;
                        default:
                            Log.e("CAPTURE STATE", "capture state:" + scanningResult.getQualityProcessData().getCaptureQualityEvent());
                            break;

                    }
                    break;
            }
        } else {
            Logger.d("start to handle scan result::" + scanningResult.getScanningContext());

        }
    }

    @Override
    public AuthScanningContract.View getView() {
        return view;
    }

    @Override
    public void takeView(AuthScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }


    @Override
    public void initCamera() {
        // When the model reports compatible optics, the no-zoom camera is used and the toggle is
        // shown. Otherwise zoom is used and the toggle is hidden, so the user cannot switch.
        if (repo.isAuthOpticsCompatible()) {
            camType = CameraUtility.CamType.WITHOUT_ZOOM;
            getView().setToggleVisibility(android.view.View.VISIBLE);
            getView().setCameraType(camType);
        } else {
            camType = CameraUtility.CamType.WITH_ZOOM;
            getView().setToggleVisibility(android.view.View.GONE);
            getView().setCameraType(camType);
        }
    }

    /**
     * Requires initCamera to have run first: switching on a null camType throws a
     * NullPointerException.
     */
    public void toggleCameraType() {
        switch (camType) {
            case WITHOUT_ZOOM:
                camType = CameraUtility.CamType.WITH_ZOOM;
                getView().setCameraType(camType);
                break;
            case WITH_ZOOM:
                camType = CameraUtility.CamType.WITHOUT_ZOOM;
                getView().setCameraType(camType);
                break;
        }
    }


}
