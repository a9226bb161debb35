/*
 * Methods a scanning screen implements: it receives each SDK FrameData result, adjusts its camera,
 * overlays and animations when asked, reports its Location, and shows a result image or an error
 * dialog. switchFragment swaps one fragment for another in a given container and passes a Bundle
 * of arguments.
 */
package com.renvorio.android.enterprise.mvp.view;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melletra.mobile.android_sdk.core.FrameData;

public interface IScanningBaseView {
    void onSdkResult(FrameData frameData);

    void hideResultOverlay();

    void resetZoom();

    void pauseProcessing();

    void toggleCameraTorch(Boolean isTorchOn);

    void resetCornersPosition();

    void moveCornersToFocus();

    void reInitialiseCamera();

    void runThumbScalingAnim();

    void showCommonErrorDialog(final int errorCode, String errorTitle, String errorMessage);

    void setBlurProgress(int progress);

    void startJumpingMessageAnimation(int noResultTextChanged);

    Location getLocation();

    void showResultContainer();

    void setResultImage(Bitmap bitmap);

    void switchFragment(Fragment source, Fragment target, int containerId, Bundle args);
}
