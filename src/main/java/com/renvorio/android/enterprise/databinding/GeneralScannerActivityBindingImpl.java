/*
 * Binds a scanner activity layout whose root is a drawer layout, exposing its views and one
 * included toolbar layout through fields held by the superclass. The constructor maps the inflated
 * view tree into a five-slot array, passes the slots to the superclass and then marks everything
 * dirty. Dirty state is a bit mask guarded by the object's monitor: bit 0 is set when the included
 * toolbar binding reports a change, and bit 1 marks a full invalidation. No variables are stored,
 * so a rebind only clears the mask and runs the toolbar binding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class GeneralScannerActivityBindingImpl extends GeneralScannerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the drawer root, 1 the container, 2 the included toolbar, 3 the content
        // frame and 4 the progress bar. The include is registered under slot 1 and receives
        // binding index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"custom_toolbar"},
            new int[] {2},
            new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have IDs but no binding expressions are mapped to slots 3 and 4 so
        // mapBindings can place them in the array.
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until invalidateAll
     * narrows the mask to 0x2L.
     */
    private long mDirtyFlags = -1L;

    public GeneralScannerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GeneralScannerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields. Local field 0 is the included
        // toolbar binding, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (com.renvorio.android.enterprise.databinding.CustomToolbarBinding) bindings[2]
            );
        // Clears the binding tags that the inflated views carried, once mapping has finished.
        this.container.setTag(null);
        this.drawerLayout.setTag(null);
        // Makes the toolbar a child binding, so its rebinds are driven from this binding.
        setContainedBinding(this.toolbarHomeContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidation bit. The toolbar is invalidated as well, so its
                // own bindings also run again on the next pass.
                mDirtyFlags = 0x2L;
        }
        toolbarHomeContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, yet every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set or the included toolbar still has
            // bindings to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHomeContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes with the same lifecycle owner as this
        // binding.
        toolbarHomeContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHomeContainer((com.renvorio.android.enterprise.databinding.CustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHomeContainer(com.renvorio.android.enterprise.databinding.CustomToolbarBinding ToolbarHomeContainer, int fieldId) {
        // Only field id 0 dirties the binding, by setting bit 0. Any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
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
            // The mask is cleared under the lock before the child runs, so a change that arrives
            // during execution sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarHomeContainer);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarHomeContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
