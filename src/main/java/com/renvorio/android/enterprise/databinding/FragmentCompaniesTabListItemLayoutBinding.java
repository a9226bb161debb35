package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FragmentCompaniesTabListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton tabCompaniesListCompanyItem;

  protected FragmentCompaniesTabListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton tabCompaniesListCompanyItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabCompaniesListCompanyItem = tabCompaniesListCompanyItem;
  }

  @NonNull
  public static FragmentCompaniesTabListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompaniesTabListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesTabListItemLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_tab_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompaniesTabListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompaniesTabListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesTabListItemLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_tab_list_item_layout, null, false, component);
  }

  public static FragmentCompaniesTabListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompaniesTabListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompaniesTabListItemLayoutBinding)bind(component, view, R.layout.fragment_companies_tab_list_item_layout);
  }
}
