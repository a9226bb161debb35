/*
 * Declares the view and presenter for a quick-scan screen. The presenter handles SDK results with
 * their BarcodeData and exposes its view. The view shows scan and authentication results, restarts
 * the camera and confirms an SCM action with parameters and code. It also reports permission,
 * token and general errors, supplies the Location, and takes a request code, a map of OkHttp
 * request bodies and a flag.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.location.Location;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class QuickScanContract {
    public interface View extends BaseFragmentView<Presenter> {
        void switchToResultFragment();
        void setAuthAPIResult(AuthResult authResult);
        void setScanningResult(BarcodeData data);
        void reinitCamera();
        void showTokenExpired();
        void confirmScmAction(HashMap<String, String> params, String code);
        void permissionError();
        Location getLocation();
        void setRequestResultCode(int QUICK_TAG_REQUEST_CODE);
        void updateRequestMap(Map<String, RequestBody> map);
        void showCommonErrorDialog(final int code, String message, String ourCode);
        void setSgEnabled(Boolean isGenaxus);
    }

    /**
     * Without a public modifier, this nested interface is visible only within its package, unlike
     * View.
     */
    interface Presenter extends BaseFragmentPresenter<QuickScanContract.View> {
        void onSdkResult(ProcessingStatus resultCode, BarcodeData scanResult);
        View getView();
    }
}
