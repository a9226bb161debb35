/*
 * Forwards the result of a campaign request. A successful response's body, which may be null, goes
 * to onCampaignDetails; an error response's status code, title and message go to onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.QA.Campaign
import retrofit2.Call
import retrofit2.Response

class ScmRepoGetCampaignDetailsClosure(private val callback: CampaignInfoLoadingModel.CampaignDetailsCallback) :
        STECallback<Campaign>() {
        override fun onSuccess(call: Call<Campaign>, response: Response<Campaign>) {
            callback.onCampaignDetails(response.body())
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
