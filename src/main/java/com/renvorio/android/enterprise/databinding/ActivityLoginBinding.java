/*
 * Holds typed references to the eleven views of the activity_login_old layout and offers the
 * static entry points that either inflate that layout or wrap a view that is already inflated.
 * Each overload without a component delegates to the one taking a DataBindingComponent, filling in
 * DataBindingUtil's default component. The object returned is whatever binding DataBindingUtil
 * creates for that layout id, cast to this type, so the layout must map to a subclass of it.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final RelativeLayout loginMain;

  @NonNull
  public final RelativeLayout loginRelativeLayout;

  @NonNull
  public final Button loginSwitcher;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestAccountTv;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final EditText usernameInput;

  /**
   * Receives each view already located by the subclass and stores it in the matching final field;
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView forgotPasswordText, Button loginBtn, ImageView loginLogo,
      RelativeLayout loginMain, RelativeLayout loginRelativeLayout, Button loginSwitcher,
      EditText passwordInput, ProgressBar progressBar, TextView requestAccountTv,
      TextView tvAppVersion, EditText usernameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordText = forgotPasswordText;
    this.loginBtn = loginBtn;
    this.loginLogo = loginLogo;
    this.loginMain = loginMain;
    this.loginRelativeLayout = loginRelativeLayout;
    this.loginSwitcher = loginSwitcher;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.requestAccountTv = requestAccountTv;
    this.tvAppVersion = tvAppVersion;
    this.usernameInput = usernameInput;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is unchecked, so a layout that maps to another binding type fails here with
    // ClassCastException.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_old, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent nothing is attached, and the caller must add the returned root view to a
    // hierarchy itself.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_old, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Does not inflate anything; it wraps a view hierarchy that was already inflated from
    // activity_login_old.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login_old);
  }
}
