/*
 * Defines the two sides of the production scan screen: the View shows dialogs, the progress banner
 * and camera resets, and supplies location and string resources, while the Presenter turns SDK
 * scan results into authentication requests and tracks good scans against the required count. In
 * the implementation shown, the presenter calls back into the View from network callbacks, so the
 * View is attached with takeView and detached with dropView around those calls.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.location.Location;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.model.CodeApplicationType;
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

public interface ProductionPrContract {
    /**
     * Besides its own methods, the View inherits loading, error, scanning and QA behaviour; the
     * presenter also uses calls such as showProgress, hideResultOverlay, showCodeNotInWODialog and
     * showLogoutDialog from those parents.
     */
    interface View extends BaseFragmentView<ProductionPrContract.Presenter>, LoadingView, ErrorView, IScanningBaseView, IQABaseView {
        void goToNextFragment();

        /**
         * scanCount is the number of distinct good codes for serialized work orders and the total
         * of good scans for static or hybrid ones.
         */
        void customiseBanner(int scanCount, int issuesCount);
        Location getLocation();
        String getStringForResid(int residId);

        void loadMinProcessNumberErrorDialog(String s, String s1);

        void showStuckDialog();
        void showSuccessfulScanDialog(SimpleImage simpleImage);
        void showFailedRescanPopup(SimpleImage simpleImage);

        void showPrintQualityPopup(SimpleImage simpleImage);

        void triggerCompleteEventAndPassOn();

        void showCaptureQualityPopup(SimpleImage simpleImage);
        void showScanningTimeOutDialog();
        void wrongCodeScannedPopup();

        void triggerPrintingIssueAndPassOn();

        void reInitialiseCamera();

        void passOnResult();
        void showDuplicateCodePopup();
        void showCodeNotMatchDialog();

    }

    interface Presenter extends BaseFragmentPresenter<ProductionPrContract.View> {
        boolean updateProgressAmount(QaAuthResult qaAuthResult);
        boolean haveEnoughCodesBeenScanned();
        void setServerResultAvailable(Boolean serverResultAvailable);

        void callAuthenticationAPI(CodeData2D qrCodeData);
        void manageResponse(QaAuthResult result, CodeData2D readingResult);
        void triggerQRAPrintingIssue();

        void goBackToMr();
        void getMinProcessNumber();

        void onCompletedOk(CodeData2D qrCodeData);

        void onSdkResult(ScanResult sdkResult);
        void resume();
        /**
         * imp is stored as the imposition count sent with each local work order status update.
         */
        void initSessionInfo(WorkOrder workOrder, CodeApplicationType applicationType, QualityReassessmentStateMachine qRAStateMachine, StateMachine stateMachine, int imp);
        void resetQRACodeContent();
    }
}
