/*
 * Gives typed final references to the views of fragment_campaign_info, plus the static factories
 * that inflate that layout or attach to a view inflated from it. All fields are plain views except
 * rlHeader, which is the binding object of an included toolbar layout; it is registered as a child
 * binding right after it is assigned. The overloads without a DataBindingComponent substitute
 * DataBindingUtil's default and delegate, and the ones without a parent inflate detached.
 * FragmentCampaignInfoBindingImpl supplies every constructor argument from a slot of the array it
 * maps from the layout.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

public abstract class FragmentCampaignInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout imgRectangleTwo;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlActivated;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlFooter;

  /**
   * Holds the included layout's binding rather than a view, so the toolbar's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final LayoutScmToolbarBinding rlHeader;

  @NonNull
  public final RelativeLayout rlReceived;

  @NonNull
  public final LinearLayout scmManagementLuButtons;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textActivated;

  @NonNull
  public final TextView textReceived;

  @NonNull
  public final TextView txtActivateReels;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtIntendedMarket;

  @NonNull
  public final TextView txtLblProduct;

  @NonNull
  public final TextView txtLblReels;

  @NonNull
  public final TextView txtLblScmTracking;

  @NonNull
  public final TextView txtLblTotalCodes;

  @NonNull
  public final TextView txtReceiveReels;

  @NonNull
  public final TextView txtTitProduct;

  @NonNull
  public final TextView txtVlReels;

  @NonNull
  public final TextView txtVlScmTracking;

  @NonNull
  public final TextView txtVlTotalCodes;

  /**
   * Each argument must be cast by the subclass from its matching slot, as frame from slot 7 and
   * rlHeader from slot 2. Otherwise two same-typed fields could silently hold each other's views.
   */
  protected FragmentCampaignInfoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FrameLayout frame, LinearLayout imgRectangleTwo,
      ProgressBar loadingSpinner, TextView orderState, RelativeLayout parent,
      LinearLayout productList, RelativeLayout rl1, RelativeLayout rlActivated,
      RelativeLayout rlContent, LinearLayout rlFooter, LayoutScmToolbarBinding rlHeader,
      RelativeLayout rlReceived, LinearLayout scmManagementLuButtons, ScrollView scrollView,
      TextView textActivated, TextView textReceived, TextView txtActivateReels, TextView txtDate,
      TextView txtIntendedMarket, TextView txtLblProduct, TextView txtLblReels,
      TextView txtLblScmTracking, TextView txtLblTotalCodes, TextView txtReceiveReels,
      TextView txtTitProduct, TextView txtVlReels, TextView txtVlScmTracking,
      TextView txtVlTotalCodes) {
    super(bindingComponent, root, localFieldCount);
    this.frame = frame;
    this.imgRectangleTwo = imgRectangleTwo;
    this.loadingSpinner = loadingSpinner;
    this.orderState = orderState;
    this.parent = parent;
    this.productList = productList;
    this.rl1 = rl1;
    this.rlActivated = rlActivated;
    this.rlContent = rlContent;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    // setContainedBinding links the included binding to this one as its container. It reads the
    // field, so it has to follow the assignment above.
    setContainedBinding(this.rlHeader);
    this.rlReceived = rlReceived;
    this.scmManagementLuButtons = scmManagementLuButtons;
    this.scrollView = scrollView;
    this.textActivated = textActivated;
    this.textReceived = textReceived;
    this.txtActivateReels = txtActivateReels;
    this.txtDate = txtDate;
    this.txtIntendedMarket = txtIntendedMarket;
    this.txtLblProduct = txtLblProduct;
    this.txtLblReels = txtLblReels;
    this.txtLblScmTracking = txtLblScmTracking;
    this.txtLblTotalCodes = txtLblTotalCodes;
    this.txtReceiveReels = txtReceiveReels;
    this.txtTitProduct = txtTitProduct;
    this.txtVlReels = txtVlReels;
    this.txtVlScmTracking = txtVlScmTracking;
    this.txtVlTotalCodes = txtVlTotalCodes;
  }

  @NonNull
  public static FragmentCampaignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a caller that never chose one gets the same result
    // as passing DataBindingUtil.getDefaultComponent() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCampaignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentCampaignInfoBinding>inflate(inflater, R.layout.fragment_campaign_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCampaignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCampaignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns the inflated tree without adding it to any
    // container.
    return DataBindingUtil.<FragmentCampaignInfoBinding>inflate(inflater, R.layout.fragment_campaign_info, null, false, bindingComponent);
  }

  public static FragmentCampaignInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCampaignInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view is the root of a fragment_campaign_info inflation, whose layout id
    // is passed alongside it.
    return (FragmentCampaignInfoBinding)bind(bindingComponent, view, R.layout.fragment_campaign_info);
  }
}
