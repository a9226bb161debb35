/*
 * Declares the two bound views, a SwitchCompat and a label TextView, for the fill_task_boolean
 * layout, plus static factories that produce a binding for it. Each inflate or bind overload
 * without a component fetches DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload calls the base ViewDataBinding machinery with
 * R.layout.fill_task_boolean. A concrete subclass supplies both views through the protected
 * constructor.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FillTaskBooleanBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat inputField;

  @NonNull
  public final TextView labelTv;

  /**
   * The switch must be passed before the label, because the arguments map positionally onto
   * inputField and labelTv.
   */
  protected FillTaskBooleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat inputField, TextView labelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelTv = labelTv;
  }

  /**
   * If attachToRoot is true and root is non-null, the new view is added to root.
   */
  @NonNull
  public static FillTaskBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. The component may be null and is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FillTaskBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillTaskBooleanBinding>inflateInternal(inflater, R.layout.fill_task_boolean, root, attachToRoot, component);
  }

  /**
   * This inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static FillTaskBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillTaskBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillTaskBooleanBinding>inflateInternal(inflater, R.layout.fill_task_boolean, null, false, component);
  }

  /**
   * This binds a view that was already inflated from fill_task_boolean instead of inflating a new
   * one.
   */
  public static FillTaskBooleanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillTaskBooleanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from fill_task_boolean.
    return (FillTaskBooleanBinding)bind(component, view, R.layout.fill_task_boolean);
  }
}
