/*
 * Runs one authentication scan and hands its outcome back to the calling activity. The base class
 * is given crop type FP and the AUTHENTICATE mode, and the presenter is created in onCreate,
 * attached in each onResume and detached in onDestroy. Frames from the scanning SDK go through
 * onSdkResult to the presenter, and the contract's view callbacks act on the outcome. A success
 * packs the results into an Intent and finishes with RESULT_OK, and the other outcomes show
 * dialogs that restart the camera or close the activity. On optics-compatible devices a toolbar
 * switch toggles the camera type through the presenter, and setCameraType applies the chosen type.
 */
package com.renvorio.android.enterprise.main.authcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.AuthScanningBaseFragment;
import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.AuthScanningModel;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.presenter.SingleAuthScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.SingleAuthScanningPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.google.gson.Gson;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.def.CropType;

public class SingleAuthScanningFragment extends AuthScanningBaseFragment implements
        SingleAuthScanningContract.View {

    public static final String TAG = SingleAuthScanningFragment.class.getSimpleName();
    /**
     * Created in onCreate, so bannersSetup, onResume and the switch listener all rely on onCreate
     * having run first.
     */
    SingleAuthScanningPresenter presenter;

    /**
     * Stays null when the device is not optics compatible, because initToggle then adds no menu;
     * this is why callers check it for null.
     */
    SwitchCompat mSwitch;

    @Override
    public CropType getCoreCropType() {
        return CropType.FP;
    }

    @Override
    public ScanModule getScanMode() {
        return ScanModule.AUTHENTICATE;
    }

    public void changeTitle(String string) {

    }

    @Override
    public void bannersSetup(){
        // Resets the switch to off before the camera starts. If it was on, setChecked(false) fires
        // the change listener, so toggleCameraType runs before initCamera.
        if(mSwitch!=null) {
            mSwitch.setChecked(false);
        }
        presenter.initCamera();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because it needs the host activity's toolbar. The cast
        // means the fragment must be hosted by AuthCodeScannerActivity, or a ClassCastException is
        // thrown.
        initToggle();
    }


    public int getAnalyzeMessage() {
        return R.string.analyzing;
    }

    protected boolean getIsNeedLookupLocationFromWeb() {
        return true;
    }

    private void initToggle() {
        final Toolbar toolbar = ((AuthCodeScannerActivity) getActivity()).returnToolbar();
        if (new CommonDataRepo(getActivity()).isAuthOpticsCompatible()) {
            toolbar.inflateMenu(R.menu.menu_optics);
            MenuItem item = toolbar.getMenu().findItem(R.id.myswitch);
            item.setActionView(R.layout.optic_menu);
            mSwitch = item.getActionView().findViewById(R.id.optics_switch);
            // Updates the switch label to match its new state, then asks the presenter to swap the
            // camera type on every change in either direction.
            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mSwitch.setText(R.string.optics_on);
                } else {
                    mSwitch.setText(R.string.optics_off);
                }
                presenter.toggleCameraType();
            });
        }
    }

    @Override
    public void setToggleVisibility(int visibility) {
        if(mSwitch!=null) {
            mSwitch.setVisibility(visibility);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Binds a model built on the host activity to this view.
        presenter = new SingleAuthScanningPresenter(new AuthScanningModel(getActivity()), this);
        AnalyticsHelper.reportScreenView(getActivity(), "authenticate_scanning");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Keeps the screen awake while scanning. The flag is cleared only in onDestroy, so it
            // stays set while the fragment is paused.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        changeTitle(getString(R.string.string_authenticate));
        // Re-attaches on every resume, paired with dropView in onDestroy.
        presenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void setAuthAPIResult(AuthResult authResult, CodeData2D codeData2D, Boolean isRequestSupport) {
        Logger.d("setAuthAPIResult");
        // Copies the scan fields into a fresh CodeData2D. The matcher result is not copied and is
        // sent on its own below as a JSON string.
        BarcodeData barcodeData = new CodeData2D();
        barcodeData.setBarcodeFormat(codeData2D.getBarcodeFormat());
        barcodeData.setEncodedParams(codeData2D.getEncodedParams());
        barcodeData.setMessage(codeData2D.getMessage());
        barcodeData.setOrigin(codeData2D.getOrigin());
        barcodeData.setParams(codeData2D.getParams());
        barcodeData.setState(codeData2D.getState());
        Bundle bundle = new Bundle();
        // The caller reads these bundle keys from the result Intent.
        bundle.putSerializable("auth_result", authResult);
        bundle.putSerializable("scan_result", barcodeData);
        bundle.putString("scan_result_matcher_result", new Gson().toJson((codeData2D.getMatcherResult())));
        bundle.putParcelable("scan_location", getLocation());
        bundle.putBoolean("request_supported", isRequestSupport);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showRetryPopup() {
        hideResultOverlay();
        // The dialog cannot be dismissed, so the user must press its button, and that button
        // reinitialises the camera.
        PopDialog.showNonCancellableDialog(getActivity(), getString(R.string.string_warning), getString(R.string.scan_retry_msg),
                (dialogInterface, i) -> reInitialiseCamera());
    }

    @Override
    public void setCameraType(CameraUtility.CamType camType) {
        // Starts the camera with the chosen type, then sets the optics icon; enum values other
        // than these two leave the icon unchanged.
        initCamera(camType,true,0);
        switch (camType) {
            case WITH_ZOOM:
                binding.toggle.setImageResource(R.drawable.ic_optics);
                break;
            case WITHOUT_ZOOM:
                binding.toggle.setImageResource(R.drawable.ic_optics_toggle);
                break;
        }
    }

    @Override
    public void showCodeNotFound() {
        // Dismissing this dialog closes the host activity and returns no result.
        PopDialog.showDialog(getActivity(), getString(R.string.code_not_found), (dialog, which) -> getActivity().finish());
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(), ()-> reInitialiseCamera());
    }

    /**
     * Entry point for frames from the scanning SDK; all processing happens in the presenter.
     */
    public void onSdkResult(FrameData frameData){
        presenter.onSdkResult(frameData);
    }
}
