/*
 * Defines one row of `TBL_SCM_ASSOCIATION`, linking a "from" key and number to a "to" key, number
 * and code, along with audit, upload and account fields. A row belongs either to a campaign, with
 * a quantity per unit, or to a session, depending on which factory built it. Both factories stamp
 * the creator from `MainApplication.user` and the current time as text, and mark the row as
 * waiting for upload. Fields marked `@Ignore` hold in-memory data only and are neither saved nor
 * loaded.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.model.Regex;
import com.renvorio.android.enterprise.util.AppConstants;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "TBL_SCM_ASSOCIATION")
public class ScmAssociation implements Serializable, Cloneable {

    /**
     * A null `_id` lets Room generate the key on insert. A set `_id` makes the insert with REPLACE
     * overwrite the row that has that key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;

    @ColumnInfo(name = "scmjson")
    private String scmJson;

    @ColumnInfo(name = "campaignid")
    private String campaignId;

    @ColumnInfo(name = "qtyperunit")
    private int qtyPerUnit;

    @ColumnInfo(name = "createuser")
    private String createUser;

    /**
     * Holds milliseconds as decimal text. Text ordering matches numeric ordering only while every
     * value has the same number of digits.
     */
    @ColumnInfo(name = "createtime")
    private String createTime;

    @ColumnInfo(name = "updateuser")
    private String updateUser;

    @ColumnInfo(name = "updatetime")
    private String updateTime;

    @ColumnInfo(name = "archiveuser")
    private String archiveUser;

    @ColumnInfo(name = "archivetime")
    private String archiveTime;

    @ColumnInfo(name = "uploaduser")
    private String uploadUser;

    /**
     * A primitive, so a new object starts at 0 until upload code sets it.
     */
    @ColumnInfo(name = "uploadtime")
    private long uploadTime;

    @ColumnInfo(name = "uploadstatus")
    private String uploadStatus;

    @ColumnInfo(name = "associate_from_lu_key")
    private String associateFromLuKey;

    @ColumnInfo(name = "associate_from_lu_number")
    private String associateFromLuNumber;

    @ColumnInfo(name = "associate_to_lu_key")
    private String associateToLuKey;

    @ColumnInfo(name = "associate_to_lu_number")
    private String associateToLuNumber;

    /**
     * Set only by `getNewAssociation`. Campaign-based rows leave it null, so queries that filter
     * on `session_id` never return them.
     */
    @ColumnInfo(name = "session_id")
    private Long sessionId;

    /**
     * Neither factory sets this, so rows from them match no `app_user = ?` query until a caller
     * assigns it.
     */
    @ColumnInfo(name = "app_user")
    private String appUser;

    @ColumnInfo(name = "associate_to_lu_code")
    private String associateToLuCode;

    /**
     * Package-private, defaults to false, and not saved. It is lost when an object is reloaded
     * from the table.
     */
    @Ignore
    Boolean associateWithSelf = false;

    /**
     * Lets one object carry its related "from" rows in memory. It is not saved, and `clone` shares
     * the same list.
     */
    @Ignore
    private List<ScmAssociation> associateFromItems;

    @Ignore
    private Regex regex;



    /**
     * Builds a campaign-scoped association. `MainApplication.user` must already be set, because
     * its email is read with no null check. Session id and app user stay null, and `uploadTime`
     * stays 0.
     */
    public static ScmAssociation getNewObject(String campaignId, String associateFromLuKey,
                                              String associateFromLuNumber, String associateToLuKey,
                                              String associateToLuNumber, int qtyPerUnit)
    {
        ScmAssociation scmAssociation = new ScmAssociation();
        scmAssociation.setCampaignId(campaignId);
        scmAssociation.setCreateUser(MainApplication.user.getEmail());
        // `System.currentTimeMillis()` joined with an empty string stores the timestamp as text,
        // for example 1234 becomes "1234".
        scmAssociation.setCreateTime(System.currentTimeMillis() + "");
        scmAssociation.setAssociateFromLuKey(associateFromLuKey);
        scmAssociation.setAssociateFromLuNumber(associateFromLuNumber);
        scmAssociation.setAssociateToLuKey(associateToLuKey);
        scmAssociation.setAssociateToLuNumber(associateToLuNumber);
        // The to-code starts as a copy of the to-number. Code-based queries and sorts in the DAO
        // depend on this until something overwrites it.
        scmAssociation.setAssociateToLuCode(associateToLuNumber);
        scmAssociation.setQtyPerUnit(qtyPerUnit);
        scmAssociation.setUploadStatus(AppConstants.UPLOAD_STATUS.WAIT_FOR_UPLOADING.getStatusTxt());

        return scmAssociation;
    }

    /**
     * Builds a session-scoped association. Campaign id stays null and `qtyPerUnit` stays 0; the
     * creator, time, code copy and upload status are set as in `getNewObject`.
     */
    public static ScmAssociation getNewAssociation(Long sessionId, String associateFromLuKey,
                                                   String associateFromLuNumber, String associateToLuKey,
                                                   String associateToLuNumber)
    {
        ScmAssociation scmAssociation = new ScmAssociation();
        scmAssociation.setSessionId(sessionId);
        scmAssociation.setCreateUser(MainApplication.user.getEmail());
        scmAssociation.setCreateTime(System.currentTimeMillis() + "");
        scmAssociation.setAssociateFromLuKey(associateFromLuKey);
        scmAssociation.setAssociateFromLuNumber(associateFromLuNumber);
        scmAssociation.setAssociateToLuKey(associateToLuKey);
        scmAssociation.setAssociateToLuNumber(associateToLuNumber);
        scmAssociation.setAssociateToLuCode(associateToLuNumber);
        scmAssociation.setUploadStatus(AppConstants.UPLOAD_STATUS.WAIT_FOR_UPLOADING.getStatusTxt());

        return scmAssociation;
    }

    public Regex getRegex() {
        return regex;
    }

    public void setRegex(Regex regex) {
        this.regex = regex;
    }

    public List<ScmAssociation> getAssociateFromItems() {
        return associateFromItems;
    }

    public void setAssociateFromItems(List<ScmAssociation> associateFromItems) {
        this.associateFromItems = associateFromItems;
    }

    public Boolean getAssociateWithSelf() {
        return associateWithSelf;
    }

    public void setAssociateWithSelf(Boolean associateWithSelf) {
        this.associateWithSelf = associateWithSelf;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public String getScmJson() {
        return scmJson;
    }

    public void setScmJson(String scmJson) {
        this.scmJson = scmJson;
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

    public int getQtyPerUnit() {
        return qtyPerUnit;
    }

    public void setQtyPerUnit(int qtyPerUnit) {
        this.qtyPerUnit = qtyPerUnit;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getArchiveUser() {
        return archiveUser;
    }

    public void setArchiveUser(String archiveUser) {
        this.archiveUser = archiveUser;
    }

    public String getArchiveTime() {
        return archiveTime;
    }

    public void setArchiveTime(String archiveTime) {
        this.archiveTime = archiveTime;
    }

    public String getUploadUser() {
        return uploadUser;
    }

    public void setUploadUser(String uploadUser) {
        this.uploadUser = uploadUser;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getAssociateFromLuKey() {
        return associateFromLuKey;
    }

    public void setAssociateFromLuKey(String associateFromLuKey) {
        this.associateFromLuKey = associateFromLuKey;
    }

    public String getAssociateFromLuNumber() {
        return associateFromLuNumber;
    }

    public void setAssociateFromLuNumber(String associateFromLuNumber) {
        this.associateFromLuNumber = associateFromLuNumber;
    }

    public String getAssociateToLuKey() {
        return associateToLuKey;
    }

    public void setAssociateToLuKey(String associateToLuKey) {
        this.associateToLuKey = associateToLuKey;
    }

    public String getAssociateToLuNumber() {
        return associateToLuNumber;
    }

    public void setAssociateToLuNumber(String associateToLuNumber) {
        this.associateToLuNumber = associateToLuNumber;
    }

    /**
     * `Object.clone` copies fields one level deep. The copy shares `associateFromItems` and
     * `regex` with the original, and keeps its `_id`, so inserting it with REPLACE overwrites the
     * original row.
     */
    @Override
    public ScmAssociation clone() throws CloneNotSupportedException{
        return (ScmAssociation) super.clone();
    }

    public String getAssociateToLuCode() {
        return associateToLuCode;
    }

    public void setAssociateToLuCode(String associateToLuCode) {
        this.associateToLuCode = associateToLuCode;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }



}
