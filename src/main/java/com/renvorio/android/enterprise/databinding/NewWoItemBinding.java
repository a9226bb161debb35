/*
 * Holds typed references to the eighteen views of the new_wo_item layout and provides static
 * factories to inflate that layout or bind to a view already inflated from it. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads inflate or bind R.layout.new_wo_item and cast the result to this type. The
 * protected constructor only stores the views it receives in final fields. Unlike the fragment
 * bindings in this package, it registers no contained binding because the layout has no include.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

/**
 * Abstract; a concrete subclass resolves the views and passes them up in the constructor's
 * parameter order.
 */
public abstract class NewWoItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView client;
    @NonNull
    public final RelativeLayout clientInfo;
    @NonNull
    public final TextView clientLabel;
    @NonNull
    public final TextView clientName;
    @NonNull
    public final RelativeLayout dateContainer;
    @NonNull
    public final ImageView dateImg;
    @NonNull
    public final TextView dueDate;
    @NonNull
    public final TextView dueDateValue;
    @NonNull
    public final ImageView opaqueLayer;
    /**
     * A child LinearLayout found by the id parent; it is separate from the layout's root view,
     * which the subclass keeps at slot 0.
     */
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final TextView prodQty;
    @NonNull
    public final TextView prodQtyValue;
    @NonNull
    public final RelativeLayout productionInfo;
    @NonNull
    public final TextView remarks;
    @NonNull
    public final LinearLayout remarksLl;
    @NonNull
    public final ImageView totalCodesImg;
    @NonNull
    public final TextView woIdRef;
    @NonNull
    public final TextView woLabel;
    /**
     * Parameters come in alphabetical field order, not layout order. Nine are TextView and four
     * RelativeLayout or LinearLayout, so a swapped argument compiles but binds the wrong view.
     */
    protected NewWoItemBinding(DataBindingComponent bindingComponent, View root,
                              int localFieldCount, ImageView client, RelativeLayout clientInfo, TextView clientLabel, TextView clientName, RelativeLayout dateContainer, ImageView dateImg, TextView dueDate, TextView dueDateValue, ImageView opaqueLayer, LinearLayout parent, TextView prodQty, TextView prodQtyValue, RelativeLayout productionInfo, TextView remarks, LinearLayout remarksLl, ImageView totalCodesImg, TextView woIdRef, TextView woLabel) {
        // The subclass supplies localFieldCount; NewWoItemBindingImpl passes 0 because it observes
        // nothing.
        super(bindingComponent, root, localFieldCount);
        this.client = client;
        this.clientInfo = clientInfo;
        this.clientLabel = clientLabel;
        this.clientName = clientName;
        this.dateContainer = dateContainer;
        this.dateImg = dateImg;
        this.dueDate = dueDate;
        this.dueDateValue = dueDateValue;
        this.opaqueLayer = opaqueLayer;
        this.parent = parent;
        this.prodQty = prodQty;
        this.prodQtyValue = prodQtyValue;
        this.productionInfo = productionInfo;
        this.remarks = remarks;
        this.remarksLl = remarksLl;
        this.totalCodesImg = totalCodesImg;
        this.woIdRef = woIdRef;
        this.woLabel = woLabel;
    }
    @NonNull
    public static NewWoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewWoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot true also adds the view to it.
        // The cast expects the layout to be bound to this class.
        return (NewWoItemBinding)DataBindingUtil.inflate(inflater, R.layout.new_wo_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewWoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewWoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (NewWoItemBinding)DataBindingUtil.inflate(inflater, R.layout.new_wo_item, null, false, bindingComponent);
    }
    public static NewWoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NewWoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view already inflated from new_wo_item, checked against that
        // layout id.
        return (NewWoItemBinding)bind(bindingComponent, view, R.layout.new_wo_item);
    }
}
