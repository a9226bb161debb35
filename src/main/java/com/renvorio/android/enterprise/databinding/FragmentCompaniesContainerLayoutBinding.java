/*
 * Keeps typed references to the four views of fragment_companies_container_layout: a loading
 * ProgressBar, a divider ImageView, a TabLayout and a ViewPager2. Instances come from the static
 * inflate overloads, which create the tree, or from bind, which wraps a tree already inflated from
 * the layout. Overloads without a component forward to their siblings using
 * DataBindingUtil.getDefaultComponent(). Nothing here connects the tabs to the pager.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvorio.android.enterprise.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCompaniesContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView tabDivideLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A concrete subclass supplies the views it located; the references are final and stay fixed for
   * the binding's lifetime.
   */
  protected FragmentCompaniesContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingSpinner, ImageView tabDivideLine,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpinner = loadingSpinner;
    this.tabDivideLine = tabDivideLine;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCompaniesContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; when attachToRoot is false,
    // root only lends layout parameters and the tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_container_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompaniesContainerLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompaniesContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_companies_container_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCompaniesContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree with no parent and no attachment, so the caller adds the binding's
    // root view to a container itself.
    return ViewDataBinding.<FragmentCompaniesContainerLayoutBinding>inflateInternal(inflater, R.layout.fragment_companies_container_layout, null, false, component);
  }

  public static FragmentCompaniesContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCompaniesContainerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of a fragment_companies_container_layout tree, since
    // that layout id determines the binding class that comes back and is cast here.
    return (FragmentCompaniesContainerLayoutBinding)bind(component, view, R.layout.fragment_companies_container_layout);
  }
}
