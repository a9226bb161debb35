/*
 * Concrete calibration menu binding: a static table maps four view ids to array slots, mapBindings
 * fills the slots from the root view, and the constructor casts them into the parent's fields. The
 * root RelativeLayout is kept in a private field because the parent exposes none for it. With no
 * layout variables, one dirty bit is set by invalidateAll and cleared by executeBindings without
 * touching any view.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;
import com.renvorio.android.enterprise.view.widget.STTextView;

public class CalibrationMenuFragmentBindingImpl extends CalibrationMenuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1 and the array size passed below is 5.
        sViewsWithIds.put(R.id.instructionsTv, 1);
        sViewsWithIds.put(R.id.sample, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.scan_bt, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CalibrationMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CalibrationMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so scanBt takes slot 4
        // before title takes slot 3.
        super(bindingComponent, root, 0
            , (STTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (FlatButton) bindings[4]
            , (STTextView) bindings[3]
            );
        // The root RelativeLayout in slot 0 has its tag cleared before setRootTag attaches this
        // binding to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit; requestRebind then schedules executeBindings.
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
        
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock used by invalidateAll keeps a concurrent
            // invalidation from being lost.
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
