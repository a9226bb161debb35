/*
 * Concrete binding for the non-range scan overlay. It maps view ids to slots in an array of bound
 * views and hands those views to the parent constructor. It tracks pending work in a dirty-flag
 * field. The binding declares no variables and observes no fields, so executeBindings only clears
 * the flags and never writes to the views.
 */
package com.renvorio.android.enterprise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public class NonRangeScanOverlayBindingImpl extends NonRangeScanOverlayBinding {
  /**
   * Null means the layout has no included sub-layouts to map.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. For example,
   * R.id.associate_to_tv maps to 5, so bindings[5] becomes associateToTv.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tap_to_scan_container, 1);
    sViewsWithIds.put(R.id.tap_to_scan, 2);
    sViewsWithIds.put(R.id.first_code_container, 3);
    sViewsWithIds.put(R.id.association_info, 4);
    sViewsWithIds.put(R.id.associate_to_tv, 5);
    sViewsWithIds.put(R.id.scans_count, 6);
    sViewsWithIds.put(R.id.scan_info, 7);
    sViewsWithIds.put(R.id.btn_scan_again, 8);
  }

  public NonRangeScanOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 9 slots: slot 0 for the root and slots 1 to 8 for the ids registered in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private NonRangeScanOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count, which matches onFieldChange having no fields to observe.
    // The bindings array is cast into the parent constructor's argument order, with slot 0 going
    // to overlayLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Clears the plain tag on the root layout, then setRootTag records this binding on the root
    // view.
    this.overlayLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so the first pass runs even though it has
    // nothing to set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with the single bit, inside the lock that guards
        // every access to the flags.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still pending. The flags return to zero only in
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id and stores nothing, since this binding has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags; there are no expressions to evaluate or views to update.
        mDirtyFlags = 0;
    }
  }
  // dirty flag; all bits set means everything needs rebinding
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
