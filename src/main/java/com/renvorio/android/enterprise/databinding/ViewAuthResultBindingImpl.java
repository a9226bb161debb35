/*
 * Concrete binding for view_auth_result, whose static tables give mapBindings 44 slots. Slot 0 is
 * the root RelativeLayout, slot 2 is the included auth_ste_list_header inside slot 1, and slots 3
 * to 43 hold the views with ids. The constructor hands those slots to the abstract class,
 * registers codeLayout as a contained binding and starts a full invalidation. Two dirty bits are
 * kept: 0x2 for a full rebind and 0x1, set when the included binding reports a change.
 * Invalidation, pending checks, lifecycle owner and execution are each passed on to codeLayout,
 * and since no variables exist, executeBindings only clears flags and runs the included binding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvorio.android.enterprise.R;

public class ViewAuthResultBindingImpl extends ViewAuthResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 44 slots. setIncludes says the view in slot 1 holds one include,
        // auth_ste_list_header, whose binding goes in slot 2 and is built from that layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(1, 
            new String[] {"auth_ste_list_header"},
            new int[] {2},
            new int[] {com.renvorio.android.enterprise.R.layout.auth_ste_list_header});
        // Ids take slots 3 to 43, and each index must match a cast in the private constructor. For
        // example, btn_scan_again maps to 43, which becomes btnScanAgain.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_product, 3);
        sViewsWithIds.put(R.id.expand_product, 4);
        sViewsWithIds.put(R.id.img_production, 5);
        sViewsWithIds.put(R.id.ll_product_header, 6);
        sViewsWithIds.put(R.id.txt_product_name, 7);
        sViewsWithIds.put(R.id.txt_brand, 8);
        sViewsWithIds.put(R.id.txt_sku, 9);
        sViewsWithIds.put(R.id.ll_product_detail, 10);
        sViewsWithIds.put(R.id.img_production_logo, 11);
        sViewsWithIds.put(R.id.rl_workorder, 12);
        sViewsWithIds.put(R.id.expand_wo, 13);
        sViewsWithIds.put(R.id.img_workorder, 14);
        sViewsWithIds.put(R.id.ll_workorder_header, 15);
        sViewsWithIds.put(R.id.txt_workorder_id, 16);
        sViewsWithIds.put(R.id.wo_dummy, 17);
        sViewsWithIds.put(R.id.auth_result_workorder_sub_details, 18);
        sViewsWithIds.put(R.id.txt_reference, 19);
        sViewsWithIds.put(R.id.ll_workorder_detail, 20);
        sViewsWithIds.put(R.id.text_requested_quantity, 21);
        sViewsWithIds.put(R.id.txt_codes, 22);
        sViewsWithIds.put(R.id.txt_substrate, 23);
        sViewsWithIds.put(R.id.txt_bundle_id, 24);
        sViewsWithIds.put(R.id.rl_campaign, 25);
        sViewsWithIds.put(R.id.expand_campaign, 26);
        sViewsWithIds.put(R.id.img_campaign, 27);
        sViewsWithIds.put(R.id.ll_campaign_header, 28);
        sViewsWithIds.put(R.id.txt_campaign_id, 29);
        sViewsWithIds.put(R.id.campaign_dummy, 30);
        sViewsWithIds.put(R.id.auth_result_campaign_sub_details, 31);
        sViewsWithIds.put(R.id.txt_campaign_name, 32);
        sViewsWithIds.put(R.id.ll_campaign_detail, 33);
        sViewsWithIds.put(R.id.rl_scm, 34);
        sViewsWithIds.put(R.id.expand_scm, 35);
        sViewsWithIds.put(R.id.img_scm, 36);
        sViewsWithIds.put(R.id.ll_scm_header, 37);
        sViewsWithIds.put(R.id.txt_scm_tracking, 38);
        sViewsWithIds.put(R.id.scm_dummy, 39);
        sViewsWithIds.put(R.id.ll_scm_detail, 40);
        sViewsWithIds.put(R.id.txt_scm_1st, 41);
        sViewsWithIds.put(R.id.txt_scm_2nd, 42);
        sViewsWithIds.put(R.id.btn_scan_again, 43);
    }
    /**
     * The root RelativeLayout from slot 0; it has no public field, so only this class keeps it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewAuthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 covers slots 0 to 43: the root, the view holding the include, the included binding
        // and 41 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ViewAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, codeLayout as local field 0. Arguments follow the
        // abstract constructor's order, not slot order, so the first argument is slot 31 and
        // rlRoot receives slot 1.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (com.renvorio.android.enterprise.view.widget.FlatButton) bindings[43]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[30]
            , (com.renvorio.android.enterprise.databinding.AuthSteListHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[39]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[21]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[8]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[24]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[29]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[32]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[22]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[7]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[19]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[41]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[42]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[38]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[9]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[23]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[16]
            , (com.renvorio.android.enterprise.view.widget.STTextView) bindings[17]
            );
        // Registers codeLayout as nested in this binding; this runs after super, so the field is
        // already set.
        setContainedBinding(this.codeLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Called last so that every field, mboundView0 included, is set before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the full-rebind bit 0x2 replaces a pending 0x1; a
                // full pass covers that change anyway.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it is invalidated too and its views refresh
        // in the same pass.
        codeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this binding's own flags are 0.
        if (codeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observation follows the same lifecycle.
        codeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, as this class has no variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included codeLayout, is observed, so any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCodeLayout((AuthSteListHeaderBinding) object, fieldId);
    }

    /**
     * Returns true, meaning a rebind is needed, only when fieldId is 0; other ids leave the flags
     * unchanged.
     */
    private boolean onChangeCodeLayout(AuthSteListHeaderBinding binding, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                // The OR keeps a pending 0x2 bit, and the lock matches the other writers of the
                // flags.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs. A change it reports during that
            // run then sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, so the header views update
        // together with the outer views.
        executeBindingsOn(codeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): codeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
