package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ManageItemAssociateItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup associationChoices;

  protected ManageItemAssociateItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup associationChoices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.associationChoices = associationChoices;
  }

  @NonNull
  public static ManageItemAssociateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemAssociateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageItemAssociateItemBinding>inflateInternal(inflater, R.layout.manage_item_associate_item, root, attachToRoot, component);
  }

  @NonNull
  public static ManageItemAssociateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemAssociateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManageItemAssociateItemBinding>inflateInternal(inflater, R.layout.manage_item_associate_item, null, false, component);
  }

  public static ManageItemAssociateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageItemAssociateItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ManageItemAssociateItemBinding)bind(component, view, R.layout.manage_item_associate_item);
  }
}
