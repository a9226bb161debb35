/*
 * Defines the single-authentication scanning screen. The presenter takes raw SDK frame results,
 * sends captured 2D codes to the server as normal, unsupported or blurry requests, and sets up the
 * camera. The view shows retry, network, token-expired and code-not-found popups, the camera type
 * and toggle visibility, and the auth result along with its code and a flag saying whether to show
 * a popup.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.IScanningBaseView;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;

public interface SingleAuthScanningContract {

    interface View extends BaseFragmentView<Presenter>, IScanningBaseView {

        void showRetryPopup();

        void showNetworkIssuePopup();

        void showTokenExpired();

        void setToggleVisibility(int visibility);

        void setCameraType(CameraUtility.CamType backCamera);

        /**
         * Redeclares a supertype method with the same signature; the final on errorCode does not
         * bind implementations.
         */
        @Override
        void showCommonErrorDialog(final int errorCode, String title, String message);

        void showCodeNotFound();

        void setAuthAPIResult(AuthResult authResult, CodeData2D codeData2D, Boolean showPopup);
    }

    interface Presenter extends BaseFragmentPresenter<View> {

        /**
         * Gives callers access to the currently attached view.
         */
        View getView();

        void onSdkResult(FrameData rawResult);

        void sendCaptureToServer(CodeData2D codeData2D);

        void sendUnsupportedRequest(CodeData2D codeData2D);

        void sendBlurryRequest(CodeData2D codeData2D);

        void initCamera();
    }

}
