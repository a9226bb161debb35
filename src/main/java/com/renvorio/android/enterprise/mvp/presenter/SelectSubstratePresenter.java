/*
 * Loads the substrates and calibration sessions of the proof sheet in the CodeInfoPS given to
 * initSessionInfo. That call must come first, because getCalibrationSessions reads the stored
 * object. Both repository calls answer through callbacks that return early when dropView has
 * cleared the view, hide the loading indicator, and map the same error codes to the same popups. A
 * found session leads to the restore screen; no session leads to the new session screen.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.SelectSubstrateModel;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

public class SelectSubstratePresenter implements SelectSubstrateContract.Presenter {

    SelectSubstrateContract.View view;
    SelectSubstrateModel repo;
    CodeInfoPS codeInfoPS;

    public SelectSubstratePresenter(SelectSubstrateModel repo, SelectSubstrateContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void initSessionInfo(CodeInfoPS  codeInfo) {
        this.codeInfoPS = codeInfo;

        // The proof sheet id goes to the view and straight into the substrate fetch, so
        // initialising also starts loading.
        view.setPsId(codeInfoPS.getProofsheet().getId());
        fetchSubstratesForPs(codeInfoPS.getProofsheet().getId());
    }

    @Override
    public void fetchSubstratesForPs(int psId) {
        view.showLoading();
        repo.getSubstratesForPs(psId, new SelectSubstrateModel.SubstratesListCallback() {
            @Override
            public void onSuccess(List<Substrate> list) {
                if (view == null) return;
                view.hideLoading();
                // An empty list is handled as an error dialog, not shown as an empty selection.
                if (list.size() == 0) {
                    view.showCustomErrorDialog();
                } else
                    view.setSubstratesUI(list);
            }

            @Override
            public void onError(int errorCode, String error, String errorMsg) {
                if (view == null) return;
                view.hideLoading();
                // Errors are routed by code: -2 goes to the network popup, 401 to the token
                // expired screen, and any other code to the server's title and message.
                if (errorCode == -2) {
                    view.showNetworkIssuePopup();
                } else if (errorCode == 401) {
                    view.showTokenExpired();
                } else {
                    view.showErrorMessage(error, errorMsg);
                }
            }
        });
    }

    @Override
    public void getCalibrationSessions(int page) {
        // The page argument is sent with the stored proof sheet id and equipment; the leading 0 is
        // passed on as it is.
        repo.getCalibrationSessions(0, codeInfoPS.getProofsheet().getId(), page, codeInfoPS.getProofsheet().getEquipment(), new SelectSubstrateModel.CalibrationSessionsListCallback() {
            @Override
            public void onSuccess(PaginatedList<CalibrationSession> sessionList) {
                if (view == null) return;

                view.hideLoading();
                // A null result list counts as empty; otherwise the first result's id becomes the
                // current session, so results with ids 12 then 9 restore session 12.
                if (sessionList.getResults() != null &&
                        sessionList.getResults().size() != 0) {

                    view.setCurrentSessionId(sessionList.getResults().get(0).getId());
                    view.goToRestoreSessionScreen();
                } else {
                    view.resetSessionInfo();
                    view.goToNewSessionScreen();
                }
            }

            @Override
            public void onError(int errorCode, String error, String errorMsg) {
                if (view == null) return;

                view.hideLoading();

                if (errorCode == -2) {
                    view.showNetworkIssuePopup();
                } else if (errorCode == 401) {
                    view.showTokenExpired();
                } else {
                    view.showErrorMessage(error, errorMsg);
                }
            }
        });
    }

    @Override
    public void takeView(SelectSubstrateContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;

    }
}
