/*
 * Shows and advances a calibration session's scan progress. initSessionInfo stores the context and
 * calls fetchScans. That call loads a row-by-column boolean matrix, which processResults turns
 * into titled grid items and an allScanned flag. startPSProcessing depends on that flag: it
 * submits a fully scanned session and otherwise sends the view back to scanning.
 * cancelExistingSession cancels on the server, then prepareNewSession creates a fresh session from
 * the stored proof sheet and substrate and reloads its status. Callbacks return early once
 * dropView has cleared the view.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.GridItem;
import com.renvorio.android.enterprise.mvp.model.CalibrationRepo;
import com.renvorio.android.enterprise.mvp.model.CalibrationStatusModel;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.CodeStatusPS2;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.ArrayList;
import java.util.List;

public class CalibrationStatusPresenter implements CalibrationStatusContract.Presenter {

    CalibrationStatusContract.View view;
    CalibrationStatusModel repo;
    /**
     * Starts true and is recomputed by every processResults call, so before the first fetch
     * completes, startPSProcessing treats the session as fully scanned.
     */
    Boolean allScanned = true;
    /**
     * Row labels by index: processResults uses alphabets[i] for row i, so row 0 is "A" and the
     * status matrix must have at most 26 rows.
     */
    String[] alphabets = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    int sessionId;
    Substrate selectedSubstrate;
    CodeInfoPS codeInfoPS;
    String notes;

    public CalibrationStatusPresenter(CalibrationStatusModel repo, CalibrationStatusContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void fetchScans(int sessionId) {
        view.showLoading();
        repo.getSessionScanStatus(sessionId, new CalibrationStatusModel.SessionScanStatusCallback() {
            @Override
            public void onSuccess(CodeStatusPS2 codeStatusPS) {
                if (view == null)
                    return;

                view.hideLoading();
                // The matrix is indexed as row then column, and true means that code has been
                // scanned.
                boolean[][] scanStatus = codeStatusPS.getCodesStatus();
                processResults(scanStatus);
            }

            @Override
            public void onError(int errCode, String title, String errMsg) {
                if (view == null)
                    return;

                view.hideLoading();
                switch (errCode) {
                    // network error
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.showErrorMessage(title, errMsg);
                        break;
                }
            }
        });
    }

    @Override
    public void startPSProcessing() {
        // A fully scanned session is submitted to the server; otherwise no request is made and the
        // view is sent on to continue scanning.
        if (allScanned) {
            view.showLoading();
            repo.submitCalibrationSession(sessionId, new CalibrationRepo.ApiUpdateCallback() {
                @Override
                public void onSuccess() {
                    if (view == null)
                        return;

                    view.hideLoading();
                    view.showUncancellableSuccessDialog();
                }

                @Override
                public void onError(int errCode, String title, String errMsg) {
                    if (view == null)
                        return;

                    view.hideLoading();
                    switch (errCode) {
                        // network error
                        case -2:
                            view.showNetworkIssuePopup();
                            break;
                        case 401:
                            view.showTokenExpired();
                            break;
                        default:
                            view.showErrorMessage(title, errMsg);
                            break;
                    }
                }
            });
        } else {
            view.startActualProofSheetProcess();
        }
    }

    @Override
    public void cancelExistingSession() {
        view.showLoading();
        // Uses the stored sessionId, so initSessionInfo or prepareNewSession must already have set
        // it.
        repo.cancelExistingSession(sessionId, new CalibrationRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null)
                    return;

                view.hideLoading();
                // After a successful cancellation, a replacement session is created at once from
                // the same proof sheet and substrate.
                view.resetSessionInfo();
                prepareNewSession();
            }

            @Override
            public void onError(int errCode, String title, String errMsg) {
                if (view == null)
                    return;

                view.hideLoading();
                switch (errCode) {
                    // network error
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.showErrorMessage(title, errMsg);
                        break;
                }
            }
        });
    }

    @Override
    public void initSessionInfo(CodeInfoPS codeInfoPS,
                                Substrate selectedSubstrate,
                                String notes,
                                int sessionId) {
        this.codeInfoPS = codeInfoPS;
        this.sessionId = sessionId;
        this.selectedSubstrate = selectedSubstrate;
        this.notes = notes;
        // The view must be attached here, because it receives the proof sheet id and fetchScans
        // shows loading immediately.
        view.setPsId(codeInfoPS.getProofsheet().getId());
        fetchScans(sessionId);
    }


    @Override
    public void prepareNewSession() {
        // Needs codeInfoPS and a non-null selectedSubstrate, both stored by initSessionInfo.
        CalibrationSession.SessionCreator sessionCreator =
                new CalibrationSession.SessionCreator(codeInfoPS.getProofsheet().getId(),
                        selectedSubstrate.getId());

        // Notes are attached only when they are non-empty; null and "" both leave the creator
        // without notes.
        if (notes != null && !notes.isEmpty()) {
            sessionCreator.setNotes(notes);
        }

        repo.createNewSession(sessionCreator, new CalibrationRepo.CreateSessionCallback() {
            @Override
            public void onSessionCreated(CalibrationSession.SessionCreationResult creationResult) {
                if (view == null)
                    return;

                // The new id replaces the stored sessionId, so later submit or cancel calls target
                // the new session. The old grid is then cleared and the new session's status is
                // loaded.
                sessionId = creationResult.getId();
                view.setCurrentSessionId(creationResult.getId());
                view.resetCurrentPsScans();
                fetchScans(creationResult.getId());
            }

            @Override
            public void onError(int errCode, String title, String errMsg) {
                if (view == null)
                    return;

                // No loading indicator is hidden here, because none was shown before this request.
                switch (errCode) {
                    // network error
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showTokenExpired();
                        break;
                    default:
                        view.showErrorMessage(title, errMsg);
                        break;
                }
            }
        });
    }

    @Override
    public void takeView(CalibrationStatusContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    public void processResults(boolean[][] scanStatus) {
        // Reset before the loop so the previous fetch's result does not carry over; any false cell
        // clears the flag.
        allScanned = true;
        int rows = scanStatus.length;
        List<GridItem> dataList = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            boolean[] perRowItems = scanStatus[i];
            int columns = perRowItems.length;
            // Rows may differ in length; each row adds as many items as its own array holds.
            for (int j = 0; j < columns; j++) {
                GridItem item = new GridItem();
                // Rows and columns are stored 1-based. The title uses the row letter and the
                // column number, so cell [1][2] becomes row 2, column 3, "B-3".
                item.setColumn(j + 1);
                item.setRow(i + 1);
                item.setTitle(alphabets[i] + "-" + (j + 1));

                item.setScanned(perRowItems[j]);

                dataList.add(item);
                if (!perRowItems[j])
                    allScanned = false;
            }
        }
        // Items reach the view in row-major order. Submit is enabled only when no cell is false,
        // and an empty matrix counts as all scanned.
        view.initRecyclerView(dataList);

        if (allScanned)
            view.enableSubmit();
    }
}
