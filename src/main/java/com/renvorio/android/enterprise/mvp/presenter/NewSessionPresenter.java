/*
 * Prepares and starts a calibration session from a scanned proofsheet code. initialiseSessionInfo
 * stores the code info, substrate, equipment and session id, locks notes for a live session, loads
 * the equipment when none was given and shows the user's email. Loading is chained:
 * fetchEquipmentInfo sets the equipment and, if no substrate is held, calls fetchSubstrate with
 * ids taken from the code info. initNewSession then either creates a session or resumes the live
 * one, and does nothing until both equipment and substrate are held. Callbacks skip their work
 * once dropView has cleared the view.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.CalibrationRepo;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.model.NewSessionModel;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

public class NewSessionPresenter implements NewSessionContract.Presenter {

    NewSessionContract.View view;
    NewSessionModel repo;


    CodeInfoPS codeInfoPS;
    Substrate substrate;
    CalibEquipment calibEquipment;
    /**
     * 0 means no live session; see isSessionLive.
     */
    int sessionId;


    public NewSessionPresenter(NewSessionModel repo, NewSessionContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void initialiseSessionInfo(CodeInfoPS qrCodeInfo, Substrate substrate,
                                      CalibEquipment calibEquipment, int sessionId) {
        this.codeInfoPS = qrCodeInfo;
        this.substrate = substrate;
        this.calibEquipment = calibEquipment;
        this.sessionId = sessionId;

        // Notes can be edited only before a session exists.
        view.enableNotesEditing(!isSessionLive());

        if (calibEquipment==null) {
            // With no equipment passed in, it is fetched by the equipment id on the proofsheet.
            // This reads qrCodeInfo, so it must be non-null here.
            fetchEquipmentInfo(qrCodeInfo.getProofsheet().getEquipment());
        }
        else {
            view.setEquipmentName(calibEquipment.getName());
        }

        repo.getUser(new CommonDataRepo.GetUserCallback() {
            @Override
            public void onValidUser(User user) {
                if (view == null) return;
                view.setUserEmail(user.getEmail());
            }

            @Override
            public void onNoUser() {

            }
        });
    }

    @Override
    public void initNewSession(String notes) {
        // Returns silently until both the equipment and the substrate are known, whether passed in
        // or fetched.
        if(calibEquipment == null || substrate == null) {
            return;
        }
        if (!isSessionLive()) {
            createNewSession(notes);
        }
        else {
            view.resumeSession(sessionId);
        }
    }

    @Override
    public void createNewSession(String notes) {
        CalibrationSession.SessionCreator sessionCreator =
                new CalibrationSession
                        .SessionCreator(codeInfoPS.getProofsheet().getId(), substrate.getId());

        // notes must be non-null. An empty string sends the request without notes.
        if (!notes.isEmpty()) {
            sessionCreator.setNotes(notes);
        }
        view.showLoading();
        repo.createNewSession(sessionCreator,
                new CalibrationRepo.CreateSessionCallback() {

            @Override
            public void onSessionCreated(CalibrationSession.SessionCreationResult creationResult) {
                if (view == null) return;
                view.hideLoading();
                // Opens the session the server just created, using the id it returned.
                view.resumeSession(creationResult.getId());
            }

            @Override
            public void onError(int errorCode, String description, String statusId) {
                if (view == null) return;
                view.hideLoading();
                // -2 shows the network popup, 401 the token-expired message, and any other code
                // the server's description and status id.
                switch (errorCode) {
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.showErrorMessage(description, statusId);
                        break;
                }
            }
        });
    }

    @Override
    public void fetchEquipmentInfo(int equipmentId) {
        view.showLoading();
        repo.getEquipmentInfo(equipmentId,
                new NewSessionModel.EquipmentInfoCallback() {
            @Override
            public void onSuccess(CalibEquipment calibEquipmentResponse) {

                if (view == null) return;
                view.hideLoading();
                calibEquipment = calibEquipmentResponse;
                view.setEquipmentName(calibEquipment.getName());
                // Example: when opened with neither equipment nor substrate, this success fetches
                // the substrate next. The two requests run one after the other, and each shows and
                // hides the loading state.
                if(substrate != null) {
                    view.setSubstrateName(substrate.getName());
                }
                else {
                    fetchSubstrate(codeInfoPS.getProofsheet().getEquipment(), codeInfoPS.getEquipmentSubstrate());
                }
            }

            @Override
            public void onError(int errorCode, String description, String statusId) {
                if (view == null) return;
                view.hideLoading();
                switch (errorCode) {
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.showErrorMessage(description, statusId);
                        break;
                }
            }
        });
    }

    @Override
    public void fetchSubstrate(int selectedEquipmentId, int selectedSubstrateId) {

        view.showLoading();

        repo.getSubstrateForEquipmentId(selectedEquipmentId, selectedSubstrateId,
                new CalibrationRepo.SubstrateCallback() {
            @Override
            public void onSuccess(Substrate substrateResponse) {
                if (view == null) return;
                view.hideLoading();
                // The fetched substrate is kept so that initNewSession can proceed and
                // createNewSession can use its id.
                substrate = substrateResponse;
                view.setSelectedSubstrate(substrate);
                view.setSubstrateName(substrate.getName());
            }

            @Override
            public void onError(int errorCode, String description, String statusId) {
                if (view == null) return;
                view.hideLoading();
                switch (errorCode) {
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.showErrorMessage(description, statusId);
                        break;
                }
            }
        });
    }

    @Override
    public void takeView(NewSessionContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    private Boolean isSessionLive() {
        // Any nonzero id, including a negative one, counts as live.
        return this.sessionId != 0;
    }
}
