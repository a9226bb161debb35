/*
 * Binds the page_child_frame layout and exposes two text views and a background image from it. It
 * creates the binding by inflating the layout or by attaching to a view already inflated. Calls
 * without an explicit component pick DataBindingUtil's default and pass it on to the deprecated
 * overloads, which invoke ViewDataBinding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class PageChildFrameBinding extends ViewDataBinding {
  @NonNull
  public final TextView childRlCount;

  @NonNull
  public final TextView childRlLabel;

  @NonNull
  public final ImageView imageBg;

  /**
   * The two TextView parameters arrive by position, so childRlCount must come before childRlLabel,
   * or the fields would point at each other's views.
   */
  protected PageChildFrameBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, TextView childRlCount, TextView childRlLabel,
      ImageView imageBg) {
    super(bindingComponent, root, localFieldCount);
    this.childRlCount = childRlCount;
    this.childRlLabel = childRlLabel;
    this.imageBg = imageBg;
  }

  @NonNull
  public static PageChildFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the frame is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageChildFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PageChildFrameBinding>inflateInternal(inflater, R.layout.page_child_frame, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PageChildFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageChildFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the frame detached, with no parent-derived layout
    // parameters.
    return ViewDataBinding.<PageChildFrameBinding>inflateInternal(inflater, R.layout.page_child_frame, null, false, bindingComponent);
  }

  @NonNull
  public static PageChildFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageChildFrameBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches to a page_child_frame view that already exists. ViewDataBinding.bind looks it up by
    // layout id, and the result is cast to this class.
    return (PageChildFrameBinding)bind(bindingComponent, view, R.layout.page_child_frame);
  }
}
