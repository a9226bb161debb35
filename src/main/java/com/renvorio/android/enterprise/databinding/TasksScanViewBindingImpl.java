/*
 * Holds typed references to the views of the tasks scan layout and has no bound variables. The
 * static table maps five view ids to array slots, mapBindings fills six slots from the root, and
 * the private constructor casts each slot into a superclass field. One dirty bit marks a pending
 * rebind. Construction ends with invalidateAll, and executeBindings only clears that bit.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvorio.android.enterprise.R;

public class TasksScanViewBindingImpl extends TasksScanViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 5, and slot 0 holds the root RelativeLayout, which is why
        // mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.blinker, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.view_pager_parent, 4);
        sViewsWithIds.put(R.id.torch, 5);
    }

    public TasksScanViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TasksScanViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the superclass parameter order, not
        // slot order, so the blinker in slot 2 comes first and the root in slot 0 comes third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag so the next pass sees work pending, and requestRebind
                // schedules that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock its writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a value from a variable, so a pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
