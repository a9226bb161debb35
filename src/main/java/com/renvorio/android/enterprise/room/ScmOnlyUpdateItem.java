package com.renvorio.android.enterprise.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

/** A code scanned in an SCM "update only" session (its SCM data waits for upload), one row per session and code. */
@Entity(tableName = "TBL_SCM_ONLY_UPDATE", primaryKeys = {"session_id", "data_key_value"})
public class ScmOnlyUpdateItem implements Serializable {

    @ColumnInfo(name = "session_id")
    private long sessionId;

    @NonNull
    @ColumnInfo(name = "data_key_value")
    private String dataKeyValue = "";

    @ColumnInfo(name = "data_key")
    private String dataKey;

    @ColumnInfo(name = "our_code")
    private boolean ourCode;

    @ColumnInfo(name = "scmjson")
    private String scmJson;

    @ColumnInfo(name = "serial_number")
    private String serialNumber;

    @ColumnInfo(name = "status")
    private String status;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    public String getDataKeyValue() {
        return dataKeyValue;
    }

    public void setDataKeyValue(@NonNull String dataKeyValue) {
        this.dataKeyValue = dataKeyValue;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public boolean isOurCode() {
        return ourCode;
    }

    public void setOurCode(boolean ourCode) {
        this.ourCode = ourCode;
    }

    public String getScmJson() {
        return scmJson;
    }

    public void setScmJson(String scmJson) {
        this.scmJson = scmJson;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
