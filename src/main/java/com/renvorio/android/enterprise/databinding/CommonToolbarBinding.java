/*
 * Holds typed, non-null references to the common_toolbar layout's Toolbar and its STTextView
 * title. Static inflate and bind methods create the binding from that layout or attach it to a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component to the ones that take one.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.STTextView;

public abstract class CommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar commonToolbar;

  /**
   * The title is an STTextView, not a plain TextView, so callers see that widget's type.
   */
  @NonNull
  public final STTextView titleText;

  /**
   * The subclass passes the mapped Toolbar and title in this order after the observed-field count.
   */
  protected CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar, STTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.titleText = titleText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, null, false, component);
  }

  /**
   * Binds an existing common_toolbar view tree rather than inflating a new one.
   */
  public static CommonToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonToolbarBinding)bind(component, view, R.layout.common_toolbar);
  }
}
