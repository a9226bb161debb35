/*
 * Single hook that shows or hides a scanning overlay by flag.
 */
package com.renvorio.android.enterprise.mvp.view;

public interface IScanningScmBaseView {
    void showScanningOverlay(boolean visibility);
}
