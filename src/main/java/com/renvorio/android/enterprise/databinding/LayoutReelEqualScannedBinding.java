/*
 * Abstract binding for layout_reel_equal_scanned holding three final view fields: a RelativeLayout
 * container and two TextViews. The inflate overloads funnel into ViewDataBinding.inflateInternal
 * with that layout id, and the bind overloads go through the library bind with the same id. In
 * both cases the result is cast to this class, so the layout's registered binding must extend it.
 * Overloads that omit a component use DataBindingUtil.getDefaultComponent().
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class LayoutReelEqualScannedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView scanAmount;
    @NonNull
    public final android.widget.TextView titReelScanned;

    /**
     * A subclass supplies the views it located in the inflated tree; _localFieldCount tells the
     * base class how many observable fields it must track.
     */
    protected LayoutReelEqualScannedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.TextView scanAmount
        , android.widget.TextView titReelScanned
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scanAmount = scanAmount;
        this.titReelScanned = titReelScanned;
    }

    @NonNull
    public static LayoutReelEqualScannedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutReelEqualScannedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutReelEqualScannedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_reel_equal_scanned, root, attachToRoot, component);
    }

    /**
     * Passing null for the parent and false for attachToRoot leaves the inflated root detached, so
     * the caller must add it to a container.
     */
    @Deprecated
    @NonNull
    public static LayoutReelEqualScannedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutReelEqualScannedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_reel_equal_scanned, null, false, component);
    }
    @NonNull
    public static LayoutReelEqualScannedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static LayoutReelEqualScannedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one; the returned
     * binding may be null and should be checked.
     */
    @Deprecated
    @Nullable
    public static LayoutReelEqualScannedBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutReelEqualScannedBinding)bind(component, view, R.layout.layout_reel_equal_scanned);
    }
}
