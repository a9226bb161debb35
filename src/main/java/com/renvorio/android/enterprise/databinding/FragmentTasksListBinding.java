package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvorio.android.enterprise.R;

public abstract class FragmentTasksListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final GenericBannerBinding taskInfoContainer;

  @NonNull
  public final RecyclerView tasksList;

  @NonNull
  public final TextView tasksListEmpty;

  protected FragmentTasksListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipe, GenericBannerBinding taskInfoContainer, RecyclerView tasksList,
      TextView tasksListEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipe = swipe;
    this.taskInfoContainer = taskInfoContainer;
    this.tasksList = tasksList;
    this.tasksListEmpty = tasksListEmpty;
  }

  @NonNull
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTasksListBinding>inflateInternal(inflater, R.layout.fragment_tasks_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTasksListBinding>inflateInternal(inflater, R.layout.fragment_tasks_list, null, false, component);
  }

  public static FragmentTasksListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTasksListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTasksListBinding)bind(component, view, R.layout.fragment_tasks_list);
  }
}
