/*
 * Abstract binding for the history_screen layout: it holds five final view references and offers
 * static factories that either inflate the layout or attach to an existing view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.history_screen, and both bind
 * overloads end in the library bind with the same layout id. The layout's mapper therefore
 * supplies the concrete subclass that the casts expect. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.renvorio.android.enterprise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class HistoryScreenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.ProgressBar itemProgressBar;
    @NonNull
    public final android.widget.LinearLayout parent;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tasks;

    /**
     * Only the generated subclass calls this, passing the views it pulled out of the mapped array;
     * the fields are final and stay fixed for the life of the binding.
     */
    protected HistoryScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout content
        , android.widget.ProgressBar itemProgressBar
        , android.widget.LinearLayout parent
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe
        , androidx.recyclerview.widget.RecyclerView tasks
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.itemProgressBar = itemProgressBar;
        this.parent = parent;
        this.swipe = swipe;
        this.tasks = tasks;
    }

    /**
     * With attachToRoot true the inflated tree is added to root, yet the binding still points at
     * the layout's own root view, not at root.
     */
    @NonNull
    public static HistoryScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HistoryScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HistoryScreenBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.history_screen, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HistoryScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view's layout attributes are not resolved against a container,
        // so the caller must add the returned root with suitable layout params.
        return (HistoryScreenBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.history_screen, null, false, component);
    }
    @NonNull
    public static HistoryScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses a view that was already inflated from history_screen rather than inflating again; the
     * result is nullable and must be checked.
     */
    @Nullable
    public static HistoryScreenBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static HistoryScreenBinding bind(@NonNull View view, @Nullable Object component) {
        return (HistoryScreenBinding)bind(component, view, R.layout.history_screen);
    }
}
