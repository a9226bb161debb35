/*
 * Drives the scan result screen. handleAuthResult sends a null result to the plain layout, and any
 * other result to the authenticated layout with a header built by the model. getAuthCodeInfo and
 * initQuickScan call the model asynchronously and route success or status-coded errors back to the
 * view. Every callback first checks the view field, because dropView clears it while a request may
 * still be running.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.AuthResultModel;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthResultPresenter implements AuthResultContract.Presenter {

    /**
     * Set in the constructor and by takeView, and cleared by dropView. Callbacks return early when
     * it is null.
     */
    AuthResultContract.View authResultView;
    AuthResultModel repo;

    public AuthResultPresenter(AuthResultModel model, AuthResultContract.View view){
        authResultView = view;
        repo = model;
    }

    @Override
    public void handleAuthResult(AuthResult result, BarcodeData barcodeData, int responseCode, Boolean isSupportedRequest, Boolean sgEnabled, Boolean isQuickScan) {
        Logger.d("handleAuthResult");
        // A null result means no authentication data, so the plain layout is shown with the given
        // responseCode.
        if (result == null) {
            authResultView.inflateRegularResultView(barcodeData, responseCode);
        } else {
            // The header comes from the model and combines the result with the supported,
            // sg-enabled and quick-scan flags.
            authResultView.inflateAuthenticateResultView(result, repo.getHeader(result, isSupportedRequest, sgEnabled, isQuickScan), barcodeData,isSupportedRequest);

        }
    }

    @Override
    public void getAuthCodeInfo(final BarcodeData barcodeData) {

        // Looks up info by the code id taken from the barcode's matcher result.
        repo.getAuthCodeInfo(barcodeData.getMatcherResult().getCodeId(), new CommonDataRepo.AuthCodeInfoCallback() {
            @Override
            public void onCodeLookupInfo(CodeLookupResponse result) {
                if (authResultView == null) return;
                authResultView.updateAuthResultView(result);

            }

            @Override
            public void onError(int statusCode, final String errorMessageTitle, final String errorMessage) {
                if (authResultView == null) return;

                // -2: connection failed
                switch (statusCode) {
                    // A status of -2 marks a failed connection, as opposed to an HTTP status.
                    case -2:
                        authResultView.showNetworkIssuePopup();
                        break;
                    case 401:
                        authResultView.showLogoutDialog();
                        // A 401 shows the logout dialog and then clears the stored token and
                        // database through the model.
                        repo.wipeTokenAndDb();
                        break;
                    default:
                        // Other errors pass 0 as the status instead of the real code.
                        authResultView.showCommonErrorDialog(0, errorMessageTitle, errorMessage);
                        break;

                }
            }
        });
    }

    @Override
    public void initQuickScan(final BarcodeData scannedCodeData, Map<String, RequestBody> requestMap, final Boolean sgEnabled) {
        // Without a request map nothing is sent. The scan is shown at once as a plain result with
        // code 200 and the quick-scan flag set.
        if (requestMap == null) {
            handleAuthResult(null, scannedCodeData, 200, false, sgEnabled, true);
            return;
        }

        // Progress is hidden in both callbacks, but only when a view is still attached.
        authResultView.showProgress();

        repo.sendUnSupportedRequest(requestMap, new CommonDataRepo.AuthResultCallback() {
            @Override
            public void onAuthResult(AuthResult result) {
                if (authResultView == null) return;
                authResultView.hideProgress();
                // A quick-scan success always goes through handleAuthResult with code 200 and
                // supported set to false. A null result there still falls back to the plain
                // layout.
                handleAuthResult(result, scannedCodeData, 200, false, sgEnabled, true);

            }

            @Override
            public void onError(int statusCode, final String errorMessageTitle, final String errorMessage) {
                if (authResultView == null) return;
                authResultView.hideProgress();

                // -2: connection failed
                switch (statusCode) {
                    case -2:
                        authResultView.showNetworkIssuePopup();
                        break;
                    case 404:
                        // A 404 is not shown as an error: the plain result layout is shown with
                        // 404 as its code.
                        authResultView.inflateRegularResultView(scannedCodeData, statusCode);
                        break;
                    case 401:
                        authResultView.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    default:
                        authResultView.showCommonErrorDialog(0, errorMessageTitle, errorMessage);
                        break;
                }

            }
        });
    }

    @Override
    public void takeView(AuthResultContract.View view) {
        this.authResultView = view;
    }

    @Override
    public void dropView() {
        this.authResultView = null;
    }
}
