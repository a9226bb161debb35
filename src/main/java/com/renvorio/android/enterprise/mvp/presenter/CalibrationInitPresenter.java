/*
 * Turns a scanned code into a decision on how calibration starts. onSdkResult passes on only AUTH
 * reports in OK or NOT_PROPRIETARY state. processCodeContent then asks the server for proof sheet
 * info, and processSuccessfulCode picks substrate selection, a new session, or a restore that
 * first fetches the session's substrate. Every callback returns early if dropView has cleared the
 * view while a request was running. Network errors (-2) and 401 get their own popups; any other
 * code goes to onUnSuccessfulCode.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.camera.CodeContentResult;
import com.renvorio.android.enterprise.mvp.model.CalibrationInitModel;
import com.renvorio.android.enterprise.mvp.model.CalibrationRepo;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

public class CalibrationInitPresenter implements CalibrationInitContract.Presenter {

    CalibrationInitContract.View view;
    CalibrationInitModel repo;

    public CalibrationInitPresenter(CalibrationInitModel repo, CalibrationInitContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void onSdkResult(CodeContentResult result) {
        // Other report types and other code states are ignored, with no feedback to the view.
        switch (result.getReportType()) {
            case AUTH: {
                switch (result.getRegularCodeData().getState()) {
                    case NOT_PROPRIETARY:
                    case OK:
                        processCodeContent(result);
                        break;
                }
            }
        }
    }

    @Override
    public void processCodeContent(CodeContentResult result) {
        // Session info is cleared before the lookup, so a failed request cannot leave session data
        // from an earlier scan in place.
        view.resetSessionInfo();
        CodeInfoPS.Request data = new CodeInfoPS.Request(result.getRegularCodeData().getMessage());
        view.showProgress();
        repo.getPSCodeInfo(data, new CalibrationInitModel.CodeInfoPSCallback() {
            @Override
            public void onSuccess(CodeInfoPS codeInfo) {
                if (view == null)
                    return;

                view.hideProgress();
                // The code info is stored in the view before processSuccessfulCode runs, since the
                // screens it navigates to rely on it.
                view.setCodeInfoPS(codeInfo);
                processSuccessfulCode(codeInfo);
            }

            @Override
            public void onError(int errorCode, String title, String msg) {
                if (view == null)
                    return;

                view.hideProgress();
                // The scanning overlay is shown again on every error, so the user can scan another
                // code.
                view.showScanningOverlay(true);
                switch (errorCode) {
                    // network error
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.onUnSuccessfulCode(errorCode, title, msg);
                        break;
                }
            }
        });
    }

    @Override
    public void processSuccessfulCode(CodeInfoPS codeInfo) {
        // Checks run in order. If any substrate is allowed, the user goes to substrate selection.
        // Otherwise a session of 0 means none exists, so a new one starts. Any other value is
        // restored. Example: isAnySubstrate false and session 15 set current session 15, then
        // fetch the substrate.
        if (!codeInfo.isIsAnySubstrate()) {
            if (codeInfo.getSession() == 0) {
                view.resetSessionInfo();
                view.goToNewSessionScreen();
            } else {
                view.setCurrentSessionId(codeInfo.getSession());
                // The equipment id comes from the proof sheet, while the substrate id comes from
                // the code info itself.
                fetchSubstrateAndRestoreSession(codeInfo.getProofsheet().getEquipment(), codeInfo.getEquipmentSubstrate());
            }
        } else {
            view.goToSubstratesScreen();
        }
    }

    @Override
    public void fetchSubstrateAndRestoreSession(int equipmentId, int psSubstrate) {
        // Unlike processCodeContent, this call neither shows nor hides progress and does not
        // reshow the overlay on error.
        repo.getSubstrateForEquipmentId(equipmentId, psSubstrate, new CalibrationRepo.SubstrateCallback() {
            @Override
            public void onSuccess(Substrate substrate) {
                if (view == null)
                    return;

                view.setSelectedSubstrate(substrate);
                view.goToRestoreSessionScreen();
            }

            @Override
            public void onError(int errorCode, String title, String msg) {
                if (view == null)
                    return;

                switch (errorCode) {
                    // network error
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.onUnSuccessfulCode(errorCode, title, msg);
                        break;
                }
            }
        });
    }

    @Override
    public void takeView(CalibrationInitContract.View view) {
        this.view = view;
    }

    /**
     * Clearing the view lets late callbacks return early instead of calling a detached screen.
     */
    @Override
    public void dropView() {
        this.view = null;
    }
}
