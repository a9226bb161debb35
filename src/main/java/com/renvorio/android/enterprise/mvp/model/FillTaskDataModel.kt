/*
 * Fetches outlet data from the given URL through the inherited api and reports the outcome to an
 * OutletLookupCb.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.OutletResponse
import retrofit2.Call
import retrofit2.Response

class FillTaskDataModel(context: Context) : ScmRepo(context) {

    val TAG: String = "FillTaskDataModel"
    fun fetchOutletWidget(outlookUrl: String, cb: OutletLookupCb) {
        Logger.d(TAG, "outlookUrl::$outlookUrl")
        api.getOutlets(outlookUrl, object : STECallback<OutletResponse>() {
            override fun onSuccess(call: Call<OutletResponse>?, response: Response<OutletResponse>?) {
                Logger.json(response?.body()?.outlets)
                // If the response or its body is null, this passes null, so onFetched must accept
                // a null list.
                cb.onFetched(response?.body()?.outlets)
            }

            override fun onErrorResponse(
                statusCode: Int,
                errorMessageTitle: String,
                errorMessage: String
            ) {
                // Forwards the status code, title and message exactly as STECallback supplies
                // them.
                cb.onError(statusCode, errorMessageTitle, errorMessage)
            }
        })
    }

    /**
     * Callers implement this to receive either the outlet list or the error details from
     * fetchOutletWidget.
     */
    interface OutletLookupCb {
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
        fun onFetched(result: List<OutletResponse.Outlet>?)
    }
}
