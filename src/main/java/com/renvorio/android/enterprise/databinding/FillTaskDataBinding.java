/*
 * Declares typed, non-null handles for the ten bound views of the fill_task_data layout, including
 * a RecyclerView, an empty-state LinearLayout, a loading RelativeLayout with a ProgressBar, and a
 * Button. The static inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.fill_task_data. A subclass locates the
 * views and hands them over through the protected constructor.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.R;

public abstract class FillTaskDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLl;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView fieldsList;

  @NonNull
  public final LinearLayout fieldsListEmpty;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RelativeLayout loadingView;

  /**
   * The field named nestedScrollView is typed as a RelativeLayout, so only RelativeLayout methods
   * are available on it.
   */
  @NonNull
  public final RelativeLayout nestedScrollView;

  /**
   * parent is a LinearLayout field but is not the layout root. The Impl keeps the root in a
   * separate private field.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final Button scanBt;

  /**
   * The views are stored positionally, so a subclass must pass them in exactly this parameter
   * order. The local field count sizes the base class's observable slots.
   */
  protected FillTaskDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLl, LinearLayout container, CoordinatorLayout coordinator,
      RecyclerView fieldsList, LinearLayout fieldsListEmpty, ProgressBar loadingSpinner,
      RelativeLayout loadingView, RelativeLayout nestedScrollView, LinearLayout parent,
      Button scanBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLl = bannerLl;
    this.container = container;
    this.coordinator = coordinator;
    this.fieldsList = fieldsList;
    this.fieldsListEmpty = fieldsListEmpty;
    this.loadingSpinner = loadingSpinner;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.parent = parent;
    this.scanBt = scanBt;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated layout becomes a child of root.
   */
  @NonNull
  public static FillTaskDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation goes through this overload, which fixes the layout id. A null
   * component is passed on as given.
   */
  @NonNull
  @Deprecated
  public static FillTaskDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillTaskDataBinding>inflateInternal(inflater, R.layout.fill_task_data, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the result is detached until the caller adds it somewhere.
   */
  @NonNull
  public static FillTaskDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This fixes the root to null and attachToRoot to false before delegating to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FillTaskDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillTaskDataBinding>inflateInternal(inflater, R.layout.fill_task_data, null, false, component);
  }

  /**
   * This wraps an existing view from fill_task_data instead of inflating a new one.
   */
  public static FillTaskDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillTaskDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fill_task_data.
    return (FillTaskDataBinding)bind(component, view, R.layout.fill_task_data);
  }
}
