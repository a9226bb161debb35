/*
 * Declares the contract between the range scanning screen and its presenter. The view steps
 * through first-code, second-code and LU scans, shows association info, errors and popups, and
 * moves to the summary or fill screen. The presenter takes scan results and session state and
 * exposes the scanning options.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmScanningMode;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public interface RangeScanningContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView {
        void updateFirstCodeInfo(String info);

        void clearViews();

        void playSound();

        void enableLuScan(String brandName);

        void snackBarMsg(int resId);

        void disableLuScan();

        /**
         * Both navigation methods hand the current ScmSession to the next screen.
         */
        void switchToSummaryScreen(ScmSession scmSession);

        void updateAssociationInfo(String stCode, String associationInfo);

        void enableFirstCodeScan(String labelId);

        void enableSecondCodeScan(String labelId);

        void showIncorrectCode();

        void setNonRangeScanOverlayVisibility(int visible);

        void disableNonRange();

        void backToFillFragment(ScmSession scmSession);

        void showCommonError(int errorCode, String errorTitle, String errorMessage);

        void alreadyActivatedCodesPopup();

        /**
         * Takes the expected count, the actual count and the override flag, with the same
         * signature as the summary contract's method.
         */
        void showQtyError(int expected, int total, Boolean override);

        void showSelfAssociationError();

        void showGenericError(String errorMessage);

        void showAlreadyScannedPopup();

        void showCompoundError(Integer code);

        void resumeCamera();
    }


    /**
     * Mirrors the summary presenter's resetRangeScan, uploadDefaultRange and enforceQtyCheck, and
     * adds scan handling, undo and association controls.
     */
    interface Presenter extends BaseFragmentPresenter<View> {

        void processScanResult(BarcodeData qrCodeData);

        void undoLastStep();

        void initRescan();

        void enableBundleScanning(Boolean value);

        void initSession(ScmSession scmSession);

        ScmSession getScmSession();

        void fetchStcData();

        void resetRangeScan();

        void uploadDefaultRange(Boolean override);

        Boolean enforceQtyCheck();

        ScmScanningMode getScanningMode();

        void process3rdPartyCode(BarcodeData qrCodeData);

        Boolean applyToRemaining();

        void associateManually(String luCode);

        Boolean autoSubmission();
    }

}
