/*
 * Declares the view and presenter for a single-code scanning screen backed by the barcode SDK. The
 * presenter takes SDK results with their BarcodeData, and is told the requested code type and the
 * scan screen. It answers by asking the view to post or hold a result, restart the camera, or
 * start a session with query parameters and the code. It can also ask the view to show errors or
 * per-type info, and the view supplies the device Location.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.location.Location;

import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;

import java.util.HashMap;

public class CodeScannerContract {
    public interface View extends BaseFragmentView<Presenter> {
        void postResult(BarcodeData data);
        void reinitCamera();
        void startScmSession(HashMap<String, String> params, String code);
        Location getLocation();
        void setQuickScanResult(BarcodeData data);
        void showGenericError(String message);
        void showCommonErrorDialog(final int code, String title, String message);
        void displayLookupInfo();
        void displayQuickScanInfo();
        void displayQuickTagInfo();
    }

    /**
     * Unlike View, this nested interface has no public modifier, so only code in this package can
     * see it.
     */
    interface Presenter extends BaseFragmentPresenter<CodeScannerContract.View> {
        void onSdkResult(ProcessingStatus resultCode, BarcodeData scanResult);
        CodeScannerContract.View getView();
        void initScanSymbologies(ScanScreen screen);
        void initRequest(SingleCodeScannerActivity.CodeType type);
    }
}
