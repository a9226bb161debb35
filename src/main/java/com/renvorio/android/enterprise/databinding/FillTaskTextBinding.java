/*
 * Declares the bound views of the fill_task_text layout, which are a label TextView and a Material
 * TextInputLayout wrapping a TextInputEditText, plus static factories for the binding. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass R.layout.fill_task_text to
 * ViewDataBinding.inflateInternal or to the base bind. A concrete subclass hands the three views
 * over through the protected constructor.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FillTaskTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * This edit text is a separate field from its TextInputLayout, so callers can reach it without
   * calling the layout's getEditText.
   */
  @NonNull
  public final TextInputEditText valueEt;

  /**
   * The views are stored positionally in this order: the label, then the input layout, then the
   * edit text.
   */
  protected FillTaskTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTv, TextInputLayout textInputLayout, TextInputEditText valueEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTv = labelTv;
    this.textInputLayout = textInputLayout;
    this.valueEt = valueEt;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated layout joins root.
   */
  @NonNull
  public static FillTaskTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload fixes the layout id, and a null component is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FillTaskTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillTaskTextBinding>inflateInternal(inflater, R.layout.fill_task_text, root, attachToRoot, component);
  }

  /**
   * This inflates detached, using a null root with attachToRoot false.
   */
  @NonNull
  public static FillTaskTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillTaskTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillTaskTextBinding>inflateInternal(inflater, R.layout.fill_task_text, null, false, component);
  }

  /**
   * This binds an existing fill_task_text view instead of inflating a new one.
   */
  public static FillTaskTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillTaskTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fill_task_text.
    return (FillTaskTextBinding)bind(component, view, R.layout.fill_task_text);
  }
}
