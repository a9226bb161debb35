/*
 * Runs the campaign's SCM tag list through repo.processScmTags for the given task. The callback
 * then gets both the processed result and the raw tag list from the same response. Error responses
 * pass their status, title and message to onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.model.Taskv1
import com.melletra.mobile.android_api.model.QA.ScmTag
import retrofit2.Call
import retrofit2.Response

class ScmRepoGetCampaignScmFieldsAndTagsClosure(private val callback: CampaignInfoModel.CampaignScmFieldsAndTagsCallback,
                                              private val repo: ScmRepo,
                                              private val taskv1: Taskv1?) : STECallback<List<ScmTag>>() {
        override fun onSuccess(call: Call<List<ScmTag>>, response: Response<List<ScmTag>>) {
            val respObj = response.body()
            // The body may be null; it is handed unchecked to both processScmTags and the
            // callback.
            callback.onDone(repo.processScmTags(taskv1, respObj), respObj)
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
