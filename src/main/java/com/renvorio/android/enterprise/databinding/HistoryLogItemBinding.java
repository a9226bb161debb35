/*
 * Base binding for one history log entry. It exposes a divider, a relative-layout parent, a
 * right-side banner and four text views for the reference, submission date, task name and task
 * status. Static factories inflate the history_log_item layout or bind a view that was already
 * inflated. Overloads without a component argument use DataBindingUtil's default component and
 * then follow the same path as the component overloads. A subclass passes the resolved views into
 * the protected constructor, which stores each one in a final field.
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

public abstract class HistoryLogItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout parent;
    @NonNull
    public final TextView reference;
    @NonNull
    public final LinearLayout rightBanner;
    @NonNull
    public final TextView submissionDate;
    @NonNull
    public final TextView taskName;
    @NonNull
    public final TextView taskStatus;

    /**
     * Arguments are matched by position. Four of them share the TextView type, so passing them in
     * a different order still compiles but wires text to the wrong view.
     */
    protected HistoryLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, RelativeLayout parent, TextView reference, LinearLayout rightBanner,
        TextView submissionDate, TextView taskName, TextView taskStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.parent = parent;
        this.reference = reference;
        this.rightBanner = rightBanner;
        this.submissionDate = submissionDate;
        this.taskName = taskName;
        this.taskStatus = taskStatus;
    }
    @NonNull
    public static HistoryLogItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. In that case attachToRoot has no parent to attach to and the view
        // comes back detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLogItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates history_log_item and returns the binding for its root, typed as
        // this class.
        return ViewDataBinding.<HistoryLogItemBinding>inflateInternal(inflater, R.layout.history_log_item, root, attachToRoot, component);
    }
    @NonNull
    public static HistoryLogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a view with no parent, so the caller must add it to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryLogItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HistoryLogItemBinding>inflateInternal(inflater, R.layout.history_log_item, null, false, component);
    }
    public static HistoryLogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HistoryLogItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a history_log_item layout for the cast to hold.
        return (HistoryLogItemBinding)bind(component, view, R.layout.history_log_item);
    }
}
