package com.renvorio.android.enterprise.mvp.presenter;

import android.location.Location;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.IQABaseView;
import com.renvorio.android.enterprise.mvp.view.IScanningBaseView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

/**
 * Contract between the investigation scan screen and its presenter. It has no progress banner or
 * completion callbacks.
 */
public interface InvestigationScanningContract {

    /**
     * initSessionInfo receives a distinct codes count and the reassessment state machine from the
     * caller.
     */
    interface Presenter extends BaseFragmentPresenter<InvestigationScanningContract.View> {

        /**
         * Call QA Authentication API with a prepared map<> request
         *
         * @param qrCodeData the SDK object which contains the scan result
         */
        void callAuthenticationAPI(CodeData2D qrCodeData);

        /**
         * Show the popup matching the status of the server response
         *
         * @param qaAuthResult server response object
         * @param qrCodeData SDK object which contains the scan result data
         */
        void manageResponse(QaAuthResult qaAuthResult, CodeData2D qrCodeData);

        /**
         * init numbers and objects like: production state, app type, etc..
         */
        void initSessionInfo(WorkOrder workOrder, int distinctCodesCount, QualityReassessmentStateMachine reassessmentStateMachine);

        /**
         * Clears the code content held by the quality reassessment state machine.
         */
        void resetQRACodeContent();

        /**
         * Routes a camera SDK result by its processing status.
         */
        void onSdkResult(ScanResult scanResult);

        void triggerQRAPrintingIssue();
    }

    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView, IQABaseView, IScanningBaseView {

        /**
         * @param qrCodeData cropped fingerprint of the scanned code
         */
        void showScanSuccessfullyDialog(SimpleImage qrCodeData);

        /**
         * @param qrCodeData cropped fingerprint of the scanned code
         */
        void showCaptureQualityPopup(SimpleImage qrCodeData);

        void showPrintingIssueFix();

        void wrongCodeScannedPopup();

        /**
         * @return Returns the location object
         */
        Location getLocation();

        /**
         * Shown when the server reports a code that has already been scanned.
         */
        void showDuplicateCodePopup();

        void rescanCodePopup(SimpleImage qrCodeData);
    }
}
