/*
 * Concrete binding for fragment_campaign_info that maps the layout into a 30-slot array and owns
 * the included toolbar binding as its single observed field. Slot 0 is the root, slot 1 the
 * container holding the include, slot 2 the toolbar binding, and slots 3 to 29 the id-tagged views
 * handed to the superclass. Invalidation, pending checks, lifecycle owner and binding passes are
 * each forwarded to rlHeader, so parent and child move together. Dirty state is a long bitmask
 * guarded by the object lock: bit 0x1 marks a change reported by rlHeader, and bit 0x2 is set by
 * invalidateAll.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.renvorio.android.enterprise.R;

public class FragmentCampaignInfoBindingImpl extends FragmentCampaignInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The include sits inside the element at slot 1, and the toolbar's binding is stored at
        // slot 2 of the same array. The id table starts at 3 so no slot is shared.
        sIncludes.setIncludes(1, 
            new String[] {"layout_scm_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_scm_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.parent, 5);
        sViewsWithIds.put(R.id.scm_management_lu_buttons, 6);
        sViewsWithIds.put(R.id.frame, 7);
        sViewsWithIds.put(R.id.rl1, 8);
        sViewsWithIds.put(R.id.order_state, 9);
        sViewsWithIds.put(R.id.txt_date, 10);
        sViewsWithIds.put(R.id.txt_intended_market, 11);
        sViewsWithIds.put(R.id.txt_lbl_reels, 12);
        sViewsWithIds.put(R.id.txt_vl_reels, 13);
        sViewsWithIds.put(R.id.txt_lbl_total_codes, 14);
        sViewsWithIds.put(R.id.txt_vl_total_codes, 15);
        sViewsWithIds.put(R.id.txt_lbl_scm_tracking, 16);
        sViewsWithIds.put(R.id.txt_vl_scm_tracking, 17);
        sViewsWithIds.put(R.id.img_rectangle_two, 18);
        sViewsWithIds.put(R.id.product_list, 19);
        sViewsWithIds.put(R.id.txt_tit_product, 20);
        sViewsWithIds.put(R.id.txt_lbl_product, 21);
        sViewsWithIds.put(R.id.rl_footer, 22);
        sViewsWithIds.put(R.id.rl_received, 23);
        sViewsWithIds.put(R.id.txt_receive_reels, 24);
        sViewsWithIds.put(R.id.text_received, 25);
        sViewsWithIds.put(R.id.rl_activated, 26);
        sViewsWithIds.put(R.id.txt_activate_reels, 27);
        sViewsWithIds.put(R.id.text_activated, 28);
        sViewsWithIds.put(R.id.loading_spinner, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentCampaignInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 matches the IncludedLayouts size: slot 0 is the root, 1 the inner container, 2 the
        // include, and 3 to 29 hold the 27 id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for rlHeader, which onFieldChange later
        // dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (com.renvorio.android.enterprise.databinding.LayoutScmToolbarBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means a full refresh of this binding also redoes the
        // toolbar's pass.
        rlHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A caller checking this binding also sees work that is queued only inside the toolbar.
        if (rlHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings observe under one lifecycle.
        rlHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlHeader((com.renvorio.android.enterprise.databinding.LayoutScmToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets bit 0x1 and returns true to ask for a rebind;
     * any other field id is ignored. After construction the mask is 0x2, and such a change makes
     * it 0x3.
     */
    private boolean onChangeRlHeader(com.renvorio.android.enterprise.databinding.LayoutScmToolbarBinding RlHeader, int fieldId) {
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
        // Snapshotting and zeroing the mask under the lock lets a change that arrives during the
        // pass set a fresh bit. The toolbar's own pass then runs through executeBindingsOn.
        executeBindingsOn(rlHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
