/*
 * Routes a decoded barcode from the scanning SDK to one of three outcomes. A proofsheet code
 * restarts the camera. A quick-tag code leads to an SCM action confirmation when the signed-in
 * user holds an allowed role. Any other code goes to the ordinary result screen. On that ordinary
 * path, processCodeContent decides whether the SG control is enabled and builds the request map
 * that the view keeps. The view reference is shared state set by the constructor and takeView and
 * cleared by dropView, and it is read without a null check, so a view must be attached while these
 * methods run.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.camera.CodeContentResult;
import com.renvorio.android.enterprise.mvp.model.CodeScannerModel;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.model.QuickScanModel;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.util.AppInfo;
import com.melletra.mobile.android_sdk.util.DeviceInfo;

import java.util.Map;

import okhttp3.RequestBody;

public class QuickScanPresenter implements QuickScanContract.Presenter {

    QuickScanContract.View view;

    QuickScanModel repo;


    public QuickScanPresenter(QuickScanModel repo, QuickScanContract.View view) {
        this.view = view;
        this.repo = repo;
    }


    /**
     * Only the four listed states are handled, and any other state leaves the switch without
     * touching the view. Within them the proofsheet check runs first, so a proofsheet code is
     * never treated as a quick tag or sent to the result screen.
     */
    @Override
    public void onSdkResult(ProcessingStatus processingStatus, BarcodeData qrCodeData) {
        switch (qrCodeData.getState()) {
            case OK:
            case NO_AUTH:
            case NOT_PROPRIETARY:
            case NOT_PARAMETRIZED:
                if (qrCodeData.getOrigin() == CodeOrigin.PROOFSHEET) {
                    getView().reinitCamera();
                    break;
                }
                if (CodeScannerModel.isQuickTagCode(qrCodeData.getMessage())) {
                    // The user lookup is asynchronous, and the break below returns at once. The
                    // callback later chooses between confirmation and a permission error, and the
                    // result screen is never opened for a quick tag.
                    repo.getUser(new CommonDataRepo.GetUserCallback() {
                        @Override
                        public void onValidUser(User userData) {
                            // Exactly three role strings allow the SCM confirmation. Because
                            // equals is called on the literal, a null role falls to the permission
                            // error.
                            if ("supply_chain_manager".equals(userData.getRole()) ||
                                    "scm_user".equals(userData.getRole()) ||
                                    "brand_account_admin".equals(userData.getRole())) {
                                view.confirmScmAction(CodeScannerModel.getQueryParams(qrCodeData.getMessage()), qrCodeData.getMessage());
                            } else {
                                view.permissionError();
                            }

                        }

                        // When no user is stored, nothing is shown to the view.
                        @Override
                        public void onNoUser() {

                        }
                    });
                    break;
                }
                // The view stores the barcode before processCodeContent fills its request data and
                // switches fragments.
                getView().setScanningResult(qrCodeData);
                processCodeContent(qrCodeData);
                break;
        }
    }

    /**
     * Copies only the message and params of the regular code data into a fresh CodeData2D, leaving
     * its other fields at their defaults, then logs all three objects as JSON.
     */
    public CodeData2D getQrCodeData(CodeContentResult codeContentResult) {
        CodeData2D qrCodeData = new CodeData2D();
        qrCodeData.setMessage(codeContentResult.getRegularCodeData().getMessage());
        qrCodeData.setParams(codeContentResult.getRegularCodeData().getParams());

        Logger.json(codeContentResult.getRegularCodeData());
        Logger.json(codeContentResult);
        Logger.json(qrCodeData);

        return qrCodeData;
    }

    public void processCodeContent(BarcodeData codeData) {
        // Clearing the map first means an unmatched code leaves the view with no request data
        // rather than the previous scan's map.
        getView().updateRequestMap(null);
        Logger.d("quick scan :: processCodeContent");
        Logger.json(codeData);
        if (codeData.getMatcherResult().getMatches()) {
            // SG is disabled when the first param equals the NO_AUTH state value. Null params or
            // any other first value enable it.
            if (codeData.getParams() != null && (codeData.getParams()[0] == CodeState.NO_AUTH.getState())) {
                getView().setSgEnabled(false);
            } else {
                getView().setSgEnabled(true);
            }
            // The map is built from the matched code id, its code space, device and app info, and
            // the view's current location, which may be null.
            Map<String, RequestBody> requestData = repo.getEnterpriseRequestHelper().makeMapForUnsupportedRequest(codeData.getMatcherResult().getCodeId(), new HttpHelper().getCodeSpace(codeData.getMatcherResult()), new DeviceInfo(), AppInfo.getMobileAppInfo(MainApplication.appContext), getView().getLocation());
            if (getView().getLocation() == null) {
                requestData = repo.getEnterpriseRequestHelper().makeMapForUnsupportedRequest(codeData.getMatcherResult().getCodeId(), new HttpHelper().getCodeSpace(codeData.getMatcherResult()), new DeviceInfo(), AppInfo.getMobileAppInfo(MainApplication.appContext), getView().getLocation());
            }
            getView().updateRequestMap(requestData);
        } else {
            getView().setSgEnabled(false);
        }

        // Runs for both matched and unmatched codes, so the result screen opens either way.
        getView().switchToResultFragment();

    }


    @Override
    public void takeView(QuickScanContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public QuickScanContract.View getView() {
        return view;
    }

}
