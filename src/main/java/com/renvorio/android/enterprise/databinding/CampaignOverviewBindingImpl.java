/*
 * Fills the campaign overview binding from a 22-slot array built by mapBindings from the root.
 * Slot 0 is the root NestedScrollView, kept privately, and slots 1–21 are cast and passed to the
 * parent constructor as its twenty-one view fields. No variables or observed fields exist, so the
 * dirty-flag cycle has one bit: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class CampaignOverviewBindingImpl extends CampaignOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root has no entry in this table; it always takes slot 0, so numbering here starts at
        // 1.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.auth_quick_scan_lu, 2);
        sViewsWithIds.put(R.id.auth, 3);
        sViewsWithIds.put(R.id.quick_scan, 4);
        sViewsWithIds.put(R.id.manage_unit, 5);
        sViewsWithIds.put(R.id.scm_management_lu_buttons, 6);
        sViewsWithIds.put(R.id.codes_info_ll, 7);
        sViewsWithIds.put(R.id.block_one, 8);
        sViewsWithIds.put(R.id.reels, 9);
        sViewsWithIds.put(R.id.reels_tv, 10);
        sViewsWithIds.put(R.id.divider_one, 11);
        sViewsWithIds.put(R.id.block_two, 12);
        sViewsWithIds.put(R.id.single, 13);
        sViewsWithIds.put(R.id.reel_code_tv, 14);
        sViewsWithIds.put(R.id.divider_two, 15);
        sViewsWithIds.put(R.id.block_three, 16);
        sViewsWithIds.put(R.id.total, 17);
        sViewsWithIds.put(R.id.total_codes_tv, 18);
        sViewsWithIds.put(R.id.products_list_ll, 19);
        sViewsWithIds.put(R.id.products_count, 20);
        sViewsWithIds.put(R.id.product_list, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public CampaignOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 ids above, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CampaignOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the table; for example R.id.auth is put at 3, and
        // bindings[3] is the first view argument, the Button auth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // The root is a NestedScrollView and is not one of the parent's public fields.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one pending bit so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout defines.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
