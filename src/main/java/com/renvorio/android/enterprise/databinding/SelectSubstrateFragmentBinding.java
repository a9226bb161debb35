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
import com.renvorio.android.enterprise.view.widget.STTextView;

public abstract class SelectSubstrateFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ComponentLoadingBinding componentLoading;
    @NonNull
    public final RecyclerView substrates;
    @NonNull
    public final STTextView txtLblBrand;
    protected SelectSubstrateFragmentBinding(DataBindingComponent bindingComponent, View root,
                                             int localFieldCount, ComponentLoadingBinding componentLoading,
                                             RecyclerView substrates, STTextView txtLblBrand) {
        super(bindingComponent, root, localFieldCount);
        this.componentLoading = componentLoading;
        setContainedBinding(this.componentLoading);
        this.substrates = substrates;
        this.txtLblBrand = txtLblBrand;
    }
    @NonNull
    public static SelectSubstrateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectSubstrateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SelectSubstrateFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.select_substrate_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectSubstrateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectSubstrateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (SelectSubstrateFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.select_substrate_fragment, null, false, bindingComponent);
    }
    public static SelectSubstrateFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SelectSubstrateFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SelectSubstrateFragmentBinding)bind(bindingComponent, view, R.layout.select_substrate_fragment);
    }
}
