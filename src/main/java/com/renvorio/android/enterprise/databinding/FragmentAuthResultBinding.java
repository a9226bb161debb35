/*
 * Holds typed, final references to the FrameLayout and ProgressBar of the fragment_auth_result
 * layout and offers static ways to get an instance. The inflate overloads build a new view tree
 * from that layout, while bind wraps a tree that was already inflated from it. Every overload
 * without a component argument forwards to its sibling with DataBindingUtil.getDefaultComponent(),
 * so each path reaches one ViewDataBinding call with the same layout id.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class FragmentAuthResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAuthResult;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The class is abstract, so only a concrete subclass calls this, handing over the views it found
   * in the inflated tree; the final fields then keep those references for the binding's whole
   * life.
   */
  protected FragmentAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAuthResult, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAuthResult = flAuthResult;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to root; with false, root
    // only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_auth_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthResultBinding>inflateInternal(inflater, R.layout.fragment_auth_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_auth_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthResultBinding>inflateInternal(inflater, R.layout.fragment_auth_result, null, false, component);
  }

  /**
   * The view must be the top view of a fragment_auth_result tree, since the layout id passed below
   * decides which binding class is created for it.
   */
  public static FragmentAuthResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthResultBinding)bind(component, view, R.layout.fragment_auth_result);
  }
}
