package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.STTextView;

public abstract class AuthSteListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final STTextView consumerUrl;

  @NonNull
  public final ImageView copyExtendedId;

  @NonNull
  public final ImageView copySerial;

  @NonNull
  public final STTextView extendedId;

  @NonNull
  public final RelativeLayout extendedIdRl;

  @NonNull
  public final ImageView imgQrPlaceHolder;

  @NonNull
  public final ImageView openUrl;

  @NonNull
  public final LinearLayout topBannerLl;

  @NonNull
  public final LinearLayout txtContainer;

  @NonNull
  public final STTextView txtDescription;

  @NonNull
  public final STTextView txtSerial;

  @NonNull
  public final STTextView txtWarning;

  @NonNull
  public final RelativeLayout urlRl;

  protected AuthSteListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      STTextView consumerUrl, ImageView copyExtendedId, ImageView copySerial, STTextView extendedId,
      RelativeLayout extendedIdRl, ImageView imgQrPlaceHolder, ImageView openUrl,
      LinearLayout topBannerLl, LinearLayout txtContainer, STTextView txtDescription,
      STTextView txtSerial, STTextView txtWarning, RelativeLayout urlRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consumerUrl = consumerUrl;
    this.copyExtendedId = copyExtendedId;
    this.copySerial = copySerial;
    this.extendedId = extendedId;
    this.extendedIdRl = extendedIdRl;
    this.imgQrPlaceHolder = imgQrPlaceHolder;
    this.openUrl = openUrl;
    this.topBannerLl = topBannerLl;
    this.txtContainer = txtContainer;
    this.txtDescription = txtDescription;
    this.txtSerial = txtSerial;
    this.txtWarning = txtWarning;
    this.urlRl = urlRl;
  }

  @NonNull
  public static AuthSteListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthSteListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthSteListHeaderBinding>inflateInternal(inflater, R.layout.auth_ste_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static AuthSteListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthSteListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthSteListHeaderBinding>inflateInternal(inflater, R.layout.auth_ste_list_header, null, false, component);
  }

  public static AuthSteListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthSteListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthSteListHeaderBinding)bind(component, view, R.layout.auth_ste_list_header);
  }
}
