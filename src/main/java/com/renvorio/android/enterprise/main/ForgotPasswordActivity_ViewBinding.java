/*
 * Links ForgotPasswordActivity's annotated fields to views under a source view and routes
 * reset-button clicks to onResetClicked through a debouncing listener. The one-argument
 * constructor uses the activity's decor view as the source. unbind clears the fields and the
 * listener and can run only once.
 */
package com.renvorio.android.enterprise.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view2131296670;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    // A missing required view makes the lookup throw, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.resetBt, "field 'sendBt' and method 'onResetClicked'");
    target.sendBt = Utils.castView(view, R.id.resetBt, "field 'sendBt'", Button.class);
    // The button is kept so unbind can detach its listener.
    view2131296670 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap starts only one reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.sendBt = null;
    target.progressBar = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
