/*
 * Gson model of one code's details: its string value, its grid position by row and column, the
 * integer ids of its batch, session and equipment substrate, and a nested proofsheet object. The
 * static Request class is the outgoing counterpart: it carries only the code string and serializes
 * to a JSON object with the single code key.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeInfoPS {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("proofsheet")
    @Expose
    private Proofsheet proofsheet;
    @SerializedName("row")
    @Expose
    private int row;
    @SerializedName("column")
    @Expose
    private int column;
    /**
     * Read as a plain integer, not as the Batch object defined in this package.
     */
    @SerializedName("batch")
    @Expose
    private int batch;
    @SerializedName("equipment_substrate")
    @Expose
    private int equipmentSubstrate;
    /**
     * The getter is named isIsAnySubstrate and the JSON key is is_any_substrate; a missing key
     * reads as false.
     */
    @SerializedName("is_any_substrate")
    @Expose
    private boolean isAnySubstrate;
    @Expose
    @SerializedName("session")
    private int session;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Proofsheet getProofsheet() {
        return proofsheet;
    }

    public void setProofsheet(Proofsheet proofsheet) {
        this.proofsheet = proofsheet;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public int getEquipmentSubstrate() {
        return equipmentSubstrate;
    }

    public void setEquipmentSubstrate(int equipmentSubstrate) {
        this.equipmentSubstrate = equipmentSubstrate;
    }

    public boolean isIsAnySubstrate() {
        return isAnySubstrate;
    }

    public void setIsAnySubstrate(boolean isAnySubstrate) {
        this.isAnySubstrate = isAnySubstrate;
    }

    public int getSession() {
        return session;
    }

    public void setSession(int session) {
        this.session = session;
    }

    /**
     * Filled from the nested proofsheet object; its boolean getter uses the get prefix rather than
     * is.
     */
    public class Proofsheet {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("equipment")
        @Expose
        private int equipment;
        @SerializedName("is_archived")
        @Expose
        private boolean isArchived;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEquipment() {
            return equipment;
        }

        public void setEquipment(int equipment) {
            this.equipment = equipment;
        }

        public boolean getIsArchived() {
            return isArchived;
        }

        public void setIsArchived(boolean isArchived) {
            this.isArchived = isArchived;
        }
    }

    /**
     * Static, so it can be built as new CodeInfoPS.Request(code) without an enclosing instance;
     * the constructor sets its only field.
     */
    public static class Request {
        @SerializedName("code")
        @Expose
        private String code;

        public Request(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
