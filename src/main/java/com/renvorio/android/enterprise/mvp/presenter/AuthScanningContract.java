/*
 * Declares the view and presenter roles for the authentication scanning screen. The presenter
 * receives frame results from the scanning SDK and sends one of three kinds of server request. The
 * view stores the scan data, request flags and server result, switches to the result fragment, and
 * shows camera, retry and error UI.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.IScanningBaseView;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;

public interface AuthScanningContract {

    interface Presenter extends BaseFragmentPresenter<AuthScanningContract.View> {

        /**
         * Posts a capture of a code the SDK fully recognized, for authentication.
         */
        void sendCaptureToServer(final CodeData2D result);

        void onSdkResult(final FrameData scanningResult);

        /**
         * Posts a code that is not authenticated normally. The request is built from the code id
         * rather than the full capture.
         */
        void sendUnsupportedRequest(final CodeData2D result);

        /**
         * Posts a capture whose quality was judged too low, such as blurry or glare.
         */
        void sendBlurryRequest(final CodeData2D result);

        void initCamera();

        /**
         * Returns the attached view, or null after dropView.
         */
        AuthScanningContract.View getView();
    }

    interface View extends BaseFragmentView<Presenter>, IScanningBaseView {

        void setScanningResult(final CodeData2D scanningResult);

        /**
         * Records a status such as 404 for the result screen to show when no authentication result
         * exists.
         */
        void setRequestResultCode(int resultCode);

        /**
         * Tells the result screen whether the request was a supported authentication or an
         * unsupported lookup.
         */
        void setSupportedRequest(Boolean supported);

        void setAuthAPIResult(final AuthResult authResult);

        void switchToResultFragment();

        void setCameraType(CameraUtility.CamType camType);

        void setToggleVisibility(int visibility);

        void setNavigationListener(final android.view.View.OnClickListener listener);

        void changeTitle(final String title);

        /**
         * Reset to true on each SDK frame and set to false when an unsupported request answers for
         * a NO_AUTH code.
         */
        void setSgEnabled(Boolean sgEnabled);

        void showNetworkIssuePopup();

        void showRetryPopup();

        void showTokenExpired();

        void showCommonErrorDialog(final int statusCode, String errorTitle, String errorMessage);
    }
}
