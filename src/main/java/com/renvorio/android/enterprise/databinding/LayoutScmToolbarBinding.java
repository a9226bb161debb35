package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

/** Binding of layout_scm_toolbar, the SCM screens' toolbar (FragmentCampaignInfoBinding's rlHeader). */
public abstract class LayoutScmToolbarBinding extends ViewDataBinding {

  protected LayoutScmToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutScmToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutScmToolbarBinding>inflateInternal(inflater, R.layout.layout_scm_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutScmToolbarBinding bind(@NonNull View view) {
    return (LayoutScmToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_scm_toolbar);
  }
}
