/*
 * Declares the contract between a screen that scans printed codes during one production stage and
 * the presenter that judges each scan. The View side offers dialogs and popups, a progress banner,
 * camera re-initialisation, string lookup and the device location. The Presenter side takes
 * scanner results, session setup and imposition counts, talks to the server, and reports whether
 * enough codes have been scanned. Each side is tied to the other through the generic base fragment
 * view and presenter interfaces.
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

public interface ProductionMrAndRContract {
    /**
     * Also extends the loading, error, scanning and QA base views, so the presenter can call the
     * progress, result-overlay and common-error methods declared there alongside the ones below.
     */
    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView, IScanningBaseView, IQABaseView {

        void triggerPrintingIssue();

        void triggerCompleteAndShowDialog();

        void onBlurryCodeWoBack();

        void onBlurryCodeWBack();

        void goBackToMr();

        /**
         * The shown presenter passes either the total of good scans or the count of distinct good
         * codes, depending on the code application type, plus the required total, which is -1
         * until it has been fetched.
         */
        void customiseBanner(int goodScanCount, int requiredAmount);

        void badPrintPopup(SimpleImage img);

        void reInitialiseCamera();

        void passOnResult();

        void loadMinProcessNumberErrorDialog(String errorTitle, String errorBody);

        /**
         * Lets the presenter resolve a string resource without holding a context, as it does for
         * the title of the fallback error dialog.
         */
        String getStringForResid(int resId);

        Boolean isDialogShowing();

        void showQualityIssueDialog(SimpleImage image, boolean isServerSideFailed);

        void showImpositionInputDialog();

        void showDuplicateCodePopup();

        void rescanCodePopup(SimpleImage img);

        void wrongCodeScannedPopup();

        void showCaptureQualityPopup(SimpleImage image);

        Location getLocation();

        void showBackToMRDialog();

        void showScanSuccessfullyDialog(SimpleImage image);

        /**
         * All three arguments are string resource ids, not text.
         */
        void showBlockDialog(int errorTitle, int errorBody, int positiveBtnText);

        void showCodeNotMatchDialog();

        void showStuckDialog();

        void showStageCompletedDialog();
    }

    interface Presenter extends BaseFragmentPresenter<View> {
        void onSdkResult(ScanResult result);

        boolean updateProgressAmount(QaAuthResult result);

        void goBackToMr();

        void triggerQRAPrintingIssue();

        void resetQRACodeContent();

        /**
         * The shown presenter reads all four values from most of its other methods, so this call
         * has to come first.
         */
        void initSessionInfo(WorkOrder workOrder, CodeApplicationType applicationType, QualityReassessmentStateMachine qRAStateMachine, StateMachine stateMachine);

        void sendNBImpositions(int nbImpositions);

        void getMinProcessNumber();

        void resetProgressAmount();

        void deleteScans(int mrServerStateId, SimpleImage img, boolean goBackToRef);

        void deleteServerScans(SimpleImage image);

        void resume();

        void setImpositions(int impositions);

        void callAuthenticationAPI(CodeData2D readingResult);

        void onCompletedOk(CodeData2D readingResult);

        void manageResponse(QaAuthResult qaAuthResult, CodeData2D readingResult);

        /**
         * Compares the running count for the current application type with the required total.
         */
        boolean haveEnoughCodesBeenScanned();

        void updateTolerances();
    }
}
