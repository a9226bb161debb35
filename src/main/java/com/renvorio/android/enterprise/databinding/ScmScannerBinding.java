/*
 * Declares the typed view fields of the scanner layout and the static factories that build a
 * binding for it. Each inflate overload either supplies the default binding component or passes on
 * the caller's, and ends in inflateInternal with R.layout.scm_scanner. bind wraps a view that was
 * already inflated from that layout. The constructor only stores the views it is handed; a
 * subclass maps them out of the layout.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.maskview.HybridScanningUi;

public abstract class ScmScannerBinding extends ViewDataBinding {
  @NonNull
  public final ComponentLoadingBinding componentLoading;

  @NonNull
  public final HybridScanningUi customOverlay;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout surfaceView;

  protected ScmScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentLoadingBinding componentLoading, HybridScanningUi customOverlay,
      RelativeLayout overlayLayout, RelativeLayout surfaceView) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLoading = componentLoading;
    this.customOverlay = customOverlay;
    this.overlayLayout = overlayLayout;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static ScmScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, which stays null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static ScmScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object for it.
    return ViewDataBinding.<ScmScannerBinding>inflateInternal(inflater, R.layout.scm_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ScmScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static ScmScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated detached, so no parent
    // layout params are applied to it.
    return ViewDataBinding.<ScmScannerBinding>inflateInternal(inflater, R.layout.scm_scanner, null, false, component);
  }

  public static ScmScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  public static ScmScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the scm_scanner layout id; the cast holds only for a
    // view inflated from that layout.
    return (ScmScannerBinding)bind(component, view, R.layout.scm_scanner);
  }
}
