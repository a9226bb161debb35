/*
 * Exposes the three TextViews of fragment_companies_manage_list_item_layout through one typed
 * object. The static inflate overloads create the tree from the layout, with or without a parent,
 * and bind wraps an existing tree. Every overload lacking a component argument forwards to the
 * matching one with DataBindingUtil.getDefaultComponent(). Each creation path therefore reaches
 * ViewDataBinding with the same layout id.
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

public abstract class FragmentCompaniesManageListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyManageListItemButtonDefault;

  @NonNull
  public final TextView companyManageListItemButtonLeave;

  @NonNull
  public final TextView companyManageListItemText;

  /**
   * Stores the three text views handed over by a concrete subclass; they are final and never
   * reassigned.
   */
  protected FragmentCompaniesManageListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView companyManageListItemButtonDefault,
      TextView companyManageListItemButtonLeave, TextView companyManageListItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyManageListItemButtonDefault = companyManageListItemButtonDefault;
    this.companyManageListItemButtonLeave = companyManageListItemButtonLeave;
    this.companyManageListItemText = companyManageListItemText;
  }

  @NonNull
  public static FragmentCompaniesManageListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the intended parent with attachToRoot false gives the item correct layout parameters
    // without adding it to that parent yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_manage_list_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesManageListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesManageListItemLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_manage_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompaniesManageListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters declared on the root element are dropped until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_manage_list_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesManageListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesManageListItemLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_manage_list_item_layout, null, false, component);
  }

  public static FragmentCompaniesManageListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCompaniesManageListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from fragment_companies_manage_list_item_layout; the layout
    // id picks the binding class that this cast expects.
    return (FragmentCompaniesManageListItemLayoutBinding)bind(component, view, R.layout.fragment_companies_manage_list_item_layout);
  }
}
