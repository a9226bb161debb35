/*
 * Holds the six views of a single task list item as typed, final fields and provides the ways to
 * create them. inflate builds R.layout.task_list_item, either using DataBindingUtil's default
 * component or forwarding one given by the caller. bind wraps a row view that was already
 * inflated. The constructor just stores the views a subclass supplies, in alphabetical order of
 * field name; no data is observed or bound here.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class TaskListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout campaignContainer;

  @NonNull
  public final TextView campaignDescription;

  @NonNull
  public final TextView campaignName;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView opaqueLayer;

  /**
   * A subclass must pass views in this alphabetical parameter order; two views of the same type
   * passed in the wrong order would compile but swap fields.
   */
  protected TaskListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, LinearLayout campaignContainer, TextView campaignDescription,
      TextView campaignName, TextView index, ImageView opaqueLayer) {
    // The observed field count goes to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.campaignContainer = campaignContainer;
    this.campaignDescription = campaignDescription;
    this.campaignName = campaignName;
    this.index = index;
    this.opaqueLayer = opaqueLayer;
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the row is not added to it.
    return ViewDataBinding.<TaskListItemBinding>inflateInternal(inflater, R.layout.task_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a detached view without parent layout params.
    return ViewDataBinding.<TaskListItemBinding>inflateInternal(inflater, R.layout.task_list_item, null, false, component);
  }

  public static TaskListItemBinding bind(@NonNull View view) {
    // Binds an inflated row with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  public static TaskListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding; the cast succeeds only for a view from task_list_item.
    return (TaskListItemBinding)bind(component, view, R.layout.task_list_item);
  }
}
