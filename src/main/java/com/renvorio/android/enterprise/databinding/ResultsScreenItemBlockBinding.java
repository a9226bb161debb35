/*
 * Wraps the results_screen_item_block layout, whose only referenced view is the sectionName text.
 * It creates or attaches the holder through the same inflate and bind chain as the other holders,
 * keyed by the results_screen_item_block layout id.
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

public abstract class ResultsScreenItemBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionName;

  /**
   * Stores the single TextView and passes the local field count on to the superclass.
   */
  protected ResultsScreenItemBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionName = sectionName;
  }

  @NonNull
  public static ResultsScreenItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultsScreenItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only if attachToRoot is true. The component argument is forwarded
    // unchanged to inflateInternal.
    return ViewDataBinding.<ResultsScreenItemBlockBinding>inflateInternal(inflater, R.layout.results_screen_item_block, root, attachToRoot, component);
  }

  @NonNull
  public static ResultsScreenItemBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultsScreenItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached.
    return ViewDataBinding.<ResultsScreenItemBlockBinding>inflateInternal(inflater, R.layout.results_screen_item_block, null, false, component);
  }

  public static ResultsScreenItemBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultsScreenItemBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for the view with this layout id to this type.
    return (ResultsScreenItemBlockBinding)bind(component, view, R.layout.results_screen_item_block);
  }
}
