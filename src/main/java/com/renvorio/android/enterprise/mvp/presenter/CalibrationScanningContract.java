/*
 * Pairs the calibration scanning screen with its presenter. The presenter receives the session
 * context and each camera result, posts captures to the server, and reports back through
 * grid-status updates and popups. The view supplies the device location attached to each capture
 * and can restart the camera.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.location.Location;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.model.GridItem;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_sdk.core.CodeData2D;

import java.util.List;

public interface CalibrationScanningContract {
    interface Presenter extends BaseFragmentPresenter<View> {
        /**
         * Must run before any scan result arrives, because posting and grid updates use the stored
         * session id, code info and grid list.
         */
        void initialiseSessionInfo(CodeInfoPS codeInfoPS, List<GridItem> currentPsScanStatus, int sessionId);
        void onSdkResult(ScanResult scanResult);
        void sendCaptureToServer(CodeData2D codeData, boolean isCodeBlocked);
    }

    interface View extends BaseFragmentView<Presenter> {
        void setCurrentPsScanStatus(List<GridItem> currentPsScanStatus);
        void showQualityInsufficientDialog();
        void showWorkOrderMistmatchPopup();
        void codeReadSuccessfullyPopup(String title);
        void showAllCodesReadPopup();
        void resetProgress();
        void showCommonErrorDialog(int errorCode, String title, String msg);
        Location getLocation();
        void reInitialiseCamera();
        void showTokenExpired();
    }
}
