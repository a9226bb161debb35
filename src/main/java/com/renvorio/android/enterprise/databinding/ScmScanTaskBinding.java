/*
 * Holds typed references for the scm_scan_task layout: a surface container, an overlay layout
 * whose custom overlay is the app's TaskScanView, a progress bar, and the nested loading binding.
 * It has the same shape as the scm_scan_base holder, minus the three scan overlay bindings. It
 * creates or attaches itself through the default-component-to-inflateInternal chain keyed by the
 * scm_scan_task layout id.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.task.TaskScanView;

public abstract class ScmScanTaskBinding extends ViewDataBinding {
  /**
   * Nested binding for the loading component, whose views are reached through its own fields.
   */
  @NonNull
  public final ComponentLoadingBinding componentLoading;

  /**
   * Typed as TaskScanView from the app's camera.task package, not a plain view.
   */
  @NonNull
  public final TaskScanView customOverlay;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout surfaceView;

  /**
   * Stores the nested binding and four views in final fields and forwards _localFieldCount to the
   * superclass.
   */
  protected ScmScanTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentLoadingBinding componentLoading, TaskScanView customOverlay,
      RelativeLayout overlayLayout, ProgressBar progressView, RelativeLayout surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLoading = componentLoading;
    this.customOverlay = customOverlay;
    this.overlayLayout = overlayLayout;
    this.progressView = progressView;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static ScmScanTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScmScanTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates scm_scan_task into root only when attachToRoot is true. Otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<ScmScanTaskBinding>inflateInternal(inflater, R.layout.scm_scan_task, root, attachToRoot, component);
  }

  @NonNull
  public static ScmScanTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScmScanTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must place the returned root view itself.
    return ViewDataBinding.<ScmScanTaskBinding>inflateInternal(inflater, R.layout.scm_scan_task, null, false, component);
  }

  public static ScmScanTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScmScanTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for the view with the scm_scan_task layout id to this type.
    return (ScmScanTaskBinding)bind(component, view, R.layout.scm_scan_task);
  }
}
