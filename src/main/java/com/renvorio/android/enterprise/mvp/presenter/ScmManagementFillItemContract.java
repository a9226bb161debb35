/*
 * Declares the view and presenter pair for the fill screen of SCM management. The presenter loads
 * and updates the checked SCM fields, reports whether associations already exist, and sends the
 * user to the range-scan or scan-summary screen. The view gets those results and shows progress
 * and errors through the LoadingView and ErrorView it extends.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;

import java.util.List;

public interface ScmManagementFillItemContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView {

        /**
         * The presenter passes the session's associate-to name here.
         */
        void updateAssociationString(String totalFilled);

        void noExistingAssociations();

        void existingAssociations();

        void showMinimumFieldsReqd();

        /**
         * Receives 0 to show the range-scan control or 8 to hide it.
         */
        void toggleRangeScanVisibility(int visibility);

        void showToast(int messageId);

        void hideAssociationInfo();

        void switchToScanSummaryWithPopup(ScmSession scmSession);

        void switchToRangeScan(ScmSession scmSession);

        void fetchedScmFieldsList(List<ScmField> fieldsResult);

    }

    interface Presenter extends BaseFragmentPresenter<View>{
        void checkExistingAssociations();

        void updateScmField(ScmField scmFieldData, String key, Boolean refreshAll);

        void updateAssociationInfo();

        void checkPendingUploads();

        void wipeExistingScans();

        /**
         * Must be called before the other presenter methods, which all read the stored session.
         */
        void initialiseSessionData(ScmSession scmSession);

        void getScmValues();

    }
}
