/*
 * Holds the single title text view of the manage_item_list_subheading layout. It creates the
 * binding by inflating that layout or by binding a view that is already inflated. The
 * non-deprecated overloads add DataBindingUtil's default binding component and then delegate to
 * the deprecated ones, which call ViewDataBinding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ManageItemListSubheadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The title view is supplied by a subclass and kept in a final field, so it always refers to the
   * same view.
   */
  protected ManageItemListSubheadingBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ManageItemListSubheadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a root is passed with attachToRoot true, the inflated heading becomes a child of root.
    // When attachToRoot is false, root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemListSubheadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ManageItemListSubheadingBinding>inflateInternal(inflater, R.layout.manage_item_list_subheading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ManageItemListSubheadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemListSubheadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The view is inflated with no parent and is not attached anywhere, so the caller decides
    // where it goes.
    return ViewDataBinding.<ManageItemListSubheadingBinding>inflateInternal(inflater, R.layout.manage_item_list_subheading, null, false, bindingComponent);
  }

  @NonNull
  public static ManageItemListSubheadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemListSubheadingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that already exists instead of inflating a new one. The view is looked up
    // against the manage_item_list_subheading layout id, and the result is cast to this class.
    return (ManageItemListSubheadingBinding)bind(bindingComponent, view, R.layout.manage_item_list_subheading);
  }
}
