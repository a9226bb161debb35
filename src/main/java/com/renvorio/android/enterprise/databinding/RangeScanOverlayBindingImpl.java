/*
 * Maps the range_scan_overlay views into an array of twelve slots and hands them to the parent
 * constructor. Its binding pass only clears the dirty flag, because the layout declares no
 * variables or observed fields.
 */
package com.renvorio.android.enterprise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class RangeScanOverlayBindingImpl extends RangeScanOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the numbering starts at 1. Example: apply_to_all gets slot 10, and the constructor
        // casts bindings[10] to the CardView stored in applyToAll.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tap_to_scan_container, 1);
        sViewsWithIds.put(R.id.tap_to_scan, 2);
        sViewsWithIds.put(R.id.association_info, 3);
        sViewsWithIds.put(R.id.associate_to_tv, 4);
        sViewsWithIds.put(R.id.first_code_container, 5);
        sViewsWithIds.put(R.id.first_code_tv, 6);
        sViewsWithIds.put(R.id.last_code_container, 7);
        sViewsWithIds.put(R.id.last_code_label, 8);
        sViewsWithIds.put(R.id.last_code_tv, 9);
        sViewsWithIds.put(R.id.apply_to_all, 10);
        sViewsWithIds.put(R.id.btn_scan_again, 11);
    }

    public RangeScanOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root plus the eleven ids above. sIncludes is null because nothing
        // is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RangeScanOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tag on the root RelativeLayout before setRootTag attaches this binding to it.
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag 0x1, so
                // hasPendingBindings reports true until the next executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports true without storing the value.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags and writes no view, so the views keep whatever callers set on
            // them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
