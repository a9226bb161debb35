/*
 * Combines the views of the parent and child frames in the parent_child_hybrid_item layout. These
 * are a parent label, a child count and label, and two background images. The binding is obtained
 * by inflating the layout or by binding an existing view. Factories without a component use
 * DataBindingUtil's default and forward to the deprecated factories, which do the inflation or
 * binding through ViewDataBinding.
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

public abstract class ParentChildHybridItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView childRlCount;

  @NonNull
  public final TextView childRlLabel;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageBgChild;

  @NonNull
  public final TextView parentLabel;

  /**
   * Parameter order is significant: there are two TextViews followed by two ImageViews, and a
   * subclass passing imageBgChild before imageBg would compile but swap the parent and child
   * backgrounds.
   */
  protected ParentChildHybridItemBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, TextView childRlCount, TextView childRlLabel,
      ImageView imageBg, ImageView imageBgChild, TextView parentLabel) {
    super(bindingComponent, root, localFieldCount);
    this.childRlCount = childRlCount;
    this.childRlLabel = childRlLabel;
    this.imageBg = imageBg;
    this.imageBgChild = imageBgChild;
    this.parentLabel = parentLabel;
  }

  @NonNull
  public static ParentChildHybridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Only attachToRoot decides whether the inflated item joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentChildHybridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ParentChildHybridItemBinding>inflateInternal(inflater, R.layout.parent_child_hybrid_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ParentChildHybridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentChildHybridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the item is returned detached, as a list adapter
    // typically needs before it adds the item itself.
    return ViewDataBinding.<ParentChildHybridItemBinding>inflateInternal(inflater, R.layout.parent_child_hybrid_item, null, false, bindingComponent);
  }

  @NonNull
  public static ParentChildHybridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParentChildHybridItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated from parent_child_hybrid_item. ViewDataBinding.bind
    // resolves the binding by layout id, and the cast narrows it to this type.
    return (ParentChildHybridItemBinding)bind(bindingComponent, view, R.layout.parent_child_hybrid_item);
  }
}
