/*
 * Wraps the single ProgressBar of the fragment_campaign_info_loading layout in a typed binding
 * object. Callers either inflate the layout anew, with or without a parent, or bind an existing
 * tree built from it. Each overload that omits the component forwards to the matching overload
 * with DataBindingUtil.getDefaultComponent(). Those overloads end in
 * ViewDataBinding.inflateInternal or in the base class bind, both keyed by the layout id.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FragmentCampaignInfoLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Called by a concrete subclass after it has located the spinner; _localFieldCount goes to the
   * base class, which uses it to size its tracking of observed fields.
   */
  protected FragmentCampaignInfoLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpinner = loadingSpinner;
  }

  @NonNull
  public static FragmentCampaignInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_info_loading, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCampaignInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCampaignInfoLoadingBinding>inflateInternal(inflater, R.layout.fragment_campaign_info_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_info_loading, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCampaignInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCampaignInfoLoadingBinding>inflateInternal(inflater, R.layout.fragment_campaign_info_loading, null, false, component);
  }

  public static FragmentCampaignInfoLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCampaignInfoLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from fragment_campaign_info_loading, because the layout
    // id here decides which binding class is created.
    return (FragmentCampaignInfoLoadingBinding)bind(component, view, R.layout.fragment_campaign_info_loading);
  }
}
