/*
 * Binds the eleven view fields of the shipping row holder to views in the row, and nulls them all
 * on unbind. The fields are the reel and total labels and values, the reference, product and
 * client texts, and the index header layout with its three letter views. Construction must come
 * first. unbind can run once, because the cleared target makes a second call throw.
 */
package com.renvorio.android.enterprise.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;

public class ShippingCentreAdapterNew$ShippingItemViewHolder_ViewBinding implements Unbinder {
  private ShippingCentreAdapterNew.ShippingItemViewHolder target;

  @UiThread
  public ShippingCentreAdapterNew$ShippingItemViewHolder_ViewBinding(
      ShippingCentreAdapterNew.ShippingItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or has a different view type, naming the field in the
    // message. The row layout must therefore contain all eleven IDs.
    target.txt_lbl_reels = Utils.findRequiredViewAsType(source, R.id.txt_lbl_reels, "field 'txt_lbl_reels'", TextView.class);
    target.txt_vl_reels = Utils.findRequiredViewAsType(source, R.id.txt_vl_reels, "field 'txt_vl_reels'", TextView.class);
    target.txt_lbl_ttl_cds = Utils.findRequiredViewAsType(source, R.id.txt_lbl_ttl_cds, "field 'txt_lbl_ttl_cds'", TextView.class);
    target.txt_vl_ttl_cds = Utils.findRequiredViewAsType(source, R.id.txt_vl_ttl_cds, "field 'txt_vl_ttl_cds'", TextView.class);
    target.txt_reference = Utils.findRequiredViewAsType(source, R.id.txt_reference, "field 'txt_reference'", TextView.class);
    target.txt_product = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txt_product'", TextView.class);
    target.txt_client = Utils.findRequiredViewAsType(source, R.id.txt_client, "field 'txt_client'", TextView.class);
    // The index header container is a LinearLayout, the only field here that is not a TextView.
    target.ll_index = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'll_index'", LinearLayout.class);
    target.index_char = Utils.findRequiredViewAsType(source, R.id.index_char, "field 'index_char'", TextView.class);
    target.index_prefix_char = Utils.findRequiredViewAsType(source, R.id.index_prefix_char, "field 'index_prefix_char'", TextView.class);
    target.index_next_char = Utils.findRequiredViewAsType(source, R.id.index_next_char, "field 'index_next_char'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingCentreAdapterNew.ShippingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields lets a repeated unbind be caught by the check above.
    this.target = null;

    target.txt_lbl_reels = null;
    target.txt_vl_reels = null;
    target.txt_lbl_ttl_cds = null;
    target.txt_vl_ttl_cds = null;
    target.txt_reference = null;
    target.txt_product = null;
    target.txt_client = null;
    target.ll_index = null;
    target.index_char = null;
    target.index_prefix_char = null;
    target.index_next_char = null;
  }
}
