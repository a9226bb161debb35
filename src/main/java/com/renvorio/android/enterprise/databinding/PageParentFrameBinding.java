/*
 * Offers typed access to the background image and the label text of the page_parent_frame layout.
 * It builds the binding through the inflate or bind factories. The forms without a component
 * obtain DataBindingUtil's default and delegate to the deprecated forms, and those call
 * ViewDataBinding to inflate or bind.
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

public abstract class PageParentFrameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView parentLabel;

  /**
   * The image and the label have different types, so each final field can only receive the view of
   * its own kind from a subclass.
   */
  protected PageParentFrameBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, ImageView imageBg, TextView parentLabel) {
    super(bindingComponent, root, localFieldCount);
    this.imageBg = imageBg;
    this.parentLabel = parentLabel;
  }

  @NonNull
  public static PageParentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root is used for layout parameters and is attached to
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageParentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PageParentFrameBinding>inflateInternal(inflater, R.layout.page_parent_frame, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PageParentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageParentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must place the frame in a
    // view hierarchy itself.
    return ViewDataBinding.<PageParentFrameBinding>inflateInternal(inflater, R.layout.page_parent_frame, null, false, bindingComponent);
  }

  @NonNull
  public static PageParentFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageParentFrameBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view by handing the page_parent_frame layout id to ViewDataBinding.bind
    // and casting what it returns.
    return (PageParentFrameBinding)bind(bindingComponent, view, R.layout.page_parent_frame);
  }
}
