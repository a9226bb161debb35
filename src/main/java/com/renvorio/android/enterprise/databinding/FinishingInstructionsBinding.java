/*
 * Exposes the views of the finishing_instructions layout as typed final fields and offers static
 * entry points that either inflate that layout or attach to a view already inflated from it. Every
 * overload without a DataBindingComponent fills in DataBindingUtil's default component and
 * forwards to its sibling. As a result, only the four-argument inflate, the two-argument inflate
 * and the two-argument bind reach the library. The fields are set once in the constructor from the
 * view lookup done by FinishingInstructionsBindingImpl, so they can be read directly after any
 * factory returns.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;
import com.renvorio.android.enterprise.view.widget.STTextView;

public abstract class FinishingInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final STTextView goodScansTv;

  @NonNull
  public final STTextView issuesTv;

  @NonNull
  public final ListView lvInstructionTextList;

  @NonNull
  public final FlatButton scanBt;

  @NonNull
  public final RelativeLayout scanInfo;

  /**
   * localFieldCount is the number of observed objects the superclass tracks. The view arguments
   * arrive in the order the subclass reads them from its mapped array, so the order here and there
   * must stay in step.
   */
  protected FinishingInstructionsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, STTextView goodScansTv, STTextView issuesTv,
      ListView lvInstructionTextList, FlatButton scanBt, RelativeLayout scanInfo) {
    super(bindingComponent, root, localFieldCount);
    this.goodScansTv = goodScansTv;
    this.issuesTv = issuesTv;
    this.lvInstructionTextList = lvInstructionTextList;
    this.scanBt = scanBt;
    this.scanInfo = scanInfo;
  }

  @NonNull
  public static FinishingInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinishingInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FinishingInstructionsBinding>inflate(inflater, R.layout.finishing_instructions, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FinishingInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinishingInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent and false returns the inflated tree detached, without layout
    // parameters from any container.
    return DataBindingUtil.<FinishingInstructionsBinding>inflate(inflater, R.layout.finishing_instructions, null, false, bindingComponent);
  }

  public static FinishingInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FinishingInstructionsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from finishing_instructions, whose layout
    // id is passed along with it.
    return (FinishingInstructionsBinding)bind(bindingComponent, view, R.layout.finishing_instructions);
  }
}
