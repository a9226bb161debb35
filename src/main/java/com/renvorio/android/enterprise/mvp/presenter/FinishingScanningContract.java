package com.renvorio.android.enterprise.mvp.presenter;

import android.location.Location;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhase;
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
 * Contract between the finishing scan screen and its presenter.
 */
public interface FinishingScanningContract {

    interface Presenter extends BaseFragmentPresenter<FinishingScanningContract.View> {

        /**
         * business logic when the QR code is registered
         *
         * @param qrCodeData SDK object which contains the scan result data
         */
        void onCompletedOk(CodeData2D qrCodeData);

        /**
         * customise the banner with the current progress
         */
        void setupFinished();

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
         */
        void manageResponse(QaAuthResult qaAuthResult, CodeData2D qrCodeData);

        /**
         * init numbers and objects like: production state, app type, etc..
         */
        void initSessionInfo(WorkOrder workOrder, FinishingPhase finishingPhase, StateMachine mStateMachine, QualityReassessmentStateMachine mReassessmentStateMachine);

        /**
         * Clears the code content held by the quality reassessment state machine.
         */
        void resetQRACodeContent();

        void updateProgressAmount(QaAuthResult qaAuthResult);

        /**
         * Routes a camera SDK result by processing status. Only completed OK codes of regular
         * origin lead to an authentication call.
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

        /**
         * Shows progress as goodCount of requiredCount, for example 7 of 20.
         */
        void customiseBanner(int goodCount, int requiredCount);

        /**
         * @param qrCodeData cropped fingerprint of the scanned code
         */
        void badPrintPopup(SimpleImage qrCodeData);

        void wrongCodeScannedPopup();

        void showStuckDialog();

        /**
         * @return Returns the location object
         */
        Location getLocation();

        /**
         * Called when the good count reaches the required number.
         */
        void triggerCompleteAndShowDialog();

        /**
         * For SERIALIZED and HYBRID the value passed is the distinct good codes count, not the
         * scan count.
         */
        void setBottomMessage(int goodScansCount);

        /**
         * Shown when the server reports a code that has already been counted.
         */
        void showDuplicateCodePopup();

        void rescanCodePopup(SimpleImage qrCodeData);
    }
}
