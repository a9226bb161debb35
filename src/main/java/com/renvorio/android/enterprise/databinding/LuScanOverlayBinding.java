package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class LuScanOverlayBinding extends ViewDataBinding {
  @NonNull
  public final Button enterManuallyBt;

  @NonNull
  public final TextView manualLabel;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView tapToScan;

  @NonNull
  public final LinearLayout tapToScanContainer;

  protected LuScanOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enterManuallyBt, TextView manualLabel, RelativeLayout overlayLayout,
      TextView tapToScan, LinearLayout tapToScanContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterManuallyBt = enterManuallyBt;
    this.manualLabel = manualLabel;
    this.overlayLayout = overlayLayout;
    this.tapToScan = tapToScan;
    this.tapToScanContainer = tapToScanContainer;
  }

  @NonNull
  public static LuScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LuScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LuScanOverlayBinding>inflateInternal(inflater, R.layout.lu_scan_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static LuScanOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LuScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LuScanOverlayBinding>inflateInternal(inflater, R.layout.lu_scan_overlay, null, false, component);
  }

  public static LuScanOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LuScanOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LuScanOverlayBinding)bind(component, view, R.layout.lu_scan_overlay);
  }
}
