/*
 * Concrete binding for the task details layout, whose relative-layout root includes a toolbar
 * layout and a loading layout. The constructor maps the view tree into six slots, passes them to
 * the superclass in its parameter order, registers both includes as child bindings and invalidates
 * everything. A three-bit dirty mask, guarded by the object's monitor, records which include
 * changed (bits 0 and 1) or that a full invalidation happened (bit 2). Pending checks, lifecycle
 * owner changes, invalidation and execution are each forwarded to both includes, so the children
 * stay in step with this binding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class HistoryLookupTaskDetailsBindingImpl extends HistoryLookupTaskDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the toolbar include, 2 the loading include, 3 the list, 4
        // the re-upload button and 5 the report button. Both includes are registered under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar", "component_loading"},
            new int[] {1, 2},
            new int[] {R.layout.common_toolbar, R.layout.component_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with IDs but no expressions take slots 3 to 5, which the constructor then casts by
        // index.
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.btn_re_upload, 4);
        sViewsWithIds.put(R.id.btn_report, 5);
    }
    /**
     * The root view is kept here because the superclass has no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 keeps every bit set until invalidateAll narrows the mask to 0x4L.
     */
    private long mDirtyFlags = -1L;

    public HistoryLookupTaskDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HistoryLookupTaskDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: index 0 is the toolbar and index 1 the loading
        // component, matching the cases in onFieldChange. Slot 4 becomes btnReUpload and slot 5
        // becomes btnReport, as mapped in sViewsWithIds.
        super(bindingComponent, root, 2
            , (com.renvorio.android.enterprise.view.widget.FlatButton) bindings[4]
            , (com.renvorio.android.enterprise.view.widget.FlatButton) bindings[5]
            , (com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.renvorio.android.enterprise.databinding.CommonToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's binding tag once mapping is done.
        this.mboundView0.setTag(null);
        // Each include becomes a child binding, so this binding can drive its rebinds.
        setContainedBinding(this.componentLoading);
        setContainedBinding(this.toolbarHomeContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4L) marks a full invalidation. Both children are invalidated as well
                // before a single rebind is requested.
                mDirtyFlags = 0x4L;
        }
        toolbarHomeContainer.invalidateAll();
        componentLoading.invalidateAll();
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
            // Returns true at the first source of pending work it finds: its own mask, then the
            // toolbar, then the loading component.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHomeContainer.hasPendingBindings()) {
            return true;
        }
        if (componentLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHomeContainer.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner as this binding.
        componentLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: the loading binding reporting field 0 reaches case 1 and sets 0x2L, while the
        // toolbar doing the same sets 0x1L. Unknown local ids fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHomeContainer((com.renvorio.android.enterprise.databinding.CommonToolbarBinding) object, fieldId);
            case 1 :
                return onChangeComponentLoading((com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHomeContainer(com.renvorio.android.enterprise.databinding.CommonToolbarBinding ToolbarHomeContainer, int fieldId) {
        // Only field id 0 dirties the binding. Returning true tells the caller that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComponentLoading(com.renvorio.android.enterprise.databinding.ComponentLoadingBinding ComponentLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is reset before the children run, so a change raised during their execution
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // The toolbar's bindings run before the loading component's.
        executeBindingsOn(toolbarHomeContainer);
        executeBindingsOn(componentLoading);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarHomeContainer
        flag 1 (0x2L): componentLoading
        flag 2 (0x4L): null
    flag mapping end*/
}
