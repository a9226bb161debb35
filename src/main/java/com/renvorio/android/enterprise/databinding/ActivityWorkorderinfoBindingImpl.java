package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvorio.android.enterprise.BR;
import com.renvorio.android.enterprise.R;

public class ActivityWorkorderinfoBindingImpl extends ActivityWorkorderinfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_layout, 2);
        sViewsWithIds.put(R.id.product_img, 3);
        sViewsWithIds.put(R.id.product_line, 4);
        sViewsWithIds.put(R.id.printer_layout, 5);
        sViewsWithIds.put(R.id.printer_img, 6);
        sViewsWithIds.put(R.id.printer_line, 7);
        sViewsWithIds.put(R.id.run_size_layout, 8);
        sViewsWithIds.put(R.id.run_size_img, 9);
        sViewsWithIds.put(R.id.run_size_line, 10);
        sViewsWithIds.put(R.id.completion_layout, 11);
        sViewsWithIds.put(R.id.completion_img, 12);
        sViewsWithIds.put(R.id.completion_line, 13);
        sViewsWithIds.put(R.id.ticket_type, 14);
        sViewsWithIds.put(R.id.reference_label, 15);
        sViewsWithIds.put(R.id.reference_name, 16);
        sViewsWithIds.put(R.id.external_label, 17);
        sViewsWithIds.put(R.id.external_id, 18);
        sViewsWithIds.put(R.id.client_label, 19);
        sViewsWithIds.put(R.id.client_name, 20);
        sViewsWithIds.put(R.id.brand_label, 21);
        sViewsWithIds.put(R.id.brand_name, 22);
        sViewsWithIds.put(R.id.product_label, 23);
        sViewsWithIds.put(R.id.product_name, 24);
        sViewsWithIds.put(R.id.printing_line_label, 25);
        sViewsWithIds.put(R.id.printing_line_name, 26);
        sViewsWithIds.put(R.id.location_label, 27);
        sViewsWithIds.put(R.id.location_name, 28);
        sViewsWithIds.put(R.id.resolution_label, 29);
        sViewsWithIds.put(R.id.resolution_name, 30);
        sViewsWithIds.put(R.id.code_application_label, 31);
        sViewsWithIds.put(R.id.code_application_name, 32);
        sViewsWithIds.put(R.id.requested_qty_label, 33);
        sViewsWithIds.put(R.id.requested_qty_name, 34);
        sViewsWithIds.put(R.id.actual_qty_label, 35);
        sViewsWithIds.put(R.id.actual_qty_value, 36);
        sViewsWithIds.put(R.id.substrate_label, 37);
        sViewsWithIds.put(R.id.substrate_name, 38);
        sViewsWithIds.put(R.id.expected_due_date_label, 39);
        sViewsWithIds.put(R.id.expected_due_date_name, 40);
        sViewsWithIds.put(R.id.remarks_label, 41);
        sViewsWithIds.put(R.id.remarks_name, 42);
        sViewsWithIds.put(R.id.status_label, 43);
        sViewsWithIds.put(R.id.status_name, 44);
        sViewsWithIds.put(R.id.code_activation_label, 45);
        sViewsWithIds.put(R.id.code_activation_value, 46);
        sViewsWithIds.put(R.id.actual_printed_date_label, 47);
        sViewsWithIds.put(R.id.actual_printed_date_value, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWorkorderinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityWorkorderinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[14]
            , (com.renvorio.android.enterprise.databinding.CommonHeaderBinding) bindings[1]
            );
        setContainedBinding(this.workOrderDetailHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        workOrderDetailHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (workOrderDetailHeader.hasPendingBindings()) {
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
        workOrderDetailHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWorkOrderDetailHeader((com.renvorio.android.enterprise.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorkOrderDetailHeader(com.renvorio.android.enterprise.databinding.CommonHeaderBinding WorkOrderDetailHeader, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(workOrderDetailHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workOrderDetailHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
