/*
 * Base binding for a task details screen. It has re-upload and report buttons, a recycler list,
 * and two included layouts: a toolbar and a loading component. The plain views are marked non-null
 * while the two included bindings are marked nullable, so callers should check the includes before
 * use. Factories inflate history_lookup_task_details or bind an existing view, and overloads
 * without a component pass DataBindingUtil's default component to their counterparts.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;

public abstract class HistoryLookupTaskDetailsBinding extends ViewDataBinding {
    @NonNull
    public final FlatButton btnReUpload;
    @NonNull
    public final FlatButton btnReport;
    /**
     * Child binding for the included loading layout. Its invalidation and lifecycle owner are
     * forwarded to it by the subclass.
     */
    @Nullable
    public final ComponentLoadingBinding componentLoading;
    @NonNull
    public final RecyclerView list;
    /**
     * Child binding for the included toolbar layout, handled the same way as componentLoading.
     */
    @Nullable
    public final CommonToolbarBinding toolbarHomeContainer;

    /**
     * The two FlatButton arguments share a type, so their order alone decides which field is
     * re-upload and which is report.
     */
    protected HistoryLookupTaskDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlatButton btnReUpload, FlatButton btnReport, ComponentLoadingBinding componentLoading,
        RecyclerView list, CommonToolbarBinding toolbarHomeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReUpload = btnReUpload;
        this.btnReport = btnReport;
        this.componentLoading = componentLoading;
        this.list = list;
        this.toolbarHomeContainer = toolbarHomeContainer;
    }
    @NonNull
    public static HistoryLookupTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLookupTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the layout is added to root. The binding returned still refers
        // to the layout's own views.
        return ViewDataBinding.<HistoryLookupTaskDetailsBinding>inflateInternal(inflater, R.layout.history_lookup_task_details, root, attachToRoot, component);
    }
    @NonNull
    public static HistoryLookupTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLookupTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Detached inflation: with no parent, the root element's layout parameters are not
        // resolved against a container.
        return ViewDataBinding.<HistoryLookupTaskDetailsBinding>inflateInternal(inflater, R.layout.history_lookup_task_details, null, false, component);
    }
    public static HistoryLookupTaskDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HistoryLookupTaskDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view that was inflated from history_lookup_task_details.
        return (HistoryLookupTaskDetailsBinding)bind(component, view, R.layout.history_lookup_task_details);
    }
}
