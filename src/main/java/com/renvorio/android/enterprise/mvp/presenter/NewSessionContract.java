/*
 * Declares the calls between the new calibration session screen and its presenter. The presenter
 * receives the scanned code info, substrate, equipment and session id, loads whatever is missing,
 * and creates or resumes a session. The view shows names, the user's email, loading state and
 * errors.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

/** MVP basic contract for new session fragment contract*/
public interface NewSessionContract {

    interface Presenter extends BaseFragmentPresenter<View> {
        /**
         * A sessionId of 0 means no session exists yet. NewSessionPresenter treats any other value
         * as a live session to resume.
         */
        void initialiseSessionInfo(CodeInfoPS qrCodeInfo, Substrate substrate,
                                   CalibEquipment calibEquipment, int sessionId);

        void initNewSession(String notes);

        void fetchEquipmentInfo(int equipmentId);

        void fetchSubstrate(int selectedEquipmentId, int selectedSubstrateId);

        void createNewSession(String notes);
    }

    interface View extends BaseFragmentView<Presenter> {

        void setEquipmentName(String name);

        void setSubstrateName(String name);

        /**
         * NewSessionPresenter passes the server's error description as the title and its status id
         * as the message.
         */
        void showErrorMessage(String title, String message);

        void showTokenExpired();

        void setSelectedSubstrate(Substrate substrate);

        void resumeSession(int id);

        void enableNotesEditing(Boolean value);

        void setUserEmail(String email);

        void setCurrentSessionId(int id);

        void showLoading();

        void hideLoading();

        void showNetworkIssuePopup();
    }

}
