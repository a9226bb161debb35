/*
 * Gives typed access to the task scan screen's views, among them a ViewPager2, two ImageViews and
 * a ProgressBar. The inflate overloads build R.layout.tasks_scan_view, and the overloads without a
 * component parameter supply DataBindingUtil's default one. bind attaches to a view that was
 * already inflated. The constructor only assigns the six views a subclass passes in; no state is
 * observed here.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvorio.android.enterprise.R;

public abstract class TasksScanViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blinker;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView torch;

  /**
   * A ViewPager2 from androidx, so the layout depends on the viewpager2 library.
   */
  @NonNull
  public final ViewPager2 viewPagerParent;

  /**
   * Views arrive in alphabetical order of field name; a subclass passing them in another order
   * would bind the wrong views.
   */
  protected TasksScanViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blinker, RelativeLayout container, RelativeLayout parent, ProgressBar progressBar,
      ImageView torch, ViewPager2 viewPagerParent) {
    // The base class records the component, the root and the observed field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.blinker = blinker;
    this.container = container;
    this.parent = parent;
    this.progressBar = progressBar;
    this.torch = torch;
    this.viewPagerParent = viewPagerParent;
  }

  @NonNull
  public static TasksScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static TasksScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root as attachToRoot directs and returns its
    // binding.
    return ViewDataBinding.<TasksScanViewBinding>inflateInternal(inflater, R.layout.tasks_scan_view, root, attachToRoot, component);
  }

  @NonNull
  public static TasksScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static TasksScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params from the file are not applied.
    return ViewDataBinding.<TasksScanViewBinding>inflateInternal(inflater, R.layout.tasks_scan_view, null, false, component);
  }

  public static TasksScanViewBinding bind(@NonNull View view) {
    // Uses the default component to bind an inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  public static TasksScanViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from the layout id; the cast holds only for a view inflated from
    // tasks_scan_view.
    return (TasksScanViewBinding)bind(component, view, R.layout.tasks_scan_view);
  }
}
