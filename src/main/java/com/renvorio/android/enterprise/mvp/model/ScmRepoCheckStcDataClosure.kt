/*
 * Parses a raw response body into StcData with Gson, then sends the result down one of three
 * callback paths: valid data, not found, or HTTP error. The body is parsed by hand from its
 * string, not by a converter. So a missing body, a body that parses to null, malformed JSON, or a
 * body that cannot be read all end in onNotFound rather than onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.melletra.mobile.android_api.model.QA.StcData
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class ScmRepoCheckStcDataClosure(val callback: ScmRepo.StcDataCb) : STECallback<ResponseBody>() {
        override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            try {
                val gson = Gson()
                val type = StcDataTypeToken().type
                // A missing body and a body whose JSON is the literal null both leave respObj null
                // here.
                val respObj: StcData? = response.body()?.let { gson.fromJson<StcData>(it.string(), type) }
                if (respObj == null) callback.onNotFound() else callback.onValidData(respObj)
            } catch (e: JsonParseException) {
                e.printStackTrace()
                callback.onNotFound()
            } catch (e: IOException) {
                e.printStackTrace()
                callback.onNotFound()
            }
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
