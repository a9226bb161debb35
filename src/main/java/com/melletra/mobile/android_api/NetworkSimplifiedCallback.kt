/*
 * Adapts NetworkCallback events into one lambda that receives an ApiSTResponse for a success, a
 * specific error or a generic error. Each handler calls resp exactly once, which lets
 * NetworkUtils.awaitCallback resume a coroutine from it. The short overloads forward to the full
 * handlers with a null Call and Response.
 */
package com.melletra.mobile.android_api

import com.melletra.mobile.android_api.model.common.ApiErrorSTResponse
import com.melletra.mobile.android_api.model.common.ApiSTResponse
import com.melletra.mobile.android_api.model.common.ApiSpecificErrorSTResponse
import com.melletra.mobile.android_api.model.common.ApiSuccessSTResponse
import com.melletra.mobile.android_api.model.common.ErrorData
import retrofit2.Call
import retrofit2.Response

class NetworkSimplifiedCallback<T> constructor(
    private val resp: (ApiSTResponse<T>) -> Unit
) : NetworkCallback<T>() {

    override fun onSuccess(p0: Call<T>?, p1: Response<T>?) {
        // A null Response gives a null body, and the cast to erased T does not check it at
        // runtime.
        resp(ApiSuccessSTResponse(p1?.body() as T))
    }

    override fun onSpecificError(
        p0: KnownError?,
        p1: Int,
        p2: SpecificError?,
        p3: Call<T>?,
        p4: Response<T>?
    ) {
        // Needs both the classification and the error detail; if either is missing, a generic
        // error with code 0 is reported instead.
        if (p0 != null && p2 != null) {
            resp(ApiSpecificErrorSTResponse(com.melletra.mobile.android_api.model.common.SpecificErrorData(p0, p2)))
        } else {
            resp(ApiErrorSTResponse(ErrorData(0, "Something weird just happened")))
        }
    }

    fun onSpecificError(p0: KnownError?, p1: Int, p2: SpecificError?) {
        onSpecificError(p0, p1, p2, null, null)
    }

    override fun onError(p0: Int, p1: String?, p2: Call<T>?, p3: Throwable?) {
        // A null message is replaced by the same code-0 generic error.
        if (p1 != null) {
            resp(ApiErrorSTResponse(ErrorData(p0, p1)))
        } else {
            resp(ApiErrorSTResponse(ErrorData(0, "Something weird just happened")))
        }
    }

    fun onError(p0: Int, p1: String?, p3: Throwable?) {
        onError(p0, p1, null, p3)
    }


}
