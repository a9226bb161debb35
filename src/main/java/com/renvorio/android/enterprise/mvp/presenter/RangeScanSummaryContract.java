/*
 * Declares the contract between the range scan summary screen and its presenter. The view shows
 * code counts, first and last code details and an optional LU code, and reports upload outcomes.
 * The presenter is initialised with a session, fills the display, and uploads or resets the range.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;

public interface RangeScanSummaryContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView {

        void showLuCode(String luCodeString);

        void hideLuCode();

        void showCodesCount(int codesCount, String bundleId);

        /**
         * In bundle mode the presenter passes 0 and an empty serial for the last code, because the
         * count comes from the bundle size.
         */
        void updateCodeDetails(int firstCodeSequence, String firstCodeSerial, int lastCodeSequence,
                               String lastCodeSerial);

        void backToFillFragment(ScmSession scmSession);

        void restartRangeScan(ScmSession session);

        void showCommonError(int errorCode, String errorTitle, String errorMessage);

        void alreadyActivatedCodesPopup();

        void showQtyError(int expected, int total, Boolean override);
    }

    interface Presenter extends BaseFragmentPresenter<View> {

        void initSummary(ScmSession scmSession);

        void initDisplayData();

        void uploadScanData(Boolean override);

        void uploadDefaultRange(Boolean override);

        void resetRangeScan();

        Boolean codesAlreadyActivated();

        Boolean enforceQtyCheck();

    }
}
