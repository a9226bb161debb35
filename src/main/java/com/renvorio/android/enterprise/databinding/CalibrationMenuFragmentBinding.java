/*
 * Holds typed references to the four views of the calibration_menu_fragment layout and offers
 * static entry points that inflate that layout or wrap a view already inflated from it. Overloads
 * without a component fill in DataBindingUtil's default component and delegate to the overload
 * that takes one. The returned object is the binding DataBindingUtil creates for the layout id,
 * cast to this type.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;
import com.renvorio.android.enterprise.view.widget.STTextView;

public abstract class CalibrationMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final STTextView instructionsTv;

  @NonNull
  public final ImageView sample;

  @NonNull
  public final FlatButton scanBt;

  @NonNull
  public final STTextView title;

  /**
   * Stores each view found by the subclass in its final field; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected CalibrationMenuFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, STTextView instructionsTv, ImageView sample, FlatButton scanBt,
      STTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructionsTv = instructionsTv;
    this.sample = sample;
    this.scanBt = scanBt;
    this.title = title;
  }

  @NonNull
  public static CalibrationMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  
  @NonNull
  public static CalibrationMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is unchecked, so a layout that maps to another binding type fails here with
    // ClassCastException.
    return (CalibrationMenuFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.calibration_menu_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CalibrationMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @NonNull
  public static CalibrationMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Nothing is attached to a parent; the caller must place the returned root view.
    return (CalibrationMenuFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.calibration_menu_fragment, null, false, bindingComponent);
  }

  public static CalibrationMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  public static CalibrationMenuFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing hierarchy inflated from calibration_menu_fragment instead of inflating a
    // new one.
    return (CalibrationMenuFragmentBinding)bind(bindingComponent, view, R.layout.calibration_menu_fragment);
  }
}
