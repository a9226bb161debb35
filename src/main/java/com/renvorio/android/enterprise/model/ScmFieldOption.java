package com.renvorio.android.enterprise.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One choice of a list-type {@link ScmField}. */
public class ScmFieldOption implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("value")
    private String value;
    @SerializedName("description")
    private String description;
    @SerializedName("sku")
    private String sku;
    @SerializedName("position")
    private int position;
    @SerializedName("is_archived")
    private boolean isArchived;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }
}
