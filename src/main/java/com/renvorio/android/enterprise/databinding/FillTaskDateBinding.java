/*
 * Declares the two bound views of the fill_task_date layout, an input TextView and a label
 * TextView, plus static factories that produce a binding for that layout. Each inflate or bind
 * overload without a component uses DataBindingUtil's default component and delegates to a
 * deprecated overload. That overload calls the base ViewDataBinding code with
 * R.layout.fill_task_date. A concrete subclass provides both views through the protected
 * constructor.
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

public abstract class FillTaskDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView inputField;

  @NonNull
  public final TextView labelTv;

  /**
   * The arguments are stored by position: the input field first, then the label.
   */
  protected FillTaskDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inputField, TextView labelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelTv = labelTv;
  }

  /**
   * With attachToRoot true and a non-null root, the new layout is added to root.
   */
  @NonNull
  public static FillTaskDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. The component may be null and is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FillTaskDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillTaskDateBinding>inflateInternal(inflater, R.layout.fill_task_date, root, attachToRoot, component);
  }

  /**
   * This inflates detached, with a null root and attachToRoot false.
   */
  @NonNull
  public static FillTaskDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillTaskDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillTaskDateBinding>inflateInternal(inflater, R.layout.fill_task_date, null, false, component);
  }

  /**
   * This binds an already inflated fill_task_date view instead of creating a new one.
   */
  public static FillTaskDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillTaskDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being from fill_task_date.
    return (FillTaskDateBinding)bind(component, view, R.layout.fill_task_date);
  }
}
