/*
 * Declares the view and presenter roles for the screen that shows a scanned code's outcome. The
 * presenter picks between an authentication result layout and a plain result layout, and can look
 * up extra code info to update the view. It can also run a quick-scan request whose answer feeds
 * the same display path.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.main.auth.AuthHeader;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.Map;

import okhttp3.RequestBody;

public interface AuthResultContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView {

        /**
         * Used when the server returned an authentication result. The header is built by the model
         * from that result and the request flags.
         */
        void inflateAuthenticateResultView(AuthResult authResult, AuthHeader header,
                                           BarcodeData barcodeData, Boolean isPolarisSupportedCode);

        /**
         * Used when there is no authentication result, with the HTTP-style code that led there,
         * such as 200 or 404.
         */
        void inflateRegularResultView(BarcodeData barcodeData, int responseCode);

        void updateAuthResultView(CodeLookupResponse result);

        void showCommonErrorDialog(final int statusCode, final String errorTitle, final String errorMessage);

        String getStringForResId(final int resId);
    }

    interface Presenter extends BaseFragmentPresenter<AuthResultContract.View> {

        /**
         * The three Boolean flags are passed on to the model when it builds the header for the
         * authenticated layout.
         */
        void handleAuthResult(AuthResult result, BarcodeData scannedCodeData, int responseCode,
                              Boolean isSupportedRequest, Boolean sgEnabled, Boolean isQuickScan);

        void getAuthCodeInfo(BarcodeData scannedCodeData);

        void initQuickScan(BarcodeData scannedCodeData, Map<String, RequestBody> requestMap, Boolean sgEnabled);

    }
}
