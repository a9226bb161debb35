/*
 * Declares the view and presenter for scanning item codes, optionally linking them to a scanned
 * target code. The presenter starts a session, processes SDK or third-party results, accepts a
 * manually entered id and moves to the next set. The view shows association details, scan counts
 * and duplicate, self-association and incorrect-code messages. It also toggles the camera and
 * plays a sound.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public interface NonRangeScanningContract {
    interface View extends BaseFragmentView<NonRangeScanningContract.Presenter> {
        void showSelfAssociationError();
        /**
         * NonRangeScanningPresenter passes the session's association-mode flag as
         * isManualAssociation.
         */
        void updateAssociationInfo(String associateToName, String associateToNumber, String associateFromName, Boolean isManualAssociation);
        void initAssociationMode(String associateToName, int numberOfAssociations);
        void showAlreadyScannedPopup();
        void showToast(int message);
        void showIncorrectCode();
        void showAlreadyAssociatedMessage(String message);
        /**
         * That presenter passes true in association mode and the session's association-mode flag
         * for plain item scans.
         */
        void updateScansCount(int count, Boolean isManualAssociation);
        void toggleCameraStatus(Boolean isEnabled);
        void startItemScanMode(String associateFromName, Boolean isManualAssociation);
        void showGenericError(String message);
        void playSound();
    }

    interface Presenter extends BaseFragmentPresenter<NonRangeScanningContract.View> {
        void process3rdPartyCode(BarcodeData mReadingResult);
        void initNextSet();
        void initSession(ScmSession session);
        void associateManually(String extendedId);
        void processScanResult(BarcodeData scanResult);
        ScmSession getScmSession();
    }
}
