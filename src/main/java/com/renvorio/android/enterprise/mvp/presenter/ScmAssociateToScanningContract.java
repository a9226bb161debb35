/*
 * Declares the presenter and view pair for the screen that reads the associate-to code, either by
 * camera scan or by manual entry. Through the view, the presenter can pause and restart the
 * camera, ask to confirm deleting existing records, warn about scan quantities and switch to
 * associate-from scanning.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.IScanningScmBaseView;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public interface ScmAssociateToScanningContract {

    interface Presenter extends BaseFragmentPresenter<View> {
        void initSessionData(int currentScanningQty, String campaignId, String associableName, String fromLukey, String toLukey);

        void deleteAssociateRecords();

        void processExistingAssociations();

        /**
         * Handles a code typed in by the user instead of one read by the camera.
         */
        public void manualIdUpdate(String inputMessage);

        void updateAssociatetoNumber(String associateToNumber);

        void processScanResult(BarcodeData barcodeData);
    }

    interface View extends BaseFragmentView<Presenter>, IScanningScmBaseView {

        void deleteConfirmationPopup(String associateToLuNumber);

        void changeParentAssociation(Boolean parentAssociation);

        void updateAssociateToNumber(String toLuNumber);

        void switchToAssociateFromScanningFragment();

        void enoughScansPopup();

        void differentQtyPopup();

        void pauseCamera();

        void restartCamera();
    }
}
