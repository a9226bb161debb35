package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to an asynchronous SCM upload (`api/v2/scm/upload/async/`): the id of the server task to poll. */
public class ScmUploadAsyncResponse {
    @SerializedName("task_id")
    @Expose
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
