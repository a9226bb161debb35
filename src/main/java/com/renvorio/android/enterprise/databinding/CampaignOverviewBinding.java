/*
 * Declares typed, non-null references to twenty-one views of the campaign_overview layout, plus
 * static factories that create or attach the binding. The inflate overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one, and those call
 * inflateInternal with R.layout.campaign_overview. bind does the same for a view tree that is
 * already inflated. The concrete subclass supplies the views through the protected constructor.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class CampaignOverviewBinding extends ViewDataBinding {
  @NonNull
  public final Button auth;

  @NonNull
  public final LinearLayout authQuickScanLu;

  @NonNull
  public final LinearLayout blockOne;

  @NonNull
  public final LinearLayout blockThree;

  @NonNull
  public final LinearLayout blockTwo;

  @NonNull
  public final LinearLayout codesInfoLl;

  /**
   * dividerOne and dividerTwo are typed as plain View, so only View methods are available on them.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView manageUnit;

  /**
   * parent is a RelativeLayout inside the layout, not its root; the root view is reached through
   * getRoot().
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final TextView productsCount;

  @NonNull
  public final LinearLayout productsListLl;

  @NonNull
  public final Button quickScan;

  @NonNull
  public final TextView reelCodeTv;

  @NonNull
  public final LinearLayout reels;

  @NonNull
  public final TextView reelsTv;

  @NonNull
  public final LinearLayout scmManagementLuButtons;

  @NonNull
  public final LinearLayout single;

  @NonNull
  public final LinearLayout total;

  @NonNull
  public final TextView totalCodesTv;

  /**
   * Views must be passed in exactly this parameter order, since the types alone do not catch a
   * swap between two LinearLayouts or two TextViews; _localFieldCount is the number of observed
   * fields the subclass tracks.
   */
  protected CampaignOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button auth, LinearLayout authQuickScanLu, LinearLayout blockOne, LinearLayout blockThree,
      LinearLayout blockTwo, LinearLayout codesInfoLl, View dividerOne, View dividerTwo,
      TextView manageUnit, RelativeLayout parent, LinearLayout productList, TextView productsCount,
      LinearLayout productsListLl, Button quickScan, TextView reelCodeTv, LinearLayout reels,
      TextView reelsTv, LinearLayout scmManagementLuButtons, LinearLayout single,
      LinearLayout total, TextView totalCodesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auth = auth;
    this.authQuickScanLu = authQuickScanLu;
    this.blockOne = blockOne;
    this.blockThree = blockThree;
    this.blockTwo = blockTwo;
    this.codesInfoLl = codesInfoLl;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.manageUnit = manageUnit;
    this.parent = parent;
    this.productList = productList;
    this.productsCount = productsCount;
    this.productsListLl = productsListLl;
    this.quickScan = quickScan;
    this.reelCodeTv = reelCodeTv;
    this.reels = reels;
    this.reelsTv = reelsTv;
    this.scmManagementLuButtons = scmManagementLuButtons;
    this.single = single;
    this.total = total;
    this.totalCodesTv = totalCodesTv;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is returned
   * unattached, as with LayoutInflater.
   */
  @NonNull
  public static CampaignOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component becomes the DataBindingComponent of the new binding; the annotation allows it to
    // be null.
    return ViewDataBinding.<CampaignOverviewBinding>inflateInternal(inflater, R.layout.campaign_overview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static CampaignOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CampaignOverviewBinding>inflateInternal(inflater, R.layout.campaign_overview, null, false, component);
  }

  /**
   * Binds to an existing view tree instead of inflating one; the tree must come from
   * campaign_overview for the cast in the overload below to hold.
   */
  public static CampaignOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CampaignOverviewBinding)bind(component, view, R.layout.campaign_overview);
  }
}
