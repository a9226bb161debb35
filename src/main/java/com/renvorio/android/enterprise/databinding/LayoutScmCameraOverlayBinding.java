/*
 * Abstract binding for layout_scm_camera_overlay that exposes seven final view fields: four border
 * ImageViews, a FrameLayout, a RelativeLayout and a torch ImageView. Its static factories either
 * inflate the layout through ViewDataBinding.inflateInternal or attach to an existing view through
 * the library bind. Both are keyed by R.layout.layout_scm_camera_overlay and cast what they get
 * back to this class. Overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take it typed as Object.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class LayoutScmCameraOverlayBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView border01;
    @NonNull
    public final android.widget.ImageView border02;
    @NonNull
    public final android.widget.ImageView border03;
    @NonNull
    public final android.widget.ImageView border04;
    @NonNull
    public final android.widget.FrameLayout flAmountBoard;
    @NonNull
    public final android.widget.RelativeLayout rlScanning;
    @NonNull
    public final android.widget.ImageView torch;

    /**
     * Arguments must arrive in this exact order; swapping two of the five ImageView arguments
     * still compiles but wires the wrong view to a field.
     */
    protected LayoutScmCameraOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView border01
        , android.widget.ImageView border02
        , android.widget.ImageView border03
        , android.widget.ImageView border04
        , android.widget.FrameLayout flAmountBoard
        , android.widget.RelativeLayout rlScanning
        , android.widget.ImageView torch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border01 = border01;
        this.border02 = border02;
        this.border03 = border03;
        this.border04 = border04;
        this.flAmountBoard = flAmountBoard;
        this.rlScanning = rlScanning;
        this.torch = torch;
    }

    /**
     * Root supplies the layout params for the inflated tree, and attachToRoot decides whether the
     * tree is also added to it.
     */
    @NonNull
    public static LayoutScmCameraOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutScmCameraOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutScmCameraOverlayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_scm_camera_overlay, root, attachToRoot, component);
    }

    /**
     * Null parent and false attach: the overlay is built standalone, and the caller must add the
     * root view to a container.
     */
    @Deprecated
    @NonNull
    public static LayoutScmCameraOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutScmCameraOverlayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_scm_camera_overlay, null, false, component);
    }
    @NonNull
    public static LayoutScmCameraOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses a view already inflated from this layout instead of inflating again; the nullable
     * result must be checked before use.
     */
    @Nullable
    public static LayoutScmCameraOverlayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static LayoutScmCameraOverlayBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutScmCameraOverlayBinding)bind(component, view, R.layout.layout_scm_camera_overlay);
    }
}
