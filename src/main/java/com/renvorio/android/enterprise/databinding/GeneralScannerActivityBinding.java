package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renvorio.android.enterprise.R;

public abstract class GeneralScannerActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CustomToolbarBinding toolbarHomeContainer;

  protected GeneralScannerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, FrameLayout content, DrawerLayout drawerLayout,
      ProgressBar loading, CustomToolbarBinding toolbarHomeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.loading = loading;
    this.toolbarHomeContainer = toolbarHomeContainer;
  }

  @NonNull
  public static GeneralScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneralScannerActivityBinding>inflateInternal(inflater, R.layout.general_scanner_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GeneralScannerActivityBinding>inflateInternal(inflater, R.layout.general_scanner_activity, null, false, component);
  }

  public static GeneralScannerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralScannerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (GeneralScannerActivityBinding)bind(component, view, R.layout.general_scanner_activity);
  }
}
