package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.model.Taskv1
import retrofit2.Call
import retrofit2.Response

class ScmRepoGetCampaignScmFieldsAndTagsClosure(private val callback: CampaignInfoModel.CampaignScmFieldsAndTagsCallback,
                                              private val repo: ScmRepo,
                                              private val taskv1: Taskv1) : STECallback<Any?>() {
        override fun onSuccess(call: Call<Any?>, response: Response<Any?>) {
            val respObj = response.body() as List<Map<String, *>?>?
            callback.onDone(repo.processScmTags(taskv1, respObj), respObj)
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
