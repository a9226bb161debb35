/*
 * Drives a single authentication scan: it reads each SDK frame result and decides, per scanning
 * state, whether to post a capture, post a low-quality capture, post an unsupported-code request,
 * show a local result or ask for a retry. Server replies are forwarded to the attached view. The
 * three send methods share one pattern: build a map of request bodies through the repository's
 * request helper, post it, then route the callback result or error code to view methods. The view
 * sits in a field that takeView and dropView replace, so every asynchronous callback re-checks it
 * for null before use. Camera zoom mode is kept in camType, set by initCamera and flipped by
 * toggleCameraType.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.mvp.model.AuthScanningModel;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.util.AppInfo;
import com.melletra.mobile.android_sdk.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SingleAuthScanningPresenter implements SingleAuthScanningContract.Presenter {

    /**
     * Attached view; it is null after dropView, which is why the request callbacks check getView()
     * before touching it.
     */
    SingleAuthScanningContract.View view;
    AuthScanningModel repo;
    /**
     * Current camera mode; it stays null until initCamera runs, and toggleCameraType does nothing
     * while it is null.
     */
    CameraUtility.CamType camType;

    public SingleAuthScanningPresenter(AuthScanningModel repo, SingleAuthScanningContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void sendCaptureToServer(final CodeData2D scanResult) {
        // The final flag of makeMapForAuth is false here and true in sendBlurryRequest; apart from
        // where device and app info come from, that is the only difference in how the two maps are
        // built. The location is read from the view at send time.
        Map<String, RequestBody> map = repo.getEnterpriseRequestHelper()
                .makeMapForAuth(scanResult, new HttpHelper().getCodeSpace(scanResult.getMatcherResult()), repo.getDeviceInfo(), repo.getMobileAppInfo(), false, getView().getLocation(), false);
        Logger.d("---- get pms");
        Logger.json(map);
        // Successful replies go to the view with the third argument true; errors hide the overlay
        // first and then branch on the code.
        repo.postAuthCapture(map, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(AuthResult result) {
                // The view may have been dropped while the request was in flight, in which case
                // the reply is discarded.
                if (getView() == null) return;
                getView().setAuthAPIResult(result, scanResult, true);
            }

            @Override
            public void onError(int errorCode, String title, String message) {
                if (getView() == null) return;
                getView().hideResultOverlay();
                switch (errorCode){
                    // A 404 is not shown as an error: the view gets a null result for this code,
                    // as if authentication returned nothing.
                    case 404:
                        getView().setAuthAPIResult(null, scanResult, true);
                        break;
                    // The code -2 maps to the network issue popup and 401 to the token expired
                    // screen; any other code falls through to the generic dialog with the server's
                    // title and message.
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;

                    case 401:
                        getView().showTokenExpired();
                        break;
                    default:
                        getView().showCommonErrorDialog(errorCode, title, message);
                        break;
                }
            }
        });
    }

    @Override
    public void sendUnsupportedRequest(final CodeData2D scanResult) {
        String codeId = scanResult.getMatcherResult().getCodeId();
        HashMap<String, String> params = new HashMap<>();
         params.put(HttpHelper.Companion.getEXTENDED_ID(), codeId);

        // Builds the request from the code id and its code space, plus a freshly created
        // DeviceInfo and the app info read from the application context. sendCaptureToServer
        // instead takes both of those from the repository.
        Map<String, RequestBody> pms = repo.getEnterpriseRequestHelper()
                .makeMapForUnsupportedRequest(
                        scanResult.getMatcherResult().getCodeId(),
                        new HttpHelper().getCodeSpace(scanResult.getMatcherResult()),
                        new DeviceInfo(),
                        AppInfo.getMobileAppInfo(MainApplication.appContext),
                        getView().getLocation());
        repo.sendUnSupportedRequest(pms, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(AuthResult result) {
                if (getView() == null) return;
                // Unsupported-code replies reach the view with the third argument false, in
                // contrast to the capture and low-quality paths.
                getView().setAuthAPIResult(result, scanResult, false);
            }

            @Override
            public void onError(int errorCode, String title, String message) {
                if (getView() == null) return;
                getView().hideResultOverlay();
                switch (errorCode){
                    case 404:
                        Logger.json(scanResult);
                        getView().setAuthAPIResult(null, scanResult, false);
                        break;
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;

                    case 401:
                        getView().showTokenExpired();
                        break;
                    default:
                        getView().showCommonErrorDialog(errorCode, title, message);
                        break;
                }            }
        });

    }

    @Override
    public void sendBlurryRequest(final CodeData2D scanResult) {
        // Builds the same map as sendCaptureToServer, except that the last flag is true and device
        // info comes from MelletraSystemUtils. The map is posted to the insufficient-capture
        // endpoint instead.
        Map<String, RequestBody> pms = repo.getEnterpriseRequestHelper()
                .makeMapForAuth(scanResult, new HttpHelper().getCodeSpace(scanResult.getMatcherResult()),
                        MelletraSystemUtils.getDeviceInfo(),
                        AppInfo.getMobileAppInfo(MainApplication.appContext),
                        false,
                        getView().getLocation(),
                        true);
        Logger.d("---- get pms");
        Logger.json(pms);
        repo.postInsufficientCapture(pms, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(AuthResult result) {
                if (getView() == null) return;
                getView().setAuthAPIResult(result, scanResult, true);
            }

            @Override
            public void onError(int errorCode, String title, String message) {
                if (getView() == null) return;
                getView().hideResultOverlay();
                switch (errorCode){
                    case 404:
                        getView().setAuthAPIResult(null, scanResult, true);
                        break;
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;

                    case 401:
                        getView().showTokenExpired();
                        break;
                    default:
                        getView().showCommonErrorDialog(errorCode, title, message);
                        break;
                }            }
        });
    }

    @Override
    public void onSdkResult(final FrameData scanResult) {
        // Frames arriving after dropView are ignored.
        if (getView() == null) return;

        // Only the AUTH scanning context is handled; frames from any other context pass through
        // with no effect.
        switch (scanResult.getScanningContext()) {
            case AUTH:
                switch (scanResult.getProcessingStatus()) {
                    case UNSUPPORTED:
                        // For an unsupported processing status, a NOT_PROPRIETARY code is resolved
                        // locally with a null result and no request. OK and NO_AUTH codes are both
                        // sent as unsupported requests, and any other state is ignored.
                        switch (scanResult.getRelevantCodeData().getState()) {
                            case NOT_PROPRIETARY:
                                getView().setAuthAPIResult(null, scanResult.getRelevantCodeData(), false);
                                break;
                            case OK:
                                sendUnsupportedRequest(scanResult.getRelevantCodeData());
                                break;
                            case NO_AUTH:
                                sendUnsupportedRequest(scanResult.getRelevantCodeData());
                                break;
                        }
                        break;
                    case BLOCKED:
                        switch (scanResult.getQualityProcessData().getCaptureQualityEvent()) {
                            case TOO_BLURRY:
                            case TIMEOUT_STRUGGLING:
                                // A blurry or struggling timeout is posted as a low-quality
                                // capture only when the relevant code carries a non-empty message;
                                // otherwise the frame is dropped silently.
                                if (!TextUtils.isEmpty(scanResult.getRelevantCodeData().getMessage())) {
                                    sendBlurryRequest(scanResult.getRelevantCodeData());
                                }
                                break;
                            // Low-quality and low-activity timeouts send nothing and ask the user
                            // to retry.
                            case TIMEOUT_LOW_QUALITY:
                            case TIMEOUT_LOW_ACTIVITY:
                                getView().showRetryPopup();
                                break;
                            default:
                                Log.e("CAPTURE STATE", "capture state:" + scanResult.getQualityProcessData().getCaptureQualityEvent());
                                break;
                        }

                        break;

                    case COMPLETED:
                        // For completed frames, OK goes to the full capture request, GLARE and
                        // BLURRY go to the low-quality request under the same non-empty message
                        // rule, NOT_PROPRIETARY gets a local null result and NO_AUTH goes to the
                        // unsupported request. For example, a completed frame with state GLARE and
                        // an empty message triggers no request and no view call.
                        switch (scanResult.getRelevantCodeData().getState()) {
                            case OK:
                                sendCaptureToServer(scanResult.getRelevantCodeData());
                                break;
                            case GLARE:
                            case BLURRY:
                                if (!TextUtils.isEmpty(scanResult.getRelevantCodeData().getMessage())) {
                                    sendBlurryRequest(scanResult.getRelevantCodeData());
                                }
                                break;
                            case NOT_PROPRIETARY:
                                getView().setAuthAPIResult(null, scanResult.getRelevantCodeData(), false);
                                break;
                            case NO_AUTH:
                                sendUnsupportedRequest(scanResult.getRelevantCodeData());
                                break;
                        }

                        break;
                }
        }
    }

    @Override
    public SingleAuthScanningContract.View getView() {
        return view;
    }

    @Override
    public void initCamera() {
        Logger.d("Single auth , initCamera()");
        try {
            // Both branches select WITH_ZOOM; the optics check only decides whether the toggle
            // control is shown. Any exception is printed, and the view keeps whatever was set
            // before the throw.
            if (repo.isAuthOpticsCompatible()) {
                camType = CameraUtility.CamType.WITH_ZOOM;
                getView().setToggleVisibility(View.VISIBLE);
                getView().setCameraType(camType);
            } else {
                camType = CameraUtility.CamType.WITH_ZOOM;
                getView().setToggleVisibility(View.GONE);
                getView().setCameraType(camType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips between WITHOUT_ZOOM and WITH_ZOOM and pushes the new mode to the view, so calling it
     * twice restores the original mode.
     */
    public void toggleCameraType() {
        if (camType != null) {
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

    @Override
    public void takeView(SingleAuthScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
