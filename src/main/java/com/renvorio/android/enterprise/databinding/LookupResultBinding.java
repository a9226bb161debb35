package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.R;

public abstract class LookupResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final RecyclerView list;

  protected LookupResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScanAgain, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanAgain = btnScanAgain;
    this.list = list;
  }

  @NonNull
  public static LookupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LookupResultBinding>inflateInternal(inflater, R.layout.lookup_result, root, attachToRoot, component);
  }

  @NonNull
  public static LookupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LookupResultBinding>inflateInternal(inflater, R.layout.lookup_result, null, false, component);
  }

  public static LookupResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LookupResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (LookupResultBinding)bind(component, view, R.layout.lookup_result);
  }
}
