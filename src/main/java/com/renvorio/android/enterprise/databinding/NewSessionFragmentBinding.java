/*
 * Holds typed references to the views of the new_session_fragment layout and provides static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * inflate or bind overload without a DataBindingComponent passes DataBindingUtil's default
 * component to the matching overload that takes one. That overload asks the binding machinery for
 * R.layout.new_session_fragment and casts the result to this type. The constructor is protected,
 * so instances come through those factories as a concrete subclass. It stores each view once in a
 * final field and registers the included loading binding as a child of this one.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;
import com.renvorio.android.enterprise.view.widget.STTextView;

/**
 * Abstract, so a subclass decides how views are found and hands them up through the constructor in
 * its parameter order.
 */
public abstract class NewSessionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ComponentLoadingBinding componentLoading;
    @NonNull
    public final TextInputEditText etNotes;
    @NonNull
    public final FlatButton nextBt;
    @NonNull
    public final STTextView topBanner;
    @NonNull
    public final STTextView tvEmail;
    @NonNull
    public final STTextView tvEquipmentName;
    @NonNull
    public final STTextView tvSubstrateName;
    protected NewSessionFragmentBinding(DataBindingComponent bindingComponent, View root,
                                       int localFieldCount, ComponentLoadingBinding componentLoading, TextInputEditText etNotes, FlatButton nextBt, STTextView topBanner, STTextView tvEmail, STTextView tvEquipmentName, STTextView tvSubstrateName) {
        super(bindingComponent, root, localFieldCount);
        this.componentLoading = componentLoading;
        // Registering the included layout's binding as contained ties it to this one, so the
        // subclass can forward invalidation, pending checks and lifecycle owner to it.
        setContainedBinding(this.componentLoading);
        this.etNotes = etNotes;
        this.nextBt = nextBt;
        this.topBanner = topBanner;
        this.tvEmail = tvEmail;
        this.tvEquipmentName = tvEquipmentName;
        this.tvSubstrateName = tvSubstrateName;
    }
    @NonNull
    public static NewSessionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewSessionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root, which may
        // be null, only supplies layout params. The cast relies on the layout being bound to this
        // class.
        return (NewSessionFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.new_session_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewSessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewSessionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned view is detached and
        // has no parent layout params.
        return (NewSessionFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.new_session_fragment, null, false, bindingComponent);
    }
    public static NewSessionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NewSessionFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with this layout's id, which returns the binding for
        // a view already inflated from new_session_fragment.
        return (NewSessionFragmentBinding)bind(bindingComponent, view, R.layout.new_session_fragment);
    }
}
