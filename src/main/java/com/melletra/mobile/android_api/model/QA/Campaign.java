package com.melletra.mobile.android_api.model.QA;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A campaign's details, as `api/v2/mobile/campaigns/{id}/` returns it; its STE task configuration stays raw JSON. */
public class Campaign {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("creation_date")
    @Expose
    private String creationDate;
    @SerializedName("scm_options")
    @Expose
    private ScmOptions scmOptions;
    @SerializedName("ste_tasks")
    @Expose
    private JsonObject steTasks;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public ScmOptions getScmOptions() {
        return scmOptions;
    }

    public JsonObject getSteTasks() {
        return steTasks;
    }
}
