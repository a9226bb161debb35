/*
 * Declares the contract for the screen that resumes an existing calibration session. The Presenter
 * fetches the session by id and can cancel it and create a replacement. The View shows the
 * session, the loading state and errors, and takes the new session id.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

public interface RestoreSessionContract {

    interface View extends BaseFragmentView<RestoreSessionContract.Presenter>{
        void displaySessionUi(CalibrationSession calibrationSession);

        void resetSessionInfo();

        void restoreSession();

        void showErrorMessage(String message, String details);

        void setCurrentSessionId(int id);

        void hideLoading();

        void showLoading();

        void showTokenExpired();

        void showNetworkIssuePopup();
    }

    interface Presenter extends BaseFragmentPresenter<RestoreSessionContract.View>{
        /**
         * The implementation shown stores these values and starts fetchSessionInfo straight away.
         */
        void initSessionInfo(CodeInfoPS codeInfoPS, Substrate selectedSubstrate, int currentScansCount, String currentNotes, CalibEquipment calibEquipment, int currentSessionId);

        void fetchSessionInfo();

        void cancelExistingSession();

        void prepareNewSession();
    }
}
