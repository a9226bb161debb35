package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A server-side SCM processing task (from `api/v2/scm/tasks/`): its state and how many codes it changed. */
public class Task {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("codes_affected")
    @Expose
    private int codesAffected;
    @SerializedName("started_at")
    @Expose
    private String startedAt;
    @SerializedName("completed_at")
    @Expose
    private String completedAt;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public int getCodesAffected() {
        return codesAffected;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getCompletedAt() {
        return completedAt;
    }
}
