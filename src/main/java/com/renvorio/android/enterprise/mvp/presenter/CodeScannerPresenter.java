/*
 * Routes each barcode SDK result according to the requested code type. Callers first set the type
 * with initRequest, then call initScanSymbologies with the scan screen. That call stores the
 * screen for the model's format and regex checks and tells the view which info to display. The
 * order matters, because switching on a still-null type throws a NullPointerException. onSdkResult
 * then restarts the camera to keep scanning, shows an error, or hands the code to the view.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen;
import com.renvorio.android.enterprise.mvp.model.CodeScannerModel;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;

public class CodeScannerPresenter implements CodeScannerContract.Presenter {
    CodeScannerContract.View view;
    CodeScannerModel repo;
    /**
     * Null until initRequest runs. In onSdkResult, a null or unlisted type falls through to
     * posting the result without checks.
     */
    SingleCodeScannerActivity.CodeType REQUEST_TYPE;
    /**
     * Null until initScanSymbologies runs, and passed to both model verification calls.
     */
    ScanScreen scanScreen;

    public CodeScannerPresenter(CodeScannerModel commonDataRepo, CodeScannerContract.View view) {
        this.view = view;
        repo = commonDataRepo;
    }

    @Override
    public void onSdkResult(ProcessingStatus resultCode, BarcodeData scanResult) {
        // Only the four listed states go further; any other state gives the view no callback. The
        // resultCode argument is not read.
        switch (scanResult.getState()) {
            case OK:
            case NO_AUTH:
            case NOT_PROPRIETARY:
            case NOT_PARAMETRIZED:
                // Proofsheet-origin codes are never accepted; the camera is restarted so scanning
                // continues.
                if(scanResult.getOrigin() == CodeOrigin.PROOFSHEET) {
                    getView().reinitCamera();
                } else {
                    if(REQUEST_TYPE == SingleCodeScannerActivity.CodeType.QUICK_TAG) {
                        // A quick tag code starts a session with the query parameters parsed from
                        // its message. Any other code is dropped and scanning resumes.
                        if (CodeScannerModel.isQuickTagCode(scanResult.getMessage())) {
                            getView().startScmSession(CodeScannerModel.getQueryParams(scanResult.getMessage()), scanResult.getMessage());
                        } else {
                            getView().reinitCamera();
                        }
                    } else if(REQUEST_TYPE == SingleCodeScannerActivity.CodeType.QUICK_SCAN_LOOKUP) {

                            // Both checks run before either result is read, and a non-null string
                            // means failure. A format failure silently restarts the camera. The
                            // regex message is shown only when the format passes and the regex
                            // fails.
                            String luScan = repo.verifyScanFormat(scanScreen, scanResult);
                            String regexMsg = repo.verifyRegex(scanScreen, scanResult);
                            if(luScan!=null) {
                                view.reinitCamera();
                            } else {
                                if(regexMsg!=null) {
                                    view.showGenericError(regexMsg);
                                } else {
                                    getView().setQuickScanResult(scanResult);
                                }
                            }
                    } else if(REQUEST_TYPE == SingleCodeScannerActivity.CodeType.BARCODE) {
                        // Here the regex check runs only after the format passes, with the same
                        // outcomes. A code that passes both is posted to the view.
                        String luScan = repo.verifyScanFormat(scanScreen, scanResult);
                        Logger.d(" === luScan::"+luScan);
                        if(luScan!=null) {
                            Logger.d("wrong luScan, continue scanning");
                            view.reinitCamera();
                        } else {
                            String regexMsg = repo.verifyRegex(scanScreen, scanResult);
                            Logger.d(" === regexMsg::"+regexMsg);
                            if(regexMsg!=null) {
                                view.showGenericError(regexMsg);
                            } else {
                                Logger.d("start to post scan result");
                                Logger.d("if get view::"+ getView().getClass().getSimpleName());
                                getView().postResult(scanResult);
                            }
                        }
                    } else {
                        getView().postResult(scanResult);
                    }
                }
                break;
        }
    }

    @Override
    public CodeScannerContract.View getView() {
        return view;
    }

    @Override
    public void takeView(CodeScannerContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void initRequest(SingleCodeScannerActivity.CodeType type) {
        this.REQUEST_TYPE = type;
    }

    @Override
    public void initScanSymbologies(ScanScreen screen) {
        this.scanScreen = screen;
        // QUICK_SCAN_LOOKUP is the last case, so it needs no break; any other type displays
        // nothing.
        switch (REQUEST_TYPE) {
            case QUICK_TAG:
                getView().displayQuickTagInfo();
                break;
            case BARCODE:
                getView().displayQuickScanInfo();
                break;
            case QUICK_SCAN_LOOKUP:
                getView().displayLookupInfo();
        }
    }
}
