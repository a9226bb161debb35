/*
 * Base binding for a task list screen: parent and content linear layouts, a progress bar, a
 * swipe-refresh layout and a recycler view of tasks. Static factories inflate
 * history_lookup_tasks_list_screen or bind an existing view. Overloads without a component
 * delegate to their counterparts using DataBindingUtil's default component. Views reach the final
 * fields only through the protected constructor, which a subclass calls after resolving them.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvorio.android.enterprise.R;

public abstract class HistoryLookupTasksListScreenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar itemProgressBar;
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final SwipeRefreshLayout swipe;
    @NonNull
    public final RecyclerView tasks;

    /**
     * content and parent are both LinearLayout and are matched by position, so swapping them still
     * compiles but points each field at the wrong layout.
     */
    protected HistoryLookupTasksListScreenBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout content, ProgressBar itemProgressBar,
        LinearLayout parent, SwipeRefreshLayout swipe, RecyclerView tasks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.itemProgressBar = itemProgressBar;
        this.parent = parent;
        this.swipe = swipe;
        this.tasks = tasks;
    }
    @NonNull
    public static HistoryLookupTasksListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the screen is added to root. The binding still refers to the
        // screen's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLookupTasksListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the screen layout and returns the binding for its root, typed
        // as this class.
        return ViewDataBinding.<HistoryLookupTasksListScreenBinding>inflateInternal(inflater, R.layout.history_lookup_tasks_list_screen, root, attachToRoot, component);
    }
    @NonNull
    public static HistoryLookupTasksListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view, which the caller must add to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLookupTasksListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root element's layout parameters are not resolved against a
        // container.
        return ViewDataBinding.<HistoryLookupTasksListScreenBinding>inflateInternal(inflater, R.layout.history_lookup_tasks_list_screen, null, false, component);
    }
    public static HistoryLookupTasksListScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HistoryLookupTasksListScreenBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast requires a view that was inflated from history_lookup_tasks_list_screen.
        return (HistoryLookupTasksListScreenBinding)bind(component, view, R.layout.history_lookup_tasks_list_screen);
    }
}
