/*
 * Base binding for a banner layout that holds a linear layout container and a text view. Static
 * factories either inflate the generic_banner layout or bind a view that already exists. Each
 * overload without a component parameter passes DataBindingUtil's default component to its
 * counterpart, so every path ends in inflateInternal or bind with the same layout resource. A
 * subclass supplies the concrete views through the protected constructor.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class GenericBannerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView infoTxt;

    /**
     * _localFieldCount tells the base class how many observable local fields the subclass tracks.
     * The two views are stored once in final fields.
     */
    protected GenericBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView infoTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.infoTxt = infoTxt;
    }
    @NonNull
    public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return ViewDataBinding.<GenericBannerBinding>inflateInternal(inflater, R.layout.generic_banner, root, attachToRoot, component);
    }
    @NonNull
    public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and false, so the returned root view is detached and is not sized
        // against any parent.
        return ViewDataBinding.<GenericBannerBinding>inflateInternal(inflater, R.layout.generic_banner, null, false, component);
    }
    public static GenericBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GenericBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view that was inflated from generic_banner, because bind resolves
        // the binding using that layout id.
        return (GenericBannerBinding)bind(component, view, R.layout.generic_banner);
    }
}
