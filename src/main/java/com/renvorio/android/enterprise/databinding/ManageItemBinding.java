/*
 * Gives typed access to the three views of the manage_item layout (a button, a relative layout and
 * a recycler view) and obtains the binding either by inflating that layout or by binding a view
 * that is already inflated. The non-deprecated inflate and bind overloads fetch DataBindingUtil's
 * default binding component and forward it to the deprecated overloads. Those overloads do the
 * actual work through ViewDataBinding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.R;

public abstract class ManageItemBinding extends ViewDataBinding {
  @NonNull
  public final Button manageItemBt;

  @NonNull
  public final RelativeLayout nestedScrollView;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * A subclass passes in the views it found in the layout. Each one is stored once in a final
   * field, so the references cannot change for the life of the binding.
   */
  protected ManageItemBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, Button manageItemBt, RelativeLayout nestedScrollView,
      RecyclerView tagsList) {
    super(bindingComponent, root, localFieldCount);
    this.manageItemBt = manageItemBt;
    this.nestedScrollView = nestedScrollView;
    this.tagsList = tagsList;
  }

  @NonNull
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ManageItemBinding>inflateInternal(inflater, R.layout.manage_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false are passed, so the inflated view has no parent and no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ManageItemBinding>inflateInternal(inflater, R.layout.manage_item, null, false, bindingComponent);
  }

  @NonNull
  public static ManageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind is given the manage_item layout id for the existing view, and its
    // result is cast to this type.
    return (ManageItemBinding)bind(bindingComponent, view, R.layout.manage_item);
  }
}
