/*
 * Attaches a production work-order row's views to the holder's fields when the holder binds
 * itself, and detaches them on unbind. The nine lookups cover the reference, client, due date,
 * remarks, quantity and label texts, the row container, the remarks wrapper, and the overlay image
 * that dims rows not ready to print.
 */
package com.renvorio.android.enterprise.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;

public class WorkOrderAdapter$ProductionItemViewHolder_ViewBinding implements Unbinder {
    private WorkOrderAdapter.ProductionItemViewHolder target;

    @UiThread
    public WorkOrderAdapter$ProductionItemViewHolder_ViewBinding(WorkOrderAdapter.ProductionItemViewHolder target, View source) {
        this.target = target;

        // Every lookup throws, naming the field, if the id is absent from the inflated row or the
        // view is not of the requested class.
        target.wo_id_ref = Utils.findRequiredViewAsType(source, R.id.wo_id_ref, "field 'wo_id_ref'", TextView.class);
        target.client_name = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'client_name'", TextView.class);
        target.due_date_value = Utils.findRequiredViewAsType(source, R.id.due_date_value, "field 'due_date_value'", TextView.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
        target.prod_qty = Utils.findRequiredViewAsType(source, R.id.prod_qty_value, "field 'prod_qty'", TextView.class);
        // The holder field container is filled from the layout view whose id is parent.
        target.container = Utils.findRequiredViewAsType(source, R.id.parent, "field 'container'", LinearLayout.class);
        target.remarks_ll = Utils.findRequiredViewAsType(source, R.id.remarks_ll, "field 'remarks_ll'", LinearLayout.class);
        target.opaque_layer = Utils.findRequiredViewAsType(source, R.id.opaque_layer, "field 'opaque_layer'", ImageView.class);
        target.wo_label = Utils.findRequiredViewAsType(source, R.id.wo_label, "field 'wo_label'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkOrderAdapter.ProductionItemViewHolder target = this.target;
        // Unbind works only once: target is cleared before the fields, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wo_id_ref = null;
        target.client_name = null;
        target.due_date_value = null;
        target.remarks = null;
        target.prod_qty = null;
        target.container = null;
        target.remarks_ll = null;
        target.opaque_layer = null;
        target.wo_label = null;
    }
}
