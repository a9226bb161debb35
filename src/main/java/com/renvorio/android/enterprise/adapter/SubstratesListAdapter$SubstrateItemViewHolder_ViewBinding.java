/*
 * Connects a substrate row's views to its view holder. When the holder calls ButterKnife.bind, the
 * constructor finds the three views in the inflated row and stores them in the holder's fields,
 * and unbind later sets them back to null.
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

public class SubstratesListAdapter$SubstrateItemViewHolder_ViewBinding implements Unbinder {
    private SubstratesListAdapter.SubstrateItemViewHolder target;

    @UiThread
    public SubstratesListAdapter$SubstrateItemViewHolder_ViewBinding(SubstratesListAdapter.SubstrateItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a layout mismatch shows up when the row is created rather than as a
        // later null.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.substrate = Utils.findRequiredViewAsType(source, R.id.substrate_name, "field 'substrate'", TextView.class);
        target.equipment = Utils.findRequiredViewAsType(source, R.id.substrate_equipment, "field 'equipment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubstratesListAdapter.SubstrateItemViewHolder target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.substrate = null;
        target.equipment = null;
    }
}
