/*
 * Binds the divider row holder's single field to the view with the divider ID and nulls it on
 * unbind. A second unbind throws.
 */
package com.renvorio.android.enterprise.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;

public class ProductionProcessRecyclerViewAdapter$DividerViewHolder_ViewBinding implements Unbinder {
  private ProductionProcessRecyclerViewAdapter.DividerViewHolder target;

  @UiThread
  public ProductionProcessRecyclerViewAdapter$DividerViewHolder_ViewBinding(ProductionProcessRecyclerViewAdapter.DividerViewHolder target,
      View source) {
    this.target = target;

    // Looked up as a plain View with no type check, because the field is declared as View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionProcessRecyclerViewAdapter.DividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
