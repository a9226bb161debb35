/*
 * Declares the typed view holder for the auth result layout, an abstract base whose public final
 * fields hold the layout's views and one nested header binding. The protected constructor sets
 * each field once, from the argument in the same position. Callers get an instance from the static
 * inflate overloads, which inflate R.layout.view_auth_result, or from bind, which wraps a view
 * already inflated from that layout. Overloads with no component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one. Every path therefore ends in
 * inflateInternal or the component-aware bind.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.view.widget.FlatButton;
import com.renvorio.android.enterprise.view.widget.STTextView;

/**
 * Abstract, so instances come only from a subclass, and the inflate and bind methods return that
 * subclass typed as this class.
 */
public abstract class ViewAuthResultBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned only in the constructor, so these references stay fixed
     * for the life of the binding.
     */
    @NonNull
    public final LinearLayout authResultCampaignSubDetails;
    @NonNull
    public final LinearLayout authResultWorkorderSubDetails;
    @NonNull
    public final FlatButton btnScanAgain;
    @NonNull
    public final STTextView campaignDummy;
    /**
     * Unlike the other fields, this holds a binding, not a view. The header's own views are
     * reached through it, and the subclass forwards invalidation, lifecycle owner and execution to
     * it.
     */
    @NonNull
    public final AuthSteListHeaderBinding codeLayout;
    @NonNull
    public final ImageView expandCampaign;
    @NonNull
    public final ImageView expandProduct;
    @NonNull
    public final ImageView expandScm;
    @NonNull
    public final ImageView expandWo;
    @NonNull
    public final ImageView imgCampaign;
    @NonNull
    public final ImageView imgProduction;
    @NonNull
    public final ImageView imgProductionLogo;
    @NonNull
    public final ImageView imgScm;
    @NonNull
    public final ImageView imgWorkorder;
    @NonNull
    public final LinearLayout llCampaignDetail;
    @NonNull
    public final LinearLayout llCampaignHeader;
    @NonNull
    public final LinearLayout llProductDetail;
    @NonNull
    public final LinearLayout llProductHeader;
    @NonNull
    public final LinearLayout llScmDetail;
    @NonNull
    public final LinearLayout llScmHeader;
    @NonNull
    public final LinearLayout llWorkorderDetail;
    @NonNull
    public final LinearLayout llWorkorderHeader;
    @NonNull
    public final RelativeLayout rlCampaign;
    @NonNull
    public final RelativeLayout rlProduct;
    /**
     * rlRoot is not the root view. The subclass fills it from slot 1, the view that holds the
     * included header, while the root sits in slot 0.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlScm;
    @NonNull
    public final RelativeLayout rlWorkorder;
    @NonNull
    public final STTextView scmDummy;
    @NonNull
    public final STTextView textRequestedQuantity;
    @NonNull
    public final STTextView txtBrand;
    @NonNull
    public final STTextView txtBundleId;
    @NonNull
    public final STTextView txtCampaignId;
    @NonNull
    public final STTextView txtCampaignName;
    @NonNull
    public final STTextView txtCodes;
    @NonNull
    public final STTextView txtProductName;
    @NonNull
    public final STTextView txtReference;
    @NonNull
    public final STTextView txtScm1st;
    @NonNull
    public final STTextView txtScm2nd;
    @NonNull
    public final STTextView txtScmTracking;
    @NonNull
    public final STTextView txtSku;
    @NonNull
    public final STTextView txtSubstrate;
    @NonNull
    public final STTextView txtWorkorderId;
    @NonNull
    public final STTextView woDummy;

    /**
     * Parameters come in alphabetical order of field name, not layout order. A subclass must pass
     * each view in the matching position, because many neighbours share a type and a swap would
     * still compile.
     */
    protected ViewAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout authResultCampaignSubDetails, LinearLayout authResultWorkorderSubDetails,
        FlatButton btnScanAgain, STTextView campaignDummy, AuthSteListHeaderBinding codeLayout,
        ImageView expandCampaign, ImageView expandProduct, ImageView expandScm, ImageView expandWo,
        ImageView imgCampaign, ImageView imgProduction, ImageView imgProductionLogo,
        ImageView imgScm, ImageView imgWorkorder, LinearLayout llCampaignDetail,
        LinearLayout llCampaignHeader, LinearLayout llProductDetail, LinearLayout llProductHeader,
        LinearLayout llScmDetail, LinearLayout llScmHeader, LinearLayout llWorkorderDetail,
        LinearLayout llWorkorderHeader, RelativeLayout rlCampaign, RelativeLayout rlProduct,
        RelativeLayout rlRoot, RelativeLayout rlScm, RelativeLayout rlWorkorder,
        STTextView scmDummy, STTextView textRequestedQuantity, STTextView txtBrand,
        STTextView txtBundleId, STTextView txtCampaignId, STTextView txtCampaignName,
        STTextView txtCodes, STTextView txtProductName, STTextView txtReference,
        STTextView txtScm1st, STTextView txtScm2nd, STTextView txtScmTracking, STTextView txtSku,
        STTextView txtSubstrate, STTextView txtWorkorderId, STTextView woDummy) {
        // The local field count tells ViewDataBinding how many observable fields to track, and the
        // subclass passes 1 for codeLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.authResultCampaignSubDetails = authResultCampaignSubDetails;
        this.authResultWorkorderSubDetails = authResultWorkorderSubDetails;
        this.btnScanAgain = btnScanAgain;
        this.campaignDummy = campaignDummy;
        this.codeLayout = codeLayout;
        this.expandCampaign = expandCampaign;
        this.expandProduct = expandProduct;
        this.expandScm = expandScm;
        this.expandWo = expandWo;
        this.imgCampaign = imgCampaign;
        this.imgProduction = imgProduction;
        this.imgProductionLogo = imgProductionLogo;
        this.imgScm = imgScm;
        this.imgWorkorder = imgWorkorder;
        this.llCampaignDetail = llCampaignDetail;
        this.llCampaignHeader = llCampaignHeader;
        this.llProductDetail = llProductDetail;
        this.llProductHeader = llProductHeader;
        this.llScmDetail = llScmDetail;
        this.llScmHeader = llScmHeader;
        this.llWorkorderDetail = llWorkorderDetail;
        this.llWorkorderHeader = llWorkorderHeader;
        this.rlCampaign = rlCampaign;
        this.rlProduct = rlProduct;
        this.rlRoot = rlRoot;
        this.rlScm = rlScm;
        this.rlWorkorder = rlWorkorder;
        this.scmDummy = scmDummy;
        this.textRequestedQuantity = textRequestedQuantity;
        this.txtBrand = txtBrand;
        this.txtBundleId = txtBundleId;
        this.txtCampaignId = txtCampaignId;
        this.txtCampaignName = txtCampaignName;
        this.txtCodes = txtCodes;
        this.txtProductName = txtProductName;
        this.txtReference = txtReference;
        this.txtScm1st = txtScm1st;
        this.txtScm2nd = txtScm2nd;
        this.txtScmTracking = txtScmTracking;
        this.txtSku = txtSku;
        this.txtSubstrate = txtSubstrate;
        this.txtWorkorderId = txtWorkorderId;
        this.woDummy = woDummy;
    }

    @NonNull
    public static ViewAuthResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. Unless attachToRoot is true, root only supplies layout parameters;
        // when it is true, the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewAuthResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout for the given parent and returns the binding created
        // for it, typed by the type argument.
        return ViewDataBinding.<ViewAuthResultBinding>inflateInternal(inflater, R.layout.view_auth_result, root, attachToRoot, component);
    }

    @NonNull
    public static ViewAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like the three-argument form with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewAuthResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false leaves the inflated view detached, with no parent to supply
        // layout parameters.
        return ViewDataBinding.<ViewAuthResultBinding>inflateInternal(inflater, R.layout.view_auth_result, null, false, component);
    }

    public static ViewAuthResultBinding bind(@NonNull View view) {
        // view must be the root of a view_auth_result layout, because the lookup is keyed by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the given view and layout id and inflates nothing new. It returns
        // a general binding, so the cast narrows it to this type.
        return (ViewAuthResultBinding)bind(component, view, R.layout.view_auth_result);
    }
}
