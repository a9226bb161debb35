/*
 * Holds a typed, non-null reference to the single ProgressBar of the component_loading layout.
 * Static inflate and bind methods create the binding from that layout or attach it to a view
 * already inflated from it. Overloads without a component use DataBindingUtil's default component.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ComponentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  /**
   * The subclass passes the observed-field count and the mapped ProgressBar.
   */
  protected ComponentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static ComponentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentLoadingBinding>inflateInternal(inflater, R.layout.component_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentLoadingBinding>inflateInternal(inflater, R.layout.component_loading, null, false, component);
  }

  /**
   * Binds an existing component_loading view tree rather than inflating a new one.
   */
  public static ComponentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentLoadingBinding)bind(component, view, R.layout.component_loading);
  }
}
