/*
 * Defines the view and presenter of the SCM-only scanning screen: the presenter takes barcode
 * results and session data, and the view shows toasts and a running count of scanned codes.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.IScanningScmBaseView;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.Map;

public interface ScmOnlyUpdateScmScanningContract {
    interface View extends BaseFragmentView<Presenter>, IScanningScmBaseView {
        void showToast(int resId);
        /**
         * Receives the number of distinct codes the presenter currently holds.
         */
        void updateTextMessage(int scannedCodes);
    }

    interface Presenter extends BaseFragmentPresenter<View> {

        void processScanResult(BarcodeData barcodeData);

        void initSessionData(String campaignId, String associateFromLuKey, Map<String, String> scmFields);

        void fetchAndDisplayData();

    }
}
