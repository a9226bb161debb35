package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class AuthRegularResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView bewareMsg;

  @NonNull
  public final Button btnOpenLink;

  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final ImageView imgClipboard;

  @NonNull
  public final ImageView imgQrPlaceHolder;

  @NonNull
  public final TextView msgCode;

  @NonNull
  public final TextView txtQrTitle;

  protected AuthRegularResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bewareMsg, Button btnOpenLink, Button btnScanAgain, ImageView imgClipboard,
      ImageView imgQrPlaceHolder, TextView msgCode, TextView txtQrTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bewareMsg = bewareMsg;
    this.btnOpenLink = btnOpenLink;
    this.btnScanAgain = btnScanAgain;
    this.imgClipboard = imgClipboard;
    this.imgQrPlaceHolder = imgQrPlaceHolder;
    this.msgCode = msgCode;
    this.txtQrTitle = txtQrTitle;
  }

  @NonNull
  public static AuthRegularResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthRegularResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthRegularResultBinding>inflateInternal(inflater, R.layout.auth_regular_result, root, attachToRoot, component);
  }

  @NonNull
  public static AuthRegularResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthRegularResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthRegularResultBinding>inflateInternal(inflater, R.layout.auth_regular_result, null, false, component);
  }

  public static AuthRegularResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthRegularResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthRegularResultBinding)bind(component, view, R.layout.auth_regular_result);
  }
}
