/*
 * Concrete binding for fragment_production_nav that maps the layout into a six-slot array and
 * keeps the included loading binding as its single observed field. Invalidation, pending checks,
 * lifecycle owner and binding passes are all forwarded to componentLoading. The parent's own state
 * is a long bitmask under the object lock, with 0x1 for a change reported by the child and 0x2 set
 * by invalidateAll.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.renvorio.android.enterprise.R;

public class FragmentProductionNavBindingImpl extends FragmentProductionNavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 means the include is a direct child of the root element. Its binding takes slot
        // 1 and the id-tagged views use slots 2 to 5, giving the array size 6.
        sIncludes.setIncludes(0, 
            new String[] {"component_loading"},
            new int[] {1},
            new int[] {R.layout.component_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label_reference, 2);
        sViewsWithIds.put(R.id.external_label, 3);
        sViewsWithIds.put(R.id.pr_views, 4);
        sViewsWithIds.put(R.id.complete_qa, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProductionNavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProductionNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for componentLoading. The casts must read the slots fixed
        // above, for example completeQa from slot 5.
        super(bindingComponent, root, 1
            , (com.renvorio.android.enterprise.view.widget.FlatButton) bindings[5]
            , (com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) bindings[1]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[3]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh of this screen also
        // reruns its pass.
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
        if (componentLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        componentLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComponentLoading((com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (fieldId 0) ORs in 0x1 and returns true to request a rebind, turning
     * 0x2 into 0x3 if the first pass has not run yet. Other field ids return false.
     */
    private boolean onChangeComponentLoading(com.renvorio.android.enterprise.databinding.ComponentLoadingBinding ComponentLoading, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        // The mask is copied and zeroed before the child's pass, so a change arriving meanwhile
        // sets a fresh bit instead of being lost.
        executeBindingsOn(componentLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
