/*
 * Runs the camera scan for authentication and hands the outcome to AuthenticateResultFragment
 * through the host activity. Frames from the SDK arrive at onSdkResult and go to
 * AuthScanningPresenter. The presenter then calls the setters here, which store the API result,
 * scanned code, result code and support flag on the AuthFragmentUpdateListener host, and it
 * finally calls switchToResultFragment. onAttach must set mCallback before onCreate uses it, and
 * onResume clears the previous scan's data before the presenter is re-attached.
 */
package com.renvorio.android.enterprise.main.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.AuthScanningBaseFragment;
import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.AuthScanningModel;
import com.renvorio.android.enterprise.mvp.presenter.AuthScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.AuthScanningPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.def.CropType;

public class AuthenticateScanningFragment extends AuthScanningBaseFragment implements AuthScanningContract.View {
    public static final String TAG = "AuthenticateScanningFragment";
    AuthScanningPresenter presenter;
    AuthFragmentUpdateListener mCallback;

    @Override
    public CropType getCoreCropType() {
        return CropType.FP;
    }

    @Override
    public ScanModule getScanMode() {
        return ScanModule.AUTHENTICATE;
    }

    @Override
    public void bannersSetup() {
       // The optics toggle starts hidden; the presenter can reveal it through setToggleVisibility,
       // and a tap asks the presenter to switch the camera type.
       binding.toggle.setVisibility(View.GONE);
       binding.toggle.setOnClickListener(v -> presenter.toggleCameraType());
       presenter.initCamera();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
            try {
                // The host must implement AuthFragmentUpdateListener, since every setter below
                // writes through it.
                mCallback = (AuthFragmentUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement AuthFragmentUpdateListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("AuthenticateScanningFragment onCreate");
        // Resets the shared Sg flag to true each time this fragment is created, before any scan
        // can change it.
        mCallback.setSgEnabled(true);
        presenter = new AuthScanningPresenter(new AuthScanningModel(getActivity()), this);
        AnalyticsHelper.reportScreenView(getActivity(), "authenticate_scanning");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen on while scanning; onDestroy clears the flag again.
        if (getActivity() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        changeTitle(getString(R.string.string_authenticate));
        // Back navigation from the scanner closes the whole activity.
        setNavigationListener(view -> getActivity().finish());
        // Clears the API result and scanned code left on the host by an earlier scan, so the next
        // result screen cannot show stale data; this happens before takeView, so the presenter
        // starts from empty state.
        setAuthAPIResult(null);
        setScanningResult(null);
        presenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setAuthAPIResult(AuthResult data) {
        Logger.json(data);
        mCallback.setAuthAPIResult(data);
    }

    @Override
    public void setSgEnabled(Boolean data) {
        mCallback.setSgEnabled(data);
    }


    @Override
    public void switchToResultFragment() {
        Bundle bundle = new Bundle();
        // Marks the result screen as AUTHENTICATE (ordinal 0), so its scan-again and back paths
        // return to AuthenticateScanningFragment.
        bundle.putInt(AuthenticateResultFragment.RESULT_MODE, AuthenticateResultFragment.ResultMode.AUTHENTICATE.ordinal());
        AuthenticateResultFragment fragment = new AuthenticateResultFragment();
        fragment.setArguments(bundle);
        switchFragment(this, fragment, R.id.workorder_activity_layout_rootview, new Bundle());
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void changeTitle(String title) {
        mCallback.changeTitle(title);
    }

    @Override
    public void setNavigationListener(View.OnClickListener listener) {
        mCallback.setNavigationListener(listener);
    }

    @Override
    public void setRequestResultCode(int code) {
        mCallback.setResultCode(code);
    }

    @Override
    public void setSupportedRequest(Boolean isSupportedRequest) {
        mCallback.setSupportedRequest(isSupportedRequest);
    }

    @Override
    public void setScanningResult(CodeData2D qrCodeData) {
        mCallback.setQrCodeData(qrCodeData);
    }

    @Override
    public void showRetryPopup() {
        hideResultOverlay();
        // The dialog cannot be dismissed except by its button, which restarts the camera after the
        // result overlay has been hidden.
        PopDialog.showNonCancellableDialog(getActivity(), getString(R.string.string_warning), getString(R.string.scan_retry_msg),
                (dialog, which) -> reInitialiseCamera());
    }

    @Override
    public void setToggleVisibility(int visibility) {
        binding.toggle.setVisibility(visibility);
    }

    @Override
    public void setCameraType(CameraUtility.CamType camType) {
        // Restarts the camera with the chosen type before updating the toggle icon; enum values
        // other than the two zoom modes leave the icon unchanged.
        initCamera(camType, true, 0);
        switch (camType) {
            case WITH_ZOOM:
                binding.toggle.setImageResource(R.drawable.ic_optics);
                break;
            case WITHOUT_ZOOM:
                binding.toggle.setImageResource(R.drawable.ic_optics_toggle);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean getIsNeedLookupLocationFromWeb() {
        // Returns false, so this screen skips the web location lookup, which the campaign variant
        // turns on.
        return false;
    }

    @Override
    public void showNetworkIssuePopup() {
        // After a network problem the camera is restarted so the user can scan again.
        MelletraSystemUtils.networkIssuePopup(getActivity(), () -> reInitialiseCamera());
    }

    @Override
    public void onSdkResult(FrameData frameData) {
        presenter.onSdkResult(frameData);
    }

    @Override
    public int getAnalyzeMessage() {
        return R.string.analyzing;
    }
}
