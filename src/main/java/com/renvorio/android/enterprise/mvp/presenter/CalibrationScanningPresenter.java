/*
 * Posts each readable calibration scan to the server and marks the matching proof sheet grid cell
 * as scanned. initialiseSessionInfo must run first: sendCaptureToServer needs the session id, and
 * handleSuccessfulScan compares against the stored proof sheet and changes the stored grid items.
 * Data flows from onSdkResult through sendCaptureToServer to handleSuccessfulScan, which then
 * reports either the next unscanned cell or completion.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.model.GridItem;
import com.renvorio.android.enterprise.mvp.model.CalibrationScanningModel;
import com.melletra.mobile.android_api.model.QA.CaptureResult2;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_sdk.core.CodeData2D;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CalibrationScanningPresenter implements CalibrationScanningContract.Presenter {

    CalibrationScanningContract.View view;
    CalibrationScanningModel repo;
    /**
     * The list is stored by reference, so marking items scanned changes the same GridItem objects
     * the caller passed in.
     */
    List<GridItem> currentPsScanStatus;

    CodeInfoPS codeInfoPS;
    int sessionId;

    public CalibrationScanningPresenter(CalibrationScanningModel repo, CalibrationScanningContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void initialiseSessionInfo(CodeInfoPS codeInfoPS, List<GridItem> currentPsScanStatus, int sessionId) {
        this.codeInfoPS = codeInfoPS;
        this.currentPsScanStatus = currentPsScanStatus;
        this.sessionId = sessionId;
    }

    @Override
    public void onSdkResult(ScanResult scanResult) {
        // A completed scan in state OK is posted as an unblocked capture. NO_AUTH and
        // NOT_PROPRIETARY only restart the camera, and any other state does nothing.
        switch (scanResult.getProcessingStatus()) {
            case COMPLETED: {
                CodeData2D code = scanResult.getQrCodeData();
                switch (code.getState()) {
                    case OK:
                        sendCaptureToServer(scanResult.getQrCodeData(), false);
                        break;
                    case NO_AUTH:
                    case NOT_PROPRIETARY:
                        view.reInitialiseCamera();
                        break;
                }
                break;
            }
            // A blocked scan is still posted, flagged as blocked, provided its code carries a
            // non-empty message.
            case BLOCKED: {
                if (!TextUtils.isEmpty(scanResult.getQrCodeData().getMessage())) {
                    sendCaptureToServer(scanResult.getQrCodeData(), true);
                }
            }
        }
    }

    @Override
    public void sendCaptureToServer(CodeData2D codeData, boolean isCodeBlocked) {
        Map<String, RequestBody> requestBodyMap = repo.getEnterpriseRequestHelper().makeMapForQaCapture(codeData,
                repo.getDeviceInfo(),
                repo.getMobileAppInfo(), sessionId, isCodeBlocked, view.getLocation());

        // The location is queried again here; when it is null, the map is rebuilt with an explicit
        // null location.
        if (view.getLocation() == null) {
            requestBodyMap = repo.getEnterpriseRequestHelper().makeMapForQaCapture(codeData,
                    repo.getDeviceInfo(),
                    repo.getMobileAppInfo(), sessionId, isCodeBlocked, null);
        }

        repo.postCalibrationCapture(requestBodyMap, new CalibrationScanningModel.CalibrationCaptureResultCallback() {
            @Override
            public void onSuccess(CaptureResult2 captureResult) {
                if (view == null)
                    return;

                view.resetProgress();
                handleSuccessfulScan(captureResult);
            }

            @Override
            public void onError(int errCode, String title, String errMsg) {
                if (view == null)
                    return;

                view.resetProgress();
                // Returning early after a 401 keeps the expired-token prompt from being followed
                // by a second dialog.
                if (errCode == 401) {
                    view.showTokenExpired();
                    return;
                }

                // The match ignores case, so any message containing "capture" (for example "Bad
                // CAPTURE") shows the quality dialog; any other message gets the generic dialog.
                if (errMsg.toUpperCase().contains("Capture".toUpperCase())) {
                    view.showQualityInsufficientDialog();
                } else {
                    view.showCommonErrorDialog(errCode, title, errMsg);
                }
            }
        });
    }

    public void handleSuccessfulScan(CaptureResult2 captureResult) {
        // A capture from a proof sheet id other than the session's only shows the mismatch popup
        // and leaves the grid unchanged.
        if (captureResult.getProofsheet() == codeInfoPS.getProofsheet().getId()) {

            List<GridItem> gridItemList = currentPsScanStatus;
            // Mark the scanned code as scanned
            for (int i = 0; i < gridItemList.size(); i++) {
                GridItem item = gridItemList.get(i);
                // Every item whose row and column equal the capture's is marked, so the grid and
                // the server must number rows and columns the same way.
                if (item.getRow() == captureResult.getRow() && item.getColumn() == captureResult.getColumn()) {
                    item.setScanned(true);
                }
            }

            view.setCurrentPsScanStatus(gridItemList);
            GridItem currentItem = null;
            // The first unscanned item in list order is named next. For example, with the first
            // two items scanned and the third not, the popup shows the third item's title.
            for (int i = 0; i < gridItemList.size(); i++) {
                GridItem item = gridItemList.get(i);
                if (!item.isScanned()) {
                    currentItem = item;
                    break;
                }
            }

            // When no item is left unscanned, the all-codes-read popup is shown instead of the
            // per-code popup.
            if (currentItem == null) {
                view.showAllCodesReadPopup();
            } else {
                view.codeReadSuccessfullyPopup(currentItem.getTitle());
            }
        } else {
            view.showWorkOrderMistmatchPopup();
        }
    }

    @Override
    public void takeView(CalibrationScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
