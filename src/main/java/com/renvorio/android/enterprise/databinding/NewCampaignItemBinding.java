/*
 * Exposes the four views of the new_campaign_item layout: an arrow image, a name and a description
 * text view, and the enclosing relative layout. It provides inflate and bind factories to produce
 * the binding. Each non-deprecated factory resolves DataBindingUtil's default component first and
 * then calls the deprecated variant, and that variant asks ViewDataBinding to inflate or bind the
 * layout.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class NewCampaignItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView campaignDescription;

  @NonNull
  public final TextView campaignName;

  @NonNull
  public final RelativeLayout parent;

  /**
   * The two text views share a type, so the order of the campaignDescription and campaignName
   * arguments matters. Swapping them would still compile but would bind each field to the other
   * view.
   */
  protected NewCampaignItemBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, ImageView arrow, TextView campaignDescription,
      TextView campaignName, RelativeLayout parent) {
    super(bindingComponent, root, localFieldCount);
    this.arrow = arrow;
    this.campaignDescription = campaignDescription;
    this.campaignName = campaignName;
    this.parent = parent;
  }

  @NonNull
  public static NewCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The root and attachToRoot arguments keep their usual
    // LayoutInflater meaning: parent for layout parameters, and whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewCampaignItemBinding>inflateInternal(inflater, R.layout.new_campaign_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewCampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the inflated item stays unattached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<NewCampaignItemBinding>inflateInternal(inflater, R.layout.new_campaign_item, null, false, bindingComponent);
  }

  @NonNull
  public static NewCampaignItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCampaignItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses an inflated new_campaign_item view rather than creating one. The binding that
    // ViewDataBinding.bind returns for that layout id is cast to this type.
    return (NewCampaignItemBinding)bind(bindingComponent, view, R.layout.new_campaign_item);
  }
}
