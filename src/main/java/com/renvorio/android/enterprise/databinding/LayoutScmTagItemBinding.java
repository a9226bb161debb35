/*
 * Abstract binding for layout_scm_tag_item with three final views: a CheckBox named choice, a
 * RelativeLayout and a TextView. inflate builds the tree through ViewDataBinding.inflateInternal,
 * and bind wraps an already inflated view, both with R.layout.layout_scm_tag_item. Each casts the
 * result to this class, so the binding registered for the layout must extend it.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class LayoutScmTagItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox choice;
    @NonNull
    public final android.widget.RelativeLayout parent;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Called by a subclass with the views found in the inflated tree; since the fields are final,
     * they cannot be swapped later.
     */
    protected LayoutScmTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox choice
        , android.widget.RelativeLayout parent
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choice = choice;
        this.parent = parent;
        this.title = title;
    }

    /**
     * Passing a container as root with attachToRoot false reads the root's layout params against
     * it without adding the view; the default component is used.
     */
    @NonNull
    public static LayoutScmTagItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutScmTagItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutScmTagItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_scm_tag_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutScmTagItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutScmTagItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_scm_tag_item, null, false, component);
    }
    @NonNull
    public static LayoutScmTagItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one; the result is nullable
     * and must be checked.
     */
    @Nullable
    public static LayoutScmTagItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static LayoutScmTagItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutScmTagItemBinding)bind(component, view, R.layout.layout_scm_tag_item);
    }
}
