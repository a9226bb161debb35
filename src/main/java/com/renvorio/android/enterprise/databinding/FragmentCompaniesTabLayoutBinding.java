/*
 * Holds typed references to the fragment_companies_tab_layout views: a RelativeLayout, a ListView
 * and a TextView. Static inflate overloads produce a new tree from the layout, and bind wraps one
 * that was already inflated from it. Overloads without a component forward to their counterparts
 * with DataBindingUtil.getDefaultComponent(). The inflate paths end in inflateInternal and the
 * bind path in the base class bind, both with the same layout id.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FragmentCompaniesTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout progressBarLayerSwitchCompany;

  @NonNull
  public final ListView tabCompanies;

  @NonNull
  public final TextView tabCompaniesContentMsg;

  /**
   * A concrete subclass passes the three located views; the final fields cannot be swapped later,
   * so a different view tree needs a new binding.
   */
  protected FragmentCompaniesTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout progressBarLayerSwitchCompany, ListView tabCompanies,
      TextView tabCompaniesContentMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarLayerSwitchCompany = progressBarLayerSwitchCompany;
    this.tabCompanies = tabCompanies;
    this.tabCompaniesContentMsg = tabCompaniesContentMsg;
  }

  @NonNull
  public static FragmentCompaniesTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the caller attaches the
    // returned tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_tab_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesTabLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompaniesTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_tab_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, so layout attributes on the root element are
    // ignored.
    return ViewDataBinding.<FragmentCompaniesTabLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_tab_layout, null, false, component);
  }

  public static FragmentCompaniesTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCompaniesTabLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_companies_tab_layout tree; the layout id chooses the
    // binding class that this cast expects.
    return (FragmentCompaniesTabLayoutBinding)bind(component, view, R.layout.fragment_companies_tab_layout);
  }
}
