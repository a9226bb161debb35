/*
 * Gives typed final references to the views of fragment_production_nav, including the binding of
 * an included loading component, plus static factories that inflate that layout or attach to a
 * view inflated from it. Overloads without a DataBindingComponent fill in DataBindingUtil's
 * default and delegate, and those without a parent inflate detached.
 * FragmentProductionNavBindingImpl passes each constructor argument from a slot of its mapped
 * array.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;
import com.renvorio.android.enterprise.view.widget.STTextView;

public abstract class FragmentProductionNavBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton completeQa;

  /**
   * Binding of the included loading layout, not a view; its own fields expose that layout's views.
   */
  @NonNull
  public final ComponentLoadingBinding componentLoading;

  @NonNull
  public final STTextView externalLabel;

  @NonNull
  public final STTextView labelReference;

  @NonNull
  public final RecyclerView prViews;

  protected FragmentProductionNavBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FlatButton completeQa, ComponentLoadingBinding componentLoading,
      STTextView externalLabel, STTextView labelReference, RecyclerView prViews) {
    super(bindingComponent, root, localFieldCount);
    this.completeQa = completeQa;
    this.componentLoading = componentLoading;
    // Registers the included binding with this one as its container. It must come after the
    // assignment because it reads the field.
    setContainedBinding(this.componentLoading);
    this.externalLabel = externalLabel;
    this.labelReference = labelReference;
    this.prViews = prViews;
  }

  @NonNull
  public static FragmentProductionNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductionNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentProductionNavBinding>inflate(inflater, R.layout.fragment_production_nav, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProductionNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductionNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false return the tree unattached to any container.
    return DataBindingUtil.<FragmentProductionNavBinding>inflate(inflater, R.layout.fragment_production_nav, null, false, bindingComponent);
  }

  public static FragmentProductionNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProductionNavBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from fragment_production_nav, whose layout id goes
    // with it to the lookup.
    return (FragmentProductionNavBinding)bind(bindingComponent, view, R.layout.fragment_production_nav);
  }
}
