/*
 * Declares the input and label TextViews bound in the fill_task_list layout, plus static factories
 * that produce a binding for it. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to deprecated overloads. Those overloads pass R.layout.fill_task_list to
 * ViewDataBinding.inflateInternal or to the base bind. A concrete subclass supplies both views
 * through the protected constructor.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FillTaskListBinding extends ViewDataBinding {
  @NonNull
  public final TextView inputField;

  @NonNull
  public final TextView labelTv;

  /**
   * Both parameters are TextViews, so swapping their order compiles but stores the label in
   * inputField.
   */
  protected FillTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inputField, TextView labelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelTv = labelTv;
  }

  /**
   * If attachToRoot is true and root is non-null, the inflated view is added to root.
   */
  @NonNull
  public static FillTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the single parent-aware path, and it fixes the layout id to fill_task_list.
   */
  @NonNull
  @Deprecated
  public static FillTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillTaskListBinding>inflateInternal(inflater, R.layout.fill_task_list, root, attachToRoot, component);
  }

  /**
   * The result is inflated with no parent and is not attached.
   */
  @NonNull
  public static FillTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillTaskListBinding>inflateInternal(inflater, R.layout.fill_task_list, null, false, component);
  }

  /**
   * This wraps a view already inflated from fill_task_list.
   */
  public static FillTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views from fill_task_list.
    return (FillTaskListBinding)bind(component, view, R.layout.fill_task_list);
  }
}
