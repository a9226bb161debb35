/*
 * Connects the active-row view holder to its child views and releases them again. The constructor
 * looks up five views by resource id inside the row's view and stores each one in the holder's
 * fields. unbind clears those fields. The binding keeps its own reference to the holder so that it
 * can tell whether it has already been unbound.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ProductionProcessRecyclerViewAdapter$ActiveItemViewHolder_ViewBinding implements Unbinder {
  private ProductionProcessRecyclerViewAdapter.ActiveItemViewHolder target;

  @UiThread
  public ProductionProcessRecyclerViewAdapter$ActiveItemViewHolder_ViewBinding(ProductionProcessRecyclerViewAdapter.ActiveItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has the wrong
    // type, so the active layout must contain all five ids.
    target.pulsatorLayout = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsatorLayout'", PulsatorLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.pr_image, "field 'imageView'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.pr_desc, "field 'descTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.pr_status, "field 'statusTv'", TextView.class);
    target.container_bg = Utils.findRequiredViewAsType(source, R.id.pr_bg, "field 'container_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionProcessRecyclerViewAdapter.ActiveItemViewHolder target = this.target;
    // The first unbind sets the stored reference to null, so a second call throws here and each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulsatorLayout = null;
    target.imageView = null;
    target.descTv = null;
    target.statusTv = null;
    target.container_bg = null;
  }
}
