/*
 * Declares the contract between the scan summary screen and its presenter. The presenter starts
 * from an ScmSession, uploads associations and SCM codes, and retries a failing request. It also
 * turns stored ScmAssociation rows into async upload data and deletes associations or updates by
 * code. The view shows header totals, lists of uploads and associations, retry prompts and toasts,
 * and can return to earlier screens.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;

import java.util.List;

public interface ScanSummaryContract {

    interface Presenter extends BaseFragmentPresenter<ScanSummaryContract.View>{
        void initSummary(ScmSession scmSession);
        void uploadAssociations();
        void uploadScmCodes();
        void retryFailingRequest();
        /**
         * Maps stored association rows to the async upload items that the view's lists take.
         */
        List<ScmUploadAsyncData> getUploads(List<ScmAssociation> scmAssociations);
        void sendAssociationsToServer(List<ScmAssociation> scmAssociations);
        void resetData();
        void deleteScmAssociation(String toCode);
        void deleteScmAssociationRecord(String toCode, String data);
        void deleteScmOnlyUpdate(String code);
        void sendSCMTagsToServer();
    }

    interface View extends BaseFragmentView<Presenter>, LoadingView{
        void updateHeader(String logo, int totalAssociations, int totalUpdates);
        void updatesView(ScmUploadAsyncData updateData);
        void uploadsView(String message, List<ScmUploadAsyncData> failedUploads);
        String getString(int resId);
        void backToFillFragment();
        void backToManageItemFragment();
        void nothingFound();
        void retryRequest(String message);
        void associationsView(String message, List<ScmUploadAsyncData> associations);
        void updateCodesQty(int assSize);
        void toastMessage(String message);
        void toastResId(int message);
    }

}
