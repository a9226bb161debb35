package com.renvorio.android.enterprise.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** An SCM field of a campaign as the app works with it (made from the API's {@code ScmTag}), with the value the user gave it. */
public class ScmField implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("key")
    private String key;
    @SerializedName("ui_type")
    private String mType;
    @SerializedName("scm_field_type")
    private ScmFieldType scmFieldType;
    @SerializedName("position")
    private int position;
    @SerializedName("is_lu")
    private boolean lu;
    @SerializedName("lu_position")
    private int luPosition;
    @SerializedName("is_public")
    private boolean isPublic;
    @SerializedName("is_required")
    public boolean required;
    @SerializedName("is_archived")
    private boolean isArchived;
    @SerializedName("options")
    private List<ScmFieldOption> options;
    @SerializedName("regex")
    private Regex regex;
    @SerializedName("value")
    private String value;
    /** 1 when the user ticked this field, 0 when not. */
    @SerializedName("selected")
    public int selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public ScmFieldType getScmFieldType() {
        return scmFieldType;
    }

    public void setScmFieldType(ScmFieldType scmFieldType) {
        this.scmFieldType = scmFieldType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getLu() {
        return lu;
    }

    public void setLu(boolean lu) {
        this.lu = lu;
    }

    public int getLuPosition() {
        return luPosition;
    }

    public void setLuPosition(int luPosition) {
        this.luPosition = luPosition;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public List<ScmFieldOption> getOptions() {
        return options;
    }

    public void setOptions(List<ScmFieldOption> options) {
        this.options = options;
    }

    public Regex getRegex() {
        return regex;
    }

    public void setRegex(Regex regex) {
        this.regex = regex;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
