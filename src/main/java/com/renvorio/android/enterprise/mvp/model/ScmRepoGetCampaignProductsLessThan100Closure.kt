/*
 * Delivers the results list from one page of campaign products to the callback, or passes an error
 * response's status, title and message on.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import com.melletra.mobile.android_api.model.QA.PaginatedList
import retrofit2.Call
import retrofit2.Response

class ScmRepoGetCampaignProductsLessThan100Closure(private val callback: CampaignInfoLoadingModel.CampaignProductsCallback) :
        STECallback<PaginatedList<CampaignProduct>>() {
        override fun onSuccess(call: Call<PaginatedList<CampaignProduct>>, response: Response<PaginatedList<CampaignProduct>>) {
            // The body is asserted non-null, so a successful response with no body throws here and
            // reaches neither callback method.
            callback.onSuccess(response.body()!!.results)
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
