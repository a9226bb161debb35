/*
 * Base fragment for QA scanning screens, adding to ScanningBaseFragment the IQABaseView popups and
 * banners, a carrier crop type and a QA flag. Each popup is a MaterialDialog that dismisses itself
 * and restarts the camera through reInitialiseCamera. It does so from its positive button or from
 * a released back key, so scanning resumes whichever way the user leaves it. onSdkResult converts
 * the SDK frame into a ScanResult and hands it to the subclass's abstract overload.
 */
package com.renvorio.android.enterprise.mvp.view;

import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.ScanningBaseFragment;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.databinding.LayoutDialogTextAndImageBinding;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;
import com.melletra.mobile.android_sdk.util.SystemUtils;

public abstract class QABaseView extends ScanningBaseFragment implements IQABaseView {

    /**
     * Inflated detached from the container and never returned; the fragment's own view comes from
     * super.onCreateView.
     */
    public LayoutDialogTextAndImageBinding customDialogBinding;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customDialogBinding = LayoutDialogTextAndImageBinding.inflate(inflater, container, false);
        ViewGroup.LayoutParams params = customDialogBinding.dialogContentImage.getLayoutParams();
        Point dimensions = SystemUtils.getDefaultDisplaySize(getActivity());
        // The dialog image is a square of 75% of the shorter screen side: on a 1080 by 1920
        // display, 0.75 × 1080 gives 810 pixels each way.
        params.height = params.width = (int)(0.75 * Math.min(dimensions.x, dimensions.y));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public CropType getCoreCropType () {
        // Every QA screen crops its scans as CropType.CARRIER.
        return CropType.CARRIER;
    }

    @Override
    public int getAnalyzeMessage() {
        return R.string.analyzing;
    }
    
    @Override
    public void onBlurryCodeWoBack() {
        // Because of autoDismiss(false), the buttons do not close the dialog, so each handler
        // dismisses it before restarting the camera; a tap outside does nothing.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.unsuccessful_scan_session)
                .content(R.string.try_again_wo_back)
                .positiveText(R.string.rescan_caps)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();})
                .keyListener((dialog, keyCode, event) -> {
                    // Matching only ACTION_UP handles the back key once per press, and returning
                    // true consumes the key so the dialog does not also process it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        reInitialiseCamera();
                        return true;
                    }
                    return false;})
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void showCaptureQualityPopup(SimpleImage img, View customView) {
        // With a null image the view keeps whatever bitmap it already shows.
        if(img != null)
            ((ImageView)customView.findViewById(R.id.dialog_content_image)).setImageBitmap(img.CreateBitmap());
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // The true flag wraps the custom view in a scroll view.
        builder.customView(customView, true)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false);
        builder.title(R.string.capture_quality_title)
                .positiveText(R.string.scanning_dialog_needrescan_right_button)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();})
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        reInitialiseCamera();
                        return true;
                    }
                    return false;});
        builder.show();
    }

    @Override
    public void showDuplicateCodePopup() {
        // Same dismiss and rescan handling as onBlurryCodeWoBack; only the title and content
        // differ.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.msg_code_already_scanned)
                .content(R.string.error_wo_code_scanned_already)
                .positiveText(R.string.string_ok)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();})
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        reInitialiseCamera();
                        return true;
                    }
                    return false;})
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();

    }

    @Override
    public void showCodeNotInWODialog() {
        // Same dismiss and rescan handling as the other popups, with a warning title.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.string_warning)
                .content(R.string.code_not_in_workorder)
                .positiveText(R.string.string_ok)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();})
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        reInitialiseCamera();
                        return true;
                    }
                    return false;})
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void updateBanners(String bannerLeft, String bannerRight) {
        // A null banner is hidden; a non-null banner only gets its text, and its visibility is
        // left as it is.
        if(bannerLeft == null)
            binding.bannerLeft.setVisibility(View.GONE);
        else
            binding.bannerLeft.setText(bannerLeft);

        if(bannerRight == null)
            binding.bannerRight.setVisibility(View.GONE);
        else
            binding.bannerRight.setText(bannerRight);
    }

    @Override
    public boolean isQA() {
        return true;
    }

    // the QA screens' LoadingView: a network popup whose callback the presenter gives
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
        MelletraSystemUtils.networkIssuePopup(getActivity(), cb);
    }

    // QA scanning shows its banners without a location check (see onResume), so it never falls back to the web lookup
    @Override
    protected boolean getIsNeedLookupLocationFromWeb() {
        return false;
    }

    /** The QA presenters read the SDK's frame result as a ScanResult (its code, processing status and capture quality event). */
    @Override
    public void onSdkResult(FrameData frameData) {
        // A frame with no quality data yields a null capture event.
        onSdkResult(new ScanResult(frameData.getScanningContext(), frameData.getRelevantCodeData(), frameData.getProcessingStatus(),
                frameData.getQualityProcessData() != null ? frameData.getQualityProcessData().getCaptureQualityEvent() : null));
    }

    /**
     * Called for every SDK frame after the conversion above.
     */
    public abstract void onSdkResult(ScanResult scanResult);
}
