/*
 * Base binding for one row of a task list. It exposes the row's relative-layout parent, a right
 * banner, and text views for the result, the result detail, the submission date and the task name.
 * Static factories inflate history_lookup_tasks_list_item or bind a view that already exists. Each
 * overload without a component uses DataBindingUtil's default component and delegates to the
 * matching overload. The protected constructor takes the views from a subclass and stores them in
 * final fields.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class HistoryLookupTasksListItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout parent;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView resultTextDetail;
    @NonNull
    public final LinearLayout rightBanner;
    @NonNull
    public final TextView submissionDate;
    @NonNull
    public final TextView taskName;

    /**
     * Four TextView arguments are positional. A subclass passing them in another order would still
     * compile but would show the result, detail, date or name in the wrong view.
     */
    protected HistoryLookupTasksListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout parent, TextView resultText, TextView resultTextDetail,
        LinearLayout rightBanner, TextView submissionDate, TextView taskName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
        this.resultText = resultText;
        this.resultTextDetail = resultTextDetail;
        this.rightBanner = rightBanner;
        this.submissionDate = submissionDate;
        this.taskName = taskName;
    }
    @NonNull
    public static HistoryLookupTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, in which case the row comes back detached regardless of attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLookupTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row layout and returns the binding for its root, typed as
        // this class.
        return ViewDataBinding.<HistoryLookupTasksListItemBinding>inflateInternal(inflater, R.layout.history_lookup_tasks_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static HistoryLookupTasksListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a parentless row, so the caller must add it to a container before it can be
        // shown.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLookupTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the row's root layout parameters are not resolved against a container.
        return ViewDataBinding.<HistoryLookupTasksListItemBinding>inflateInternal(inflater, R.layout.history_lookup_tasks_list_item, null, false, component);
    }
    public static HistoryLookupTasksListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HistoryLookupTasksListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view that was inflated from history_lookup_tasks_list_item.
        return (HistoryLookupTasksListItemBinding)bind(component, view, R.layout.history_lookup_tasks_list_item);
    }
}
