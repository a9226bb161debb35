/*
 * Declares typed, non-null handles for the twelve bound views of the fill_in_data layout, plus
 * static factories that create a binding for it. Each inflate overload without a component first
 * fetches DataBindingUtil's default component and then delegates to a deprecated overload. That
 * overload calls ViewDataBinding.inflateInternal with R.layout.fill_in_data. The bind overloads
 * follow the same path for a view that is already inflated. A concrete subclass fills the fields
 * through the protected constructor from views it has already looked up.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FillInDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView associatingToTv;

  @NonNull
  public final LinearLayout associationView;

  @NonNull
  public final LinearLayout bannerLl;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The field named nestedScrollView holds a RelativeLayout, not a scrolling view, so code using
   * it gets only RelativeLayout behaviour.
   */
  @NonNull
  public final RelativeLayout nestedScrollView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView rangeScanStatus;

  @NonNull
  public final Button scmManagementFillButton;

  @NonNull
  public final LinearLayout scmManagementItemFillList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchRangeScan;

  /**
   * The arguments are assigned to the final fields one to one, so a subclass must pass each view
   * in this exact order. _localFieldCount tells the base class how many observable slots to track.
   */
  protected FillInDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView associatingToTv, LinearLayout associationView, LinearLayout bannerLl,
      LinearLayout container, CoordinatorLayout coordinator, RelativeLayout nestedScrollView,
      LinearLayout parent, TextView rangeScanStatus, Button scmManagementFillButton,
      LinearLayout scmManagementItemFillList, ScrollView scrollView,
      SwitchCompat switchRangeScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.associatingToTv = associatingToTv;
    this.associationView = associationView;
    this.bannerLl = bannerLl;
    this.container = container;
    this.coordinator = coordinator;
    this.nestedScrollView = nestedScrollView;
    this.parent = parent;
    this.rangeScanStatus = rangeScanStatus;
    this.scmManagementFillButton = scmManagementFillButton;
    this.scmManagementItemFillList = scmManagementItemFillList;
    this.scrollView = scrollView;
    this.switchRangeScan = switchRangeScan;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated layout is added to root. The
   * binding returned still points at the layout's own root view.
   */
  @NonNull
  public static FillInDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the single point where the layout resource is chosen for the parent-aware path. The
   * component may be null and is passed on as given.
   */
  @NonNull
  @Deprecated
  public static FillInDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillInDataBinding>inflateInternal(inflater, R.layout.fill_in_data, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so the layout is inflated detached, with a null root and attachToRoot
   * false.
   */
  @NonNull
  public static FillInDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the detached counterpart of the four-argument overload: the root is fixed to null and
   * attachToRoot to false.
   */
  @NonNull
  @Deprecated
  public static FillInDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillInDataBinding>inflateInternal(inflater, R.layout.fill_in_data, null, false, component);
  }

  /**
   * This wraps a view already inflated from fill_in_data rather than inflating a new one.
   */
  public static FillInDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillInDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind resolving this layout id to a FillInDataBinding, so the
    // view must come from fill_in_data.
    return (FillInDataBinding)bind(component, view, R.layout.fill_in_data);
  }
}
