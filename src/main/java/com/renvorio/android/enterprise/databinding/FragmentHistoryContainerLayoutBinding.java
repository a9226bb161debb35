package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.renvorio.android.enterprise.R;

public abstract class FragmentHistoryContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout historyContent;

  @NonNull
  public final TabLayout tabLayout;

  protected FragmentHistoryContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout historyContent, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyContent = historyContent;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentHistoryContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryContainerLayoutBinding>inflateInternal(inflater, R.layout.fragment_history_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryContainerLayoutBinding>inflateInternal(inflater, R.layout.fragment_history_container_layout, null, false, component);
  }

  public static FragmentHistoryContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHistoryContainerLayoutBinding)bind(component, view, R.layout.fragment_history_container_layout);
  }
}
