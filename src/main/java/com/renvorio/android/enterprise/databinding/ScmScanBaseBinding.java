/*
 * Holds typed references for the scm_scan_base layout: a surface container, an overlay layout with
 * a SteScanningUi custom overlay, a progress bar, and four nested bindings for the loading, lu,
 * non-range and range overlays. The nested ones are exposed as binding objects rather than views.
 * Callers reach the inner views through them, for example rangeRl.btnScanAgain. Creation follows
 * the same default-component-to-inflateInternal chain as the other holders, using the
 * scm_scan_base layout id.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.melletra.mobile.android_ui.SteScanningUi;

public abstract class ScmScanBaseBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, and its own fields give access to the included views.
   */
  @NonNull
  public final ComponentLoadingBinding componentLoading;

  /**
   * A view of the imported SteScanningUi type, placed in the layout under the custom_overlay id.
   */
  @NonNull
  public final SteScanningUi customOverlay;

  @NonNull
  public final LuScanOverlayBinding luScanRl;

  @NonNull
  public final NonRangeScanOverlayBinding nonRangeRl;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RangeScanOverlayBinding rangeRl;

  @NonNull
  public final RelativeLayout surfaceView;

  /**
   * Keeps the four nested bindings and four views in final fields, so each stays fixed for the
   * life of the holder.
   */
  protected ScmScanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentLoadingBinding componentLoading, SteScanningUi customOverlay,
      LuScanOverlayBinding luScanRl, NonRangeScanOverlayBinding nonRangeRl,
      RelativeLayout overlayLayout, ProgressBar progressView, RangeScanOverlayBinding rangeRl,
      RelativeLayout surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLoading = componentLoading;
    this.customOverlay = customOverlay;
    this.luScanRl = luScanRl;
    this.nonRangeRl = nonRangeRl;
    this.overlayLayout = overlayLayout;
    this.progressView = progressView;
    this.rangeRl = rangeRl;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static ScmScanBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScmScanBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates scm_scan_base, including its nested layouts, and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ScmScanBaseBinding>inflateInternal(inflater, R.layout.scm_scan_base, root, attachToRoot, component);
  }

  @NonNull
  public static ScmScanBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScmScanBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the scan screen's root view comes back detached.
    return ViewDataBinding.<ScmScanBaseBinding>inflateInternal(inflater, R.layout.scm_scan_base, null, false, component);
  }

  public static ScmScanBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScmScanBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for the view with the scm_scan_base layout id to this type.
    return (ScmScanBaseBinding)bind(component, view, R.layout.scm_scan_base);
  }
}
