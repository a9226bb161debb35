/*
 * Holds typed, non-null references to the company_manage_layout views: the DrawerLayout, a
 * container LinearLayout, a loading ProgressBar, the companies ListView and its progress layer. It
 * also holds a nested CustomToolbarBinding for the toolbar included in that layout. Static inflate
 * and bind methods create the binding from the layout or attach it to a view already inflated from
 * it. Overloads without a component use DataBindingUtil's default component.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renvorio.android.enterprise.R;

public abstract class CompanyManageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * In the subclass the DrawerLayout is slot 0, the root of the layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ListView manageCompaniesListView;

  @NonNull
  public final RelativeLayout progressBarLayerManageCompany;

  /**
   * A binding object for the included custom_toolbar layout rather than a view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final CustomToolbarBinding toolbarHomeContainer;

  /**
   * The subclass passes views and the nested binding in this order; _localFieldCount counts the
   * observed fields, which in the subclass is the nested toolbar binding.
   */
  protected CompanyManageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, DrawerLayout drawerLayout, ProgressBar loading,
      ListView manageCompaniesListView, RelativeLayout progressBarLayerManageCompany,
      CustomToolbarBinding toolbarHomeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.loading = loading;
    this.manageCompaniesListView = manageCompaniesListView;
    this.progressBarLayerManageCompany = progressBarLayerManageCompany;
    this.toolbarHomeContainer = toolbarHomeContainer;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static CompanyManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanyManageLayoutBinding>inflateInternal(inflater, R.layout.company_manage_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanyManageLayoutBinding>inflateInternal(inflater, R.layout.company_manage_layout, null, false, component);
  }

  /**
   * Binds an existing company_manage_layout view tree rather than inflating a new one.
   */
  public static CompanyManageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyManageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CompanyManageLayoutBinding)bind(component, view, R.layout.company_manage_layout);
  }
}
