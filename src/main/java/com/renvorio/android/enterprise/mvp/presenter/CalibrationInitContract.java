/*
 * Pairs the calibration start screen with its presenter. The presenter takes a scan result, looks
 * up the scanned proof sheet code, and then chooses between substrate selection, restoring a
 * session and a new session. The view offers progress display, navigation, session-state setters
 * and error popups.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.camera.CodeContentResult;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

public interface CalibrationInitContract {
    interface Presenter extends BaseFragmentPresenter<View> {
        void onSdkResult(CodeContentResult result);
        void processCodeContent(CodeContentResult result);
        void processSuccessfulCode(CodeInfoPS codeInfoPS);
        void fetchSubstrateAndRestoreSession(int equipmentId, int psSubstrateId);
    }

    /**
     * Session details such as the session id, the selected substrate and the code info are pushed
     * into the view through these setters, since the presenter keeps only the view and the
     * repository.
     */
    interface View extends BaseFragmentView<Presenter> {
        void showProgress();
        void hideProgress();
        void setCodeInfoPS(CodeInfoPS codeInfo);
        void goToSubstratesScreen();
        void goToRestoreSessionScreen();
        void goToNewSessionScreen();
        void resetSessionInfo();
        void setCurrentSessionId(int sessionId);
        void setSelectedSubstrate(Substrate substrate);
        void showNetworkIssuePopup();
        void showTokenExpired();
        void showScanningOverlay(boolean show);
        void onUnSuccessfulCode(int errorCode, String title, String msg);
    }
}
