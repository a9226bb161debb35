/*
 * Declares typed, non-null fields for the four views of the guest login-required layout, plus the
 * static entry points that create or attach a binding for it. Every inflate overload ends in
 * inflateInternal with the activity_main_guest_require_login layout id, and every bind overload
 * ends in the base class's bind. The overloads that take no component fill in DataBindingUtil's
 * default component. The constructor sets each field once, and a concrete subclass calls it with
 * views it has mapped from the tree.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;

public abstract class ActivityMainGuestRequireLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView needLoginText;

  @NonNull
  public final FlatButton requireLoginBt;

  @NonNull
  public final RelativeLayout splashActivity;

  @NonNull
  public final ImageView splashImage2;

  /**
   * The views must be passed in exactly this order, and the local field count tells the base class
   * how many observed slots to allocate.
   */
  protected ActivityMainGuestRequireLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView needLoginText, FlatButton requireLoginBt,
      RelativeLayout splashActivity, ImageView splashImage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.needLoginText = needLoginText;
    this.requireLoginBt = requireLoginBt;
    this.splashActivity = splashActivity;
    this.splashImage2 = splashImage2;
  }

  @NonNull
  public static ActivityMainGuestRequireLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainGuestRequireLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainGuestRequireLoginBinding>inflateInternal(inflater, R.layout.activity_main_guest_require_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainGuestRequireLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainGuestRequireLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added
    // anywhere and placing it is left to the caller.
    return ViewDataBinding.<ActivityMainGuestRequireLoginBinding>inflateInternal(inflater, R.layout.activity_main_guest_require_login, null, false, component);
  }

  public static ActivityMainGuestRequireLoginBinding bind(@NonNull View view) {
    // Wraps a root view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainGuestRequireLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ActivityMainGuestRequireLoginBinding)bind(component, view, R.layout.activity_main_guest_require_login);
  }
}
