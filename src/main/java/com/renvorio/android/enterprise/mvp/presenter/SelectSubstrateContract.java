/*
 * Pairs the substrate selection screen with its presenter: the presenter loads a proof sheet's
 * substrates and calibration sessions, and answers through the View calls for loading, errors and
 * moving to a new or restored session.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

public interface SelectSubstrateContract {

    interface View extends BaseFragmentView<Presenter> {

        void setSubstratesUI(List<Substrate> substrateList);

        void showLoading();

        void hideLoading();

        void showCustomErrorDialog();

        void showErrorMessage(String title, String message);

        void showTokenExpired();

        void goToNewSessionScreen();

        void goToRestoreSessionScreen();

        void setPsId(int psId);

        void setSelectedSubstrate(Substrate substrate);

        void setCurrentSessionId(int id);

        void resetSessionInfo();

        void showNetworkIssuePopup();
    }

    interface Presenter extends BaseFragmentPresenter<View> {
        void initSessionInfo(CodeInfoPS  codeInfo);

        void fetchSubstratesForPs(int psId);

        /**
         * SelectSubstratePresenter passes this value on as a page number and takes the proof sheet
         * id from the code info stored by initSessionInfo.
         */
        void getCalibrationSessions(int psId);
    }

}
