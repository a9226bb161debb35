/*
 * Binds the main screen's layout to typed view fields: a drawer root, a content frame, a left
 * drawer panel and list, a version text and an included toolbar. The public constructor maps the
 * inflated tree into a seven-slot array, hands the slots to the parent constructor and registers
 * the toolbar binding as contained in this one. All state is one dirty-flag word, guarded by
 * synchronizing on this. invalidateAll and toolbar changes set its bits, hasPendingBindings reads
 * them, and executeBindings clears them before rebinding the toolbar.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvorio.android.enterprise.BR;
import com.renvorio.android.enterprise.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the LinearLayout, hosts one include, the main_toolbar layout, whose binding
        // lands in slot 2 of the seven-slot array.
        sIncludes.setIncludes(1, 
            new String[] {"main_toolbar"},
            new int[] {2},
            new int[] {R.layout.main_toolbar});
        // Views found by id rather than by tag go to fixed slots 3 to 6, and the constructor's
        // casts rely on these indices matching.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.ll_left_drawer, 4);
        sViewsWithIds.put(R.id.left_drawer, 5);
        sViewsWithIds.put(R.id.version_info, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: a single slot, id 0, that onFieldChange
        // treats as the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ListView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.renvorio.android.enterprise.databinding.MainToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings matched on, now that the binding holds the view
        // directly.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Must follow the super call, since toolbarHomeContainer is only assigned there.
        setContainedBinding(this.toolbarHomeContainer);
        setRootTag(root);
        // Sets the first dirty flag and schedules a rebind, so the views are filled even if no
        // change ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding invalidation; it replaces the word instead of
                // OR-ing into it, because a full rebind covers any earlier bits.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so a full rebind also reaches its views.
        toolbarHomeContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding.
        if (toolbarHomeContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes the same lifecycle owner.
        toolbarHomeContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHomeContainer((com.renvorio.android.enterprise.databinding.MainToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHomeContainer(com.renvorio.android.enterprise.databinding.MainToolbarBinding ToolbarHomeContainer, int fieldId) {
        // Only a change to the whole toolbar binding (BR._all) sets flag 0; a change to a single
        // field of it returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared inside the lock before binding, so a change arriving during
            // executeBindingsOn sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Rebinding the included toolbar is the only work this binding performs.
        executeBindingsOn(toolbarHomeContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarHomeContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
