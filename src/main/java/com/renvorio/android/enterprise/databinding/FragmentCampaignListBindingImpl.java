/*
 * Concrete binding for fragment_campaign_list that locates every view, wires the two included
 * layouts as child bindings and tracks whether anything needs rebinding. The static tables tell
 * mapBindings which slot of an eight-entry array each view or included binding lands in, and the
 * private constructor casts those slots into the parent class's fields. A long bit mask,
 * mDirtyFlags, records pending work. invalidateAll and the change callbacks set bits,
 * hasPendingBindings reads them, and executeBindings clears them and rebinds the included layouts.
 * Access to the mask is synchronized on this binding.
 */
package com.renvorio.android.enterprise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.BR;
import com.renvorio.android.enterprise.R;

public class FragmentCampaignListBindingImpl extends FragmentCampaignListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 is the total number of slots: indexes 0 to 2 are untagged containers, 3 and 4 the
        // included bindings, and 5 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Inside the container at slot 1, the linear_progress_layout include becomes a binding in
        // slot 4; the generic_banner include inside slot 2 goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"linear_progress_layout"},
            new int[] {4},
            new int[] {R.layout.linear_progress_layout});
        sIncludes.setIncludes(2, 
            new String[] {"generic_banner"},
            new int[] {3},
            new int[] {R.layout.generic_banner});
        // Views with ids map to slots 5 to 7, matching the casts in the private constructor;
        // changing a slot here without the cast there yields the wrong view or a
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.order_list, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentCampaignListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: the two included bindings, observed as local fields 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (com.renvorio.android.enterprise.databinding.GenericBannerBinding) bindings[3]
            , (com.renvorio.android.enterprise.databinding.LinearProgressLayoutBinding) bindings[4]
            , (com.tylersuehr.esr.EmptyStateRecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Marks both included bindings as contained in this one, so their rebind requests are
        // routed through this binding instead of running as independent roots.
        setContainedBinding(this.infoContainer);
        setContainedBinding(this.loadingView);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The view was located through its layout tag, so the tag is cleared once the reference is
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, the flag with no named field, which marks a full rebind; the
                // included bindings are then invalidated on their own.
                mDirtyFlags = 0x4L;
        }
        infoContainer.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here too, even when this
        // binding's own mask is zero.
        if (infoContainer.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled; the method stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        infoContainer.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is loadingView and 1 is infoContainer; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingView((com.renvorio.android.enterprise.databinding.LinearProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeInfoContainer((com.renvorio.android.enterprise.databinding.GenericBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingView(com.renvorio.android.enterprise.databinding.LinearProgressLayoutBinding LoadingView, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a
            // rebind; other field ids are ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoContainer(com.renvorio.android.enterprise.databinding.GenericBannerBinding InfoContainer, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change raised while they
            // execute sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(infoContainer);
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingView
        flag 1 (0x2L): infoContainer
        flag 2 (0x4L): null
    flag mapping end*/
}
