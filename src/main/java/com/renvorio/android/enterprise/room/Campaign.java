package com.renvorio.android.enterprise.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melletra.mobile.android_api.model.QA.ScmOptions;

import java.io.Serializable;

/** A campaign of the user's task list, stored locally in the `campaign` table. */
@Entity(tableName = "campaign")
public class Campaign implements Serializable {

    @PrimaryKey
    private long _id;

    private String appUser;

    private String name;

    private String description;

    private String steTasks;

    private Long campaignId;

    private ScmOptions scmOptions;

    private String creationDate;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSteTasks() {
        return steTasks;
    }

    public void setSteTasks(String steTasks) {
        this.steTasks = steTasks;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public ScmOptions getScmOptions() {
        return scmOptions;
    }

    public void setScmOptions(ScmOptions scmOptions) {
        this.scmOptions = scmOptions;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
}
