/*
 * Holds the single ProgressBar of the quick-tag layout and offers the same inflate and bind entry
 * points as the other bindings, all resolving to the activity_quick_tag layout id. The overloads
 * without a component pass DataBindingUtil's default component, and the deprecated ones take the
 * component explicitly.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ActivityQuickTagBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A concrete subclass supplies the mapped ProgressBar; the field is final and is set only here.
   */
  protected ActivityQuickTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityQuickTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ActivityQuickTagBinding>inflateInternal(inflater, R.layout.activity_quick_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching (null, false), so the caller must place the
    // returned root itself.
    return ViewDataBinding.<ActivityQuickTagBinding>inflateInternal(inflater, R.layout.activity_quick_tag, null, false, component);
  }

  public static ActivityQuickTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a quick-tag layout.
    return (ActivityQuickTagBinding)bind(component, view, R.layout.activity_quick_tag);
  }
}
