/*
 * Links a proofsheet row's printer name, ticket type label and print icon to the holder's fields,
 * and clears them on unbind, in the same way as the production row binding.
 */
package com.renvorio.android.enterprise.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvorio.android.enterprise.R;

public class WorkOrderAdapter$ProofsheetItemViewHolder_ViewBinding implements Unbinder {
    private WorkOrderAdapter.ProofsheetItemViewHolder target;

    @UiThread
    public WorkOrderAdapter$ProofsheetItemViewHolder_ViewBinding(WorkOrderAdapter.ProofsheetItemViewHolder target, View source) {
        this.target = target;

        // A missing id or a mismatched view type throws when the holder binds, naming the affected
        // field.
        target.printer_name = Utils.findRequiredViewAsType(source, R.id.printer_name, "field 'printer_name'", TextView.class);
        target.ticket_type = Utils.findRequiredViewAsType(source, R.id.ticket_type, "field 'ticket_type'", TextView.class);
        target.print_image = Utils.findRequiredViewAsType(source, R.id.print_image, "field 'print_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkOrderAdapter.ProofsheetItemViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.printer_name = null;
        target.ticket_type = null;
        target.print_image = null;
    }
}
