/*
 * Handles the campaign SCM field request for one key. On success it logs, asks the repository to
 * pick the options for that key from the returned tags, and hands them to onScmFields. Error
 * responses go straight to onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.ScmTag
import retrofit2.Call
import retrofit2.Response

class ScmRepoGetCampaignScmFieldByKeyClosure(
    private val callback: CampaignInfoModel.OptionsBasedOnScmfieldKey,
    private val repo: ScmRepo,
    private val key: String?,
) : STECallback<List<ScmTag>>() {
    override fun onSuccess(call: Call<List<ScmTag>>, response: Response<List<ScmTag>>) {
        Logger.d("==== request getCampaignScmFields done")
        val respObj = response.body()
        // Both the key and the body may be null and are passed on unchecked.
        callback.onScmFields(repo.findOptionsByScmfieldKey(key, respObj))
    }

    override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
        callback.onError(statusCode, errorMessageTitle, errorMessage)
    }
}
