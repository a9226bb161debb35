/*
 * Screen actions a QA scanning view offers: capture quality, duplicate code and not-in-work-order
 * popups, banner texts, and a blurry code prompt.
 */
package com.renvorio.android.enterprise.mvp.view;

import android.view.View;

import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

public interface IQABaseView {

    void showCaptureQualityPopup(SimpleImage img, View customView);

    void showDuplicateCodePopup();

    void showCodeNotInWODialog();

    void updateBanners(String bannerLeft, String bannerRight);

    void onBlurryCodeWoBack();
}
