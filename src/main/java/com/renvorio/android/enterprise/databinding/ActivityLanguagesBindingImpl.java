/*
 * Concrete binding for activity_languages. It maps the view tree once and wires in the included
 * common_toolbar binding as a child. It forwards invalidation, pending checks, the lifecycle owner
 * and rebinding to that child. It has no variables of its own, so its dirty flags track only a
 * change reported by the toolbar binding and a full invalidation.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvorio.android.enterprise.R;

public class ActivityLanguagesBindingImpl extends ActivityLanguagesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 15 slots. Slot 0 is the root, slot 1 is the common_toolbar include under the
        // root, and slots 2 to 14 are the RadioGroup and the radio buttons listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {R.layout.common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.languages, 2);
        sViewsWithIds.put(R.id.rb_zh, 3);
        sViewsWithIds.put(R.id.rb_my, 4);
        sViewsWithIds.put(R.id.rb_kh, 5);
        sViewsWithIds.put(R.id.rb_de, 6);
        sViewsWithIds.put(R.id.rb_en, 7);
        sViewsWithIds.put(R.id.rb_es, 8);
        sViewsWithIds.put(R.id.rb_fr, 9);
        sViewsWithIds.put(R.id.rb_id, 10);
        sViewsWithIds.put(R.id.rb_lo, 11);
        sViewsWithIds.put(R.id.rb_nl, 12);
        sViewsWithIds.put(R.id.rb_vi, 13);
        sViewsWithIds.put(R.id.rb_uk, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLanguagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLanguagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the toolbar binding. Arguments
        // follow the parent's parameter order, so rbDe is bindings[6] because R.id.rb_de maps to
        // slot 6.
        super(bindingComponent, root, 1
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[3]
            , (com.renvorio.android.enterprise.databinding.CommonToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a contained binding, so its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.toolbarHomeContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation. The toolbar binding is invalidated as
                // well, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        toolbarHomeContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // zero.
        if (toolbarHomeContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so its observers follow the same lifecycle.
        toolbarHomeContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHomeContainer((com.renvorio.android.enterprise.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHomeContainer(com.renvorio.android.enterprise.databinding.CommonToolbarBinding ToolbarHomeContainer, int fieldId) {
        // Field id 0 means any field of the toolbar binding changed. It sets flag 0 (0x1) and
        // returns true so a rebind is requested. Other field ids return false.
        switch (fieldId) {
            // any field of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions of its own, the only work after clearing the flags is running
            // the toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarHomeContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarHomeContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
