/*
 * Abstract binding for hybrid_scanning_ui_layout, exposing final view fields for a coordinator
 * root, a DefMaskView, a RelativeLayout and a torch ImageView. The static inflate overloads all
 * route to ViewDataBinding.inflateInternal with that layout id. The bind overloads obtain the
 * binding for a view already inflated from that layout. Both cast the result to this type, and
 * each overload without a component falls back to DataBindingUtil.getDefaultComponent().
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class HybridScanningUiLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.renvorio.android.enterprise.camera.maskview.DefMaskView maskView;
    @NonNull
    public final android.widget.RelativeLayout parent;
    @NonNull
    public final android.widget.ImageView torch;

    /**
     * Called by HybridScanningUiLayoutBindingImpl with the views cast from its mapped array; the
     * fields cannot be reassigned afterwards, so any view swap needs a new binding.
     */
    protected HybridScanningUiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.renvorio.android.enterprise.camera.maskview.DefMaskView maskView
        , android.widget.RelativeLayout parent
        , android.widget.ImageView torch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.maskView = maskView;
        this.parent = parent;
        this.torch = torch;
    }

    @NonNull
    public static HybridScanningUiLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object and forwarded untouched to inflateInternal, which also adds
     * the tree to root when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static HybridScanningUiLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HybridScanningUiLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.hybrid_scanning_ui_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HybridScanningUiLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (HybridScanningUiLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.hybrid_scanning_ui_layout, null, false, component);
    }
    /**
     * Same as passing a null parent and false for attachToRoot, so the caller must add the
     * returned root view to a container itself.
     */
    @NonNull
    public static HybridScanningUiLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static HybridScanningUiLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static HybridScanningUiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (HybridScanningUiLayoutBinding)bind(component, view, R.layout.hybrid_scanning_ui_layout);
    }
}
