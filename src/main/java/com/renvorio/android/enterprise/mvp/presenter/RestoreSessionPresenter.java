/*
 * Loads a stored calibration session from the repository and shows it, or cancels it and creates a
 * new one from the stored proof sheet, substrate and notes. Session data arrives through
 * initSessionInfo, which also starts the fetch, so it must come first. On success,
 * cancelExistingSession leads straight into prepareNewSession. Every callback ignores results once
 * dropView has cleared the view. Errors map 401 to the token-expired popup and -2 to the network
 * popup, and anything else shows the server's message.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.CalibrationRepo;
import com.renvorio.android.enterprise.mvp.model.RestoreSessionModel;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

public class RestoreSessionPresenter implements RestoreSessionContract.Presenter {

    RestoreSessionContract.View view;
    RestoreSessionModel repo;

    CodeInfoPS codeInfoPS;
    Substrate selectedSubstrate;
    int currentScansCount;
    String currentNotes;
    CalibEquipment calibEquipment;
    /**
     * This is the session that is fetched and cancelled; a newly created session's id goes to the
     * view, not into this field.
     */
    int currentSessionId;
    CalibrationSession.Equipment equipment;

    public RestoreSessionPresenter(RestoreSessionModel repo, RestoreSessionContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    /**
     * The fields are stored before the fetch because fetchSessionInfo reads currentSessionId.
     */
    @Override
    public void initSessionInfo(CodeInfoPS codeInfoPS, Substrate selectedSubstrate, int currentScansCount, String currentNotes, CalibEquipment calibEquipment, int currentSessionId) {

        this.codeInfoPS = codeInfoPS;
        this.selectedSubstrate = selectedSubstrate;
        this.currentScansCount = currentScansCount;
        this.currentNotes = currentNotes;
        this.calibEquipment = calibEquipment;
        this.currentSessionId = currentSessionId;

        fetchSessionInfo();
    }

    @Override
    public void fetchSessionInfo() {
        // Loading is shown here and hidden in each callback while the view is still attached.
        view.showLoading();
        repo.getSessionInfo(currentSessionId, new RestoreSessionModel.SessionInfoCallback() {
            @Override
            public void onSuccess(CalibrationSession calibrationSession) {
                if(view == null)
                    return;
                view.hideLoading();
                view.displaySessionUi(calibrationSession);
            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorBody) {
                if(view == null)
                    return;
                view.hideLoading();
                switch (errorCode) {
                    case 401:
                        view.showTokenExpired();
                        break;
                    case -2: // no network
                        view.showNetworkIssuePopup();
                        break;
                    default:
                        view.showErrorMessage(errorTitle, errorBody);
                        break;
                }
            }

        });
    }

    @Override
    public void cancelExistingSession() {
        view.showLoading();

        repo.cancelExistingSession(currentSessionId, new CalibrationRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if(view == null)
                    return;
                view.hideLoading();
                // After the view resets its session info, a replacement session is created at once
                // with the same proof sheet, substrate and notes.
                view.resetSessionInfo();

                prepareNewSession();
            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorBody) {
                if(view == null)
                    return;
                view.hideLoading();
                switch (errorCode) {
                    case 401:
                        view.showTokenExpired();
                        break;
                    case -2: // no network
                        view.showNetworkIssuePopup();
                        break;
                    default:
                        view.showErrorMessage(errorTitle, errorBody);
                        break;
                }
            }
        });
    }

    @Override
    public void prepareNewSession() {
        // The new session needs the proof sheet id from codeInfoPS and the substrate id, so both
        // must have been set by initSessionInfo.
        CalibrationSession.SessionCreator sessionCreator = new CalibrationSession.SessionCreator(codeInfoPS.getProofsheet().getId(), selectedSubstrate.getId());
        // Null or empty notes are left off the request.
        if (currentNotes != null && !currentNotes.isEmpty()) {
            sessionCreator.setNotes(currentNotes);
        }

        // Unlike the fetch and cancel calls, no loading indicator is shown or hidden around this
        // request.
        repo.createNewSession(sessionCreator, new CalibrationRepo.CreateSessionCallback() {
            @Override
            public void onSessionCreated(CalibrationSession.SessionCreationResult sessionCreationResult) {
                if(view == null)
                    return;
                // The view is given the new id first and then asked to restore the session.
                view.setCurrentSessionId(sessionCreationResult.getId());
                view.restoreSession();
            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorBody) {
                if(view == null)
                    return;
                switch (errorCode) {
                    case 401:
                        view.showTokenExpired();
                        break;
                    case -2: // no network
                        view.showNetworkIssuePopup();
                        break;
                    default:
                        view.showErrorMessage(errorTitle, errorBody);
                        break;
                }
            }
        });
    }

    @Override
    public void takeView(RestoreSessionContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
