package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An SCM field of a campaign, as `api/v2/mobile/campaigns/{id}/scm-fields/` lists it (the app also builds some locally). */
public class ScmTag {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ui_type")
    @Expose
    private String uiType;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("is_lu")
    @Expose
    private boolean isLu;
    @SerializedName("lu_position")
    @Expose
    private int luPosition;
    @SerializedName("is_public")
    @Expose
    private boolean isPublic;
    @SerializedName("is_required")
    @Expose
    private boolean isRequired;
    @SerializedName("is_archived")
    @Expose
    private boolean isArchived;
    @SerializedName("options")
    @Expose
    private List<ScmTagOption> options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getIsLu() {
        return isLu;
    }

    public void setIsLu(boolean isLu) {
        this.isLu = isLu;
    }

    public int getLuPosition() {
        return luPosition;
    }

    public boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }

    public List<ScmTagOption> getOptions() {
        return options;
    }

    public void setOptions(List<ScmTagOption> options) {
        this.options = options;
    }
}
