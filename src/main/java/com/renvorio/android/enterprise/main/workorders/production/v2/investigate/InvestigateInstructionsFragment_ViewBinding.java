/*
 * Connects the scan button in an instructions fragment's view to that fragment's onScanClicked
 * method, and removes the link on unbind.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.investigate;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;

public class InvestigateInstructionsFragment_ViewBinding implements Unbinder {
  private InvestigateInstructionsFragment target;

  private View view2131296697;

  @UiThread
  public InvestigateInstructionsFragment_ViewBinding(final InvestigateInstructionsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.scanBt, "method 'onScanClicked'");
    view2131296697 = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap calls
    // onScanClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; clearing the listener below stops the view from referencing the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
