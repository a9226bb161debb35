/*
 * Concrete binding for finishing_instructions: it collects the root and five id-tagged views into
 * one array, hands the five to the superclass fields, and tracks a single pending-rebind bit. The
 * layout declares no variables or expressions. So setVariable keeps nothing, and executeBindings
 * does nothing beyond clearing that bit. invalidateAll and hasPendingBindings only set and read
 * the bit under the object lock.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.renvorio.android.enterprise.R;

public class FinishingInstructionsBindingImpl extends FinishingInstructionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot mapBindings fills for that id, and the private constructor
        // must read the same slot. For example, goodScansTv is 3 and is read from bindings[3].
        sViewsWithIds.put(R.id.lv_instruction_text_list, 1);
        sViewsWithIds.put(R.id.scanInfo, 2);
        sViewsWithIds.put(R.id.goodScansTv, 3);
        sViewsWithIds.put(R.id.issuesTv, 4);
        sViewsWithIds.put(R.id.scanBt, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FinishingInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slot 0 for the root plus slots 1 to 5 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FinishingInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[3]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[4]
            , (android.widget.ListView) bindings[1]
            , (com.renvorio.android.enterprise.view.widget.FlatButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the bit and requesting a rebind here makes a fresh binding report pending work
        // until its first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Skip unused variables
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
