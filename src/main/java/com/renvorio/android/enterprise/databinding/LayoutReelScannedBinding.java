/*
 * Abstract binding for layout_reel_scanned: a RelativeLayout container plus the TextViews
 * scanAmount, titReelScanned and totalAmount. Factory methods either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing view through the library bind, always with
 * R.layout.layout_reel_scanned, and cast the result to this class. LayoutReelScannedBindingImpl
 * supplies the concrete instance, filled with the views mapped from the tree.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class LayoutReelScannedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView scanAmount;
    @NonNull
    public final android.widget.TextView titReelScanned;
    @NonNull
    public final android.widget.TextView totalAmount;

    /**
     * Parameter order is container, scanAmount, titReelScanned, totalAmount, and the subclass
     * passes bindings[0], [2], [1] and [3] to match it; reordering either side silently wires the
     * wrong TextView.
     */
    protected LayoutReelScannedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.TextView scanAmount
        , android.widget.TextView titReelScanned
        , android.widget.TextView totalAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scanAmount = scanAmount;
        this.titReelScanned = titReelScanned;
        this.totalAmount = totalAmount;
    }

    /**
     * Uses the default component; with attachToRoot false, the returned root must still be added
     * to a parent by the caller.
     */
    @NonNull
    public static LayoutReelScannedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutReelScannedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutReelScannedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_reel_scanned, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutReelScannedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutReelScannedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_reel_scanned, null, false, component);
    }
    @NonNull
    public static LayoutReelScannedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from layout_reel_scanned instead of inflating again;
     * the result is nullable.
     */
    @Nullable
    public static LayoutReelScannedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static LayoutReelScannedBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutReelScannedBinding)bind(component, view, R.layout.layout_reel_scanned);
    }
}
