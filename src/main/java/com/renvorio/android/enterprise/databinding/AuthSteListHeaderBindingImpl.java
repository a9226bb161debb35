/*
 * Gives the header layout's views typed references by filling a 14-slot array and handing slots
 * 1–13 to the parent class's fields. The static table maps each view id to its slot, mapBindings
 * fills the array from the root, and the private constructor casts each slot. Slot 0, the root
 * RelativeLayout, is kept privately. The layout has no variables or observed fields, so the dirty
 * flags use one bit: construction and invalidateAll set it, requestRebind schedules a pass, and
 * executeBindings clears it.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class AuthSteListHeaderBindingImpl extends AuthSteListHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the bindings[] indices read in the constructor; for example
        // txt_serial is put at 4, and bindings[4] is the eleventh view argument, cast to
        // STTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_qr_place_holder, 1);
        sViewsWithIds.put(R.id.top_banner_ll, 2);
        sViewsWithIds.put(R.id.txt_container, 3);
        sViewsWithIds.put(R.id.txt_serial, 4);
        sViewsWithIds.put(R.id.txt_description, 5);
        sViewsWithIds.put(R.id.txt_warning, 6);
        sViewsWithIds.put(R.id.copy_serial, 7);
        sViewsWithIds.put(R.id.url_rl, 8);
        sViewsWithIds.put(R.id.consumer_url, 9);
        sViewsWithIds.put(R.id.open_url, 10);
        sViewsWithIds.put(R.id.extended_id_rl, 11);
        sViewsWithIds.put(R.id.extended_id, 12);
        sViewsWithIds.put(R.id.copy_extended_id, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AuthSteListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, slot 0 for the root plus the 13 ids above; sIncludes is null
        // because no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AuthSteListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed; the arguments follow the parent
        // constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[5]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[4]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root view during mapping so it carries nothing from binding
        // setup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending bit so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with bit 0, the only bit this layout uses.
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
        // Accepts any variable id and stores nothing, since the layout defines no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change callback returns false and causes no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions to evaluate, the views are left as
            // inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
