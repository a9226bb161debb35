/*
 * Holds typed references to the views of the result_screen_item_label layout and creates or
 * attaches that holder. The layout holds a label name and value pair plus an image, inside a
 * RelativeLayout. As in the other holders, the overloads without a component use DataBindingUtil's
 * default component. They end in ViewDataBinding.inflateInternal or bind, using the
 * result_screen_item_label layout id.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ResultScreenItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final RelativeLayout lookupResultContainer;

  @NonNull
  public final ImageView lookupResultImg;

  /**
   * Keeps each of the four views in a final field and forwards _localFieldCount to the superclass.
   */
  protected ResultScreenItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelName, TextView labelValue, RelativeLayout lookupResultContainer,
      ImageView lookupResultImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelName = labelName;
    this.labelValue = labelValue;
    this.lookupResultContainer = lookupResultContainer;
    this.lookupResultImg = lookupResultImg;
  }

  @NonNull
  public static ResultScreenItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultScreenItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root supplies layout parameters but the item is
    // not added to it. With true, the item is added at once.
    return ViewDataBinding.<ResultScreenItemLabelBinding>inflateInternal(inflater, R.layout.result_screen_item_label, root, attachToRoot, component);
  }

  @NonNull
  public static ResultScreenItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultScreenItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item comes back unattached and without layout parameters from a
    // container.
    return ViewDataBinding.<ResultScreenItemLabelBinding>inflateInternal(inflater, R.layout.result_screen_item_label, null, false, component);
  }

  public static ResultScreenItemLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultScreenItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view using the result_screen_item_label layout id and narrows the result
    // to this type.
    return (ResultScreenItemLabelBinding)bind(component, view, R.layout.result_screen_item_label);
  }
}
