/*
 * Builds the scm_scan_base holder, which pulls in four included layouts as nested bindings and
 * keeps them in step with itself. The constructor maps nine slots, registers each nested binding
 * as contained by this one, and starts an invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to the four nested bindings.
 * onFieldChange turns a change reported by a nested binding into one bit of mDirtyFlags.
 */
package com.renvorio.android.enterprise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class ScmScanBaseBindingImpl extends ScmScanBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the four includes at 1 to 4, and the four views with ids at 5
        // to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 means the includes sit under the root view. Each include name pairs with a slot
        // and a layout. Example: range_scan_overlay goes to slot 4, built from
        // R.layout.range_scan_overlay, and the constructor casts that slot to
        // RangeScanOverlayBinding for rangeRl.
        sIncludes.setIncludes(0, 
            new String[] {"component_loading", "lu_scan_overlay", "non_range_scan_overlay", "range_scan_overlay"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.component_loading, R.layout.lu_scan_overlay, R.layout.non_range_scan_overlay,
                R.layout.range_scan_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 5);
        sViewsWithIds.put(R.id.overlay_layout, 6);
        sViewsWithIds.put(R.id.custom_overlay, 7);
        sViewsWithIds.put(R.id.progressView, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ScmScanBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nine slots from the view tree, binding the included layouts listed
        // in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScmScanBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per nested binding, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) bindings[1]
            , (com.melletra.mobile.android_ui.SteScanningUi) bindings[7]
            , (com.renvorio.android.enterprise.databinding.LuScanOverlayBinding) bindings[2]
            , (com.renvorio.android.enterprise.databinding.NonRangeScanOverlayBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (com.renvorio.android.enterprise.databinding.RangeScanOverlayBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Marks this binding as the container of componentLoading, so a rebind the child requests
        // is routed through this binding.
        setContainedBinding(this.componentLoading);
        setContainedBinding(this.luScanRl);
        // The root RelativeLayout is kept apart from overlayLayout, which is a different view at
        // slot 6.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.nonRangeRl);
        setContainedBinding(this.rangeRl);
        setRootTag(root);
        // Runs last, after all nested bindings are stored, because invalidateAll calls into each
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the flag for this binding itself. Bits 0x1 to 0x8 belong to the
                // nested bindings and are set only by onFieldChange.
                mDirtyFlags = 0x10L;
        }
        // Each nested binding is invalidated too, so a full refresh also reaches the included
        // overlays.
        componentLoading.invalidateAll();
        luScanRl.invalidateAll();
        nonRangeRl.invalidateAll();
        rangeRl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then asks each nested binding in order. The
            // first one with work pending makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (componentLoading.hasPendingBindings()) {
            return true;
        }
        if (luScanRl.hasPendingBindings()) {
            return true;
        }
        if (nonRangeRl.hasPendingBindings()) {
            return true;
        }
        if (rangeRl.hasPendingBindings()) {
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
        // The owner is copied to each nested binding, so all four share this binding's lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        componentLoading.setLifecycleOwner(lifecycleOwner);
        luScanRl.setLifecycleOwner(lifecycleOwner);
        nonRangeRl.setLifecycleOwner(lifecycleOwner);
        rangeRl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id to the nested binding it tracks: 0 luScanRl, 1 rangeRl, 2
        // nonRangeRl, 3 componentLoading. Any other id yields false and changes no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeLuScanRl((com.renvorio.android.enterprise.databinding.LuScanOverlayBinding) object, fieldId);
            case 1 :
                return onChangeRangeRl((com.renvorio.android.enterprise.databinding.RangeScanOverlayBinding) object, fieldId);
            case 2 :
                return onChangeNonRangeRl((com.renvorio.android.enterprise.databinding.NonRangeScanOverlayBinding) object, fieldId);
            case 3 :
                return onChangeComponentLoading((com.renvorio.android.enterprise.databinding.ComponentLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLuScanRl(LuScanOverlayBinding LuScanRl, int fieldId) {
        // Only fieldId 0 marks luScanRl dirty. Any other field id of the child returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRangeRl(RangeScanOverlayBinding RangeRl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: rangeRl reporting field 0 arrives as local id 1 and sets bit
                        // 0x2. mDirtyFlags goes from 0 to 0x2 and the method returns true.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNonRangeRl(NonRangeScanOverlayBinding NonRangeRl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Same pattern, with bit 0x4 for nonRangeRl.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeComponentLoading(ComponentLoadingBinding ComponentLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Same pattern, with bit 0x8 for componentLoading.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before the nested passes and writes no view of this layout, so the
            // pass reduces to running each nested binding.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a nested binding's pending work inside this pass, in the order
        // loading, lu, non-range, range.
        executeBindingsOn(componentLoading);
        executeBindingsOn(luScanRl);
        executeBindingsOn(nonRangeRl);
        executeBindingsOn(rangeRl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): luScanRl
        flag 1 (0x2L): rangeRl
        flag 2 (0x4L): nonRangeRl
        flag 3 (0x8L): componentLoading
        flag 4 (0x10L): null
    flag mapping end*/
}
