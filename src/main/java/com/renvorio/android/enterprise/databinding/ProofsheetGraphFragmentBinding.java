/*
 * Holds typed references to the proofsheet_graph_fragment layout's views: an included loading
 * binding, a button and a RecyclerView. It also provides static factories that inflate the layout
 * or bind a view already inflated from it. Overloads without a DataBindingComponent forward
 * DataBindingUtil's default one to the overloads that take it. Those overloads inflate or bind
 * R.layout.proofsheet_graph_fragment and cast the result to this type. The protected constructor
 * stores the views and registers the included binding as a child.
 */
package com.renvorio.android.enterprise.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;

/**
 * Abstract, so only a subclass that resolves the views can create it.
 */
public abstract class ProofsheetGraphFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ComponentLoadingBinding componentLoading;
    @NonNull
    public final FlatButton nextBt;
    @NonNull
    public final RecyclerView psGrid;
    protected ProofsheetGraphFragmentBinding(DataBindingComponent bindingComponent, View root,
                                             int localFieldCount, ComponentLoadingBinding componentLoading,
                                             FlatButton nextBt, RecyclerView psGrid) {
        super(bindingComponent, root, localFieldCount);
        this.componentLoading = componentLoading;
        // Registering the include as contained links its binding to this one; the subclass
        // forwards invalidation, pending checks and lifecycle owner to it.
        setContainedBinding(this.componentLoading);
        this.nextBt = nextBt;
        this.psGrid = psGrid;
    }
    @NonNull
    public static ProofsheetGraphFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProofsheetGraphFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true the view is added to root; otherwise a non-null root only
        // supplies layout params.
        return (ProofsheetGraphFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.proofsheet_graph_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProofsheetGraphFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProofsheetGraphFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and no attach, so the returned root is detached.
        return (ProofsheetGraphFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.proofsheet_graph_fragment, null, false, bindingComponent);
    }
    public static ProofsheetGraphFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ProofsheetGraphFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view already inflated from proofsheet_graph_fragment, checked
        // against that layout id.
        return (ProofsheetGraphFragmentBinding)bind(bindingComponent, view, R.layout.proofsheet_graph_fragment);
    }
}
