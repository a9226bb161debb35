/*
 * Gives typed access to the fragment_campaign_list layout: a RelativeLayout content area, a
 * swipe-to-refresh container, an EmptyStateRecyclerView and two included layouts exposed as their
 * own binding objects. Static inflate overloads create the tree and bind wraps an existing one.
 * Overloads lacking a component forward to their siblings with
 * DataBindingUtil.getDefaultComponent(). The concrete FragmentCampaignListBindingImpl fills the
 * fields and keeps the included bindings in step with this one.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvorio.android.enterprise.R;
import com.tylersuehr.esr.EmptyStateRecyclerView;

public abstract class FragmentCampaignListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  /**
   * A nested binding for an included layout rather than a view; its own views are reached through
   * its fields.
   */
  @NonNull
  public final GenericBannerBinding infoContainer;

  /**
   * Also a nested binding, for the included progress layout, with its own rebinding state.
   */
  @NonNull
  public final LinearProgressLayoutBinding loadingView;

  @NonNull
  public final EmptyStateRecyclerView orderList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Receives the views and nested bindings already located by the subclass; all five are final
   * once set.
   */
  protected FragmentCampaignListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, GenericBannerBinding infoContainer,
      LinearProgressLayoutBinding loadingView, EmptyStateRecyclerView orderList,
      SwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.infoContainer = infoContainer;
    this.loadingView = loadingView;
    this.orderList = orderList;
    this.swipe = swipe;
  }

  @NonNull
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCampaignListBinding>inflateInternal(inflater, R.layout.fragment_campaign_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout attributes on the root element of fragment_campaign_list are
    // ignored, because no parent exists to create layout parameters for them.
    return ViewDataBinding.<FragmentCampaignListBinding>inflateInternal(inflater, R.layout.fragment_campaign_list, null, false, component);
  }

  public static FragmentCampaignListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCampaignListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a root view inflated from fragment_campaign_list; the layout id chooses the
    // binding class that is returned and cast.
    return (FragmentCampaignListBinding)bind(component, view, R.layout.fragment_campaign_list);
  }
}
