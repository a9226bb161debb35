/*
 * Room entity for TBL_SCMFIELD, whose rows ScmDao_Impl reads and writes. A null _id lets the
 * database assign the key on insert. status is stored under the column name checked, and scmField
 * is kept as text through Converters. The class is Serializable, so serializing an instance also
 * requires its ScmField value to be serializable.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.renvorio.android.enterprise.model.ScmField;

import java.io.Serializable;

@Entity(tableName = "TBL_SCMFIELD")
public class ScmFieldData implements Serializable {

    /**
     * Public and boxed so that null can mean no key yet; the DAO reads the field directly and
     * writes it through set_id.
     */
    @PrimaryKey(autoGenerate = true)
    public Long _id;

    private String appUser = null;

    private String campaignId;

    private String scmId;

    /**
     * Mapped to the checked column, which the DAO's queries filter on with checked = 1.
     */
    @ColumnInfo(name = "checked")
    private int status;

    private Long saveTime;

    private ScmField scmField;

    private String scmName;

    private String scmValue;

    private String scmKey;

    public ScmField getScmField() {
        return scmField;
    }

    public void setScmField(ScmField scmField) {
        this.scmField = scmField;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getScmId() {
        return scmId;
    }

    public void setScmId(String scmId) {
        this.scmId = scmId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public String getScmName() {
        return scmName;
    }

    public void setScmName(String scmName) {
        this.scmName = scmName;
    }

    public String getScmValue() {
        return scmValue;
    }

    public void setScmValue(String scmValue) {
        this.scmValue = scmValue;
    }

    public String getScmKey() {
        return scmKey;
    }

    public void setScmKey(String scmKey) {
        this.scmKey = scmKey;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }
}
