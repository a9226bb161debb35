/*
 * Concrete binding for new_wo_item with no variables, no includes and no observed fields. A static
 * table maps eighteen view ids to slots 1 to 18. mapBindings fills a nineteen-slot array from the
 * inflated tree, with the root LinearLayout at slot 0, and the private constructor passes the
 * slots to the superclass by index. mDirtyFlags, guarded by synchronizing on this, is the only
 * state: invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * changing any view.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

public class NewWoItemBindingImpl extends NewWoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include, so mapBindings has no included bindings to
        // create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is the root. Each id gets its own slot, so the highest
        // slot, 18, sets the array size.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.wo_id_ref, 2);
        sViewsWithIds.put(R.id.wo_label, 3);
        sViewsWithIds.put(R.id.client_info, 4);
        sViewsWithIds.put(R.id.client, 5);
        sViewsWithIds.put(R.id.client_label, 6);
        sViewsWithIds.put(R.id.client_name, 7);
        sViewsWithIds.put(R.id.date_container, 8);
        sViewsWithIds.put(R.id.date_img, 9);
        sViewsWithIds.put(R.id.due_date, 10);
        sViewsWithIds.put(R.id.due_date_value, 11);
        sViewsWithIds.put(R.id.production_info, 12);
        sViewsWithIds.put(R.id.total_codes_img, 13);
        sViewsWithIds.put(R.id.prod_qty, 14);
        sViewsWithIds.put(R.id.prod_qty_value, 15);
        sViewsWithIds.put(R.id.remarks_ll, 16);
        sViewsWithIds.put(R.id.remarks, 17);
        sViewsWithIds.put(R.id.opaque_layer, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NewWoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus eighteen ids, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NewWoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed and onFieldChange never has work. Arguments
        // follow the superclass parameter order, not slot order: for example opaqueLayer is slot
        // 18 but the ninth view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to it, so bind on
        // that view later finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending after construction, so the first scheduled pass runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since hasPendingBindings only tests for nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock stops a concurrent invalidateAll from
            // being wiped out after it sets its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because there are no observed fields; no change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, this returns true for every id and stores nothing.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
