/*
 * Pairs the calibration status screen with its presenter. The presenter loads a session's per-code
 * scan status into a grid, submits the session or continues scanning, and can cancel the session
 * and create a replacement. The view renders the grid, the loading and error states, and stores
 * the session and proof sheet ids it is given.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.GridItem;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

public interface CalibrationStatusContract {
    interface Presenter extends BaseFragmentPresenter<View> {
        void fetchScans(int sessionId);
        void startPSProcessing();
        void cancelExistingSession();
        /**
         * This is the entry point: it stores the context that later submit, cancel and new-session
         * calls rely on, and it starts the first status fetch.
         */
        void initSessionInfo(CodeInfoPS codeInfoPS,
                             Substrate selectedSubstrate,
                             String notes, int sessionId);
        void prepareNewSession();
    }

    interface View extends BaseFragmentView<Presenter> {
        void initRecyclerView(List<GridItem> dataList);
        void setCurrentPsScanStatus(List<GridItem> currentPsScanStatus);
        void startActualProofSheetProcess();
        void showUncancellableSuccessDialog();
        void showLoading();
        void hideLoading();
        void showErrorMessage(String title, String msg);
        void setCurrentSessionId(int id);
        void resetSessionInfo();
        void resetCurrentPsScans();
        void enableSubmit();
        void setPsId(int psId);
        void showNetworkIssuePopup();
        void showTokenExpired();
    }
}
