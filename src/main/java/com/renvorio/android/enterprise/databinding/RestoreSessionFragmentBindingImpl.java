package com.renvorio.android.enterprise.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvorio.android.enterprise.R;

public class RestoreSessionFragmentBindingImpl extends RestoreSessionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"component_loading"},
            new int[] {1},
            new int[] { R.layout.component_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_banner, 2);
        sViewsWithIds.put(R.id.txt_lbl_brand, 3);
        sViewsWithIds.put(R.id.substrates, 4);
        sViewsWithIds.put(R.id.tv_equipment_name, 5);
        sViewsWithIds.put(R.id.tv_substrate_name, 6);
        sViewsWithIds.put(R.id.tv_email, 7);
        sViewsWithIds.put(R.id.tv_scans, 8);
        sViewsWithIds.put(R.id.et_notes, 9);
        sViewsWithIds.put(R.id.next_bt, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public RestoreSessionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RestoreSessionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.renvorio.android.enterprise.view.widget.FlatButton) bindings[10]
            , (com.renvorio.android.enterprise.view.widget.STSpinner) bindings[4]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[2]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[7]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[5]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[8]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[6]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[3]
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
    private boolean onChangeComponentLoading(com.renvorio.android.enterprise.databinding.ComponentLoadingBinding componentLoading, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(componentLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
