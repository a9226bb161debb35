/*
 * Binds the scan-task layout, which has no variables of its own and one included loading layout.
 * The constructor maps the layout into a six-slot array and passes the slots to the superclass
 * fields. It then registers the loading layout as a child binding and marks everything dirty. A
 * dirty-flag long, read and written only while synchronized on this object, records pending work.
 * invalidateAll sets it, a change in the loading binding ORs in bit 0, and executeBindings clears
 * it and forwards the pass to the loading binding.
 */
package com.renvorio.android.enterprise.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.task.TaskScanView;

public class ScmScanTaskBindingImpl extends ScmScanTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root at 0, the included loading layout at 1 and the id'd views at 2 to 5.
        // setIncludes names slot 0 as the view that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"component_loading"},
            new int[] {1},
            new int[] {R.layout.component_loading});
        // These slot numbers must agree with the casts in the private constructor; custom_overlay
        // goes to slot 4, which is cast to TaskScanView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 2);
        sViewsWithIds.put(R.id.overlay_layout, 3);
        sViewsWithIds.put(R.id.custom_overlay, 4);
        sViewsWithIds.put(R.id.progressView, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ScmScanTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScmScanTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, id 0, which is the included loading
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (ComponentLoadingBinding) bindings[1]
            , (TaskScanView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (ProgressBar) bindings[5]
            , (RelativeLayout) bindings[2]
            );
        // Makes the included binding a child, so its changes come back through onFieldChange as
        // local field 0.
        setContainedBinding(this.componentLoading);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-invalidate bit; the included binding is invalidated on
                // its own next.
                mDirtyFlags = 0x2L;
        }
        componentLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading layout counts as pending here even when this binding's flags
        // are zero.
        if (componentLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        componentLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComponentLoading((ComponentLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0 and reports a change; any other id returns false and leaves the
     * flags as they were.
     */
    private boolean onChangeComponentLoading(ComponentLoadingBinding ComponentLoading, int fieldId) {
        // field id 0 means any property of the included binding changed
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
            // Flags are cleared under the lock before the pass, so a change that arrives during it
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(componentLoading);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
