package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvorio.android.enterprise.R;
import com.tylersuehr.esr.EmptyStateRecyclerView;

/** Binding of fragment_workorder, the work-order list (WorkOrderListFragment). */
public abstract class FragmentWorkorderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout excerptContent;

  @NonNull
  public final LinearProgressLayoutBinding loadingView;

  @NonNull
  public final EmptyStateRecyclerView orderList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  protected FragmentWorkorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout excerptContent, LinearProgressLayoutBinding loadingView,
      EmptyStateRecyclerView orderList, SwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.excerptContent = excerptContent;
    this.loadingView = loadingView;
    this.orderList = orderList;
    this.swipe = swipe;
  }

  @NonNull
  public static FragmentWorkorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWorkorderBinding>inflateInternal(inflater, R.layout.fragment_workorder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWorkorderBinding bind(@NonNull View view) {
    return (FragmentWorkorderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_workorder);
  }
}
