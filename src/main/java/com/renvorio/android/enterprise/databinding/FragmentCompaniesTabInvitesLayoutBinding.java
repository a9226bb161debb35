/*
 * Gives typed access to the fragment_companies_tab_invites_layout views, a ListView and a
 * RelativeLayout. Instances come from inflate, which builds the tree, or from bind, which wraps
 * one already inflated from the layout. The concrete FragmentCompaniesTabInvitesLayoutBindingImpl
 * fills the fields. Each overload without a component delegates to its sibling with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FragmentCompaniesTabInvitesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout progressBarLayerInviteCompany;

  @NonNull
  public final ListView tabCompaniesInvites;

  /**
   * The subclass passes the RelativeLayout first and the ListView second; both references are
   * final once stored.
   */
  protected FragmentCompaniesTabInvitesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout progressBarLayerInviteCompany, ListView tabCompaniesInvites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarLayerInviteCompany = progressBarLayerInviteCompany;
    this.tabCompaniesInvites = tabCompaniesInvites;
  }

  @NonNull
  public static FragmentCompaniesTabInvitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise it
    // is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_tab_invites_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesTabInvitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesTabInvitesLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_tab_invites_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompaniesTabInvitesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_tab_invites_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesTabInvitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent, so its root layout parameters are not applied until a
    // container adds it.
    return ViewDataBinding.<FragmentCompaniesTabInvitesLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_tab_invites_layout, null, false, component);
  }

  public static FragmentCompaniesTabInvitesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCompaniesTabInvitesLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires the root view of a tree inflated from fragment_companies_tab_invites_layout; that
    // layout id picks the binding class cast here.
    return (FragmentCompaniesTabInvitesLayoutBinding)bind(component, view, R.layout.fragment_companies_tab_invites_layout);
  }
}
