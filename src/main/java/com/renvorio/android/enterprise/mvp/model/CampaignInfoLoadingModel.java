/*
 * Model on ScmRepo that forwards team page requests to the API and filters bundle lists off the
 * main thread. It also declares callback contracts for campaign details and campaign products.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.Bundle;
import com.melletra.mobile.android_api.model.QA.Campaign;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.Team;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CampaignInfoLoadingModel extends ScmRepo {

    public CampaignInfoLoadingModel(Context context) {
        super(context);
    }

    public void getTeams(String limit, String skip, STECallback<PaginatedList<Team>> callback) {
        // Limit and skip are passed through as strings, unchanged, and the callback receives the
        // page of teams directly from the API call.
        getApi().getTeams(limit, skip, callback);
    }

    public interface CampaignDetailsCallback {
        void onCampaignDetails(Campaign campaign);
        void onError(int statuscode, String title, String message);
    }

    public interface CampaignProductsCallback {
        void onSuccess(List<CampaignProduct> campaignProducts);
        void onError(int statuscode, String title, String message);
    }

    // Keeps only the bundles whose shipping status is not 0, delivered on the main thread
    public Observable processBundles(List<Bundle> products){
        // The source is subscribed on a new thread, the filter runs on the computation scheduler,
        // and results are observed on the Android main thread. The Observable is raw, so
        // subscribers must cast the emitted list, and nothing runs until someone subscribes.
        return Observable.just(products)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .map(source -> {
                    List<Bundle> productList = new ArrayList<>();
                    for(Bundle product: source) {
                        // The input order is preserved: statuses 0, 2, 0, 1 keep only the second
                        // and fourth bundles.
                        if (product.getShippingStatus() != 0) productList.add(product);
                    }
                    return productList;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
