/*
 * Binds the range-scan summary layout, which has no included layouts, no variables and no observed
 * fields. The constructor maps sixteen slots, the root and fifteen id'd views, and passes them to
 * the superclass in its alphabetical parameter order. One dirty bit, guarded by
 * synchronized(this), is the only state. invalidateAll sets the bit and schedules a pass, and
 * executeBindings clears it without touching any view.
 */
package com.renvorio.android.enterprise.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class SummaryRangeScanBindingImpl extends SummaryRangeScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so mapBindings gets null for includes.
        sIncludes = null;
        // Slot numbers are referenced by the constructor's casts; for example progressView is slot
        // 15 and is cast to ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summary, 1);
        sViewsWithIds.put(R.id.qty_codes, 2);
        sViewsWithIds.put(R.id.bundle_key, 3);
        sViewsWithIds.put(R.id.img_association, 4);
        sViewsWithIds.put(R.id.lu_name, 5);
        sViewsWithIds.put(R.id.block_first_code, 6);
        sViewsWithIds.put(R.id.seq_one, 7);
        sViewsWithIds.put(R.id.serial_one, 8);
        sViewsWithIds.put(R.id.block_second_code, 9);
        sViewsWithIds.put(R.id.seq_two, 10);
        sViewsWithIds.put(R.id.serial_two, 11);
        sViewsWithIds.put(R.id.overwrite_title, 12);
        sViewsWithIds.put(R.id.overwrite_msg, 13);
        sViewsWithIds.put(R.id.submit, 14);
        sViewsWithIds.put(R.id.progressView, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SummaryRangeScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the fifteen id'd views at slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SummaryRangeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed. Slots go in the superclass's alphabetical
        // order, so slot 6 (block_first_code) is first and slot 1 (summary) is last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (Button) bindings[14]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists here: 0x1 means a full refresh is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so this flag alone decides pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every callback reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view expressions are evaluated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
