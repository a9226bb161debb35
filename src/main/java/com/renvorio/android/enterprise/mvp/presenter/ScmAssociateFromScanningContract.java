/*
 * Declares the presenter and view pair for the screen that scans associate-from codes into an
 * association. The presenter receives the session data and each BarcodeData, looks for existing or
 * custom associations for an associate-to key, and creates, updates or deletes them. The view
 * shows messages, results and toasts, and can navigate back to associate-to scanning.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.IScanningScmBaseView;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.HashMap;
import java.util.Map;

public interface ScmAssociateFromScanningContract {

    interface Presenter extends BaseFragmentPresenter<View> {

        /**
         * Takes the needed scan quantity and keys together with the maps of scanned codes and
         * custom associations the screen starts from.
         */
        void initSessionData(int scanQtyNeeded, String campaignId, String associateToName,
                             String associateFromLuKey, String associateToLuKey, String associateToNumber,
                             Map<String,String> scannedCodes, HashMap<String, String> customAssociations);

        void processScanResult(BarcodeData barcodeData);

        void findExistingAssociationsIfAny(String associateToLuKey);

        void deleteCustomRecords(String associateToLuKey);

        /**
         * Each of these association operations is keyed by the associate-to key passed in, not by
         * stored state alone.
         */
        void handleNewAssociation(String associateToLuKey);

        void updateAssociation(String associateToLuKey);

        void fetchAndDisplayData();

        void goBackClicked();

        void createAndSaveAssociation(String associateToLuKey);
    }

    interface View extends BaseFragmentView<Presenter>, IScanningScmBaseView {
        void updateTextMessage(int textResourceId, String associateToName);

        void showBackButton(Boolean show);

        void updateAssociateToNumber(String associateToLukey);

        void showResultText(int resultTextId);

        void showToast(int textResourceId);

        void showResultTextMessage(String message);

        void showAlreadyAssociatedMessage(String toastMessage);

        void backToSCMAssociateToFragment();
    }
}
