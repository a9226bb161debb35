/*
 * Gson-mapped batch record: integer id, row, columns, density and pu values, a string override map
 * and a nested CodeType, each with a plain getter and setter.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Batch {

    /**
     * A primitive int reads 0 when its key is missing from the JSON, so a missing value looks the
     * same as an explicit 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("row")
    @Expose
    private int row;
    @SerializedName("pu")
    @Expose
    private int pu;
    @SerializedName("density")
    @Expose
    private int density;
    /**
     * Null when the overrides key is missing; keys and values stay strings as sent.
     */
    @SerializedName("overrides")
    @Expose
    private Map<String,String> overrides;
    @SerializedName("columns")
    @Expose
    private int columns;
    /**
     * Read from the nested code_type object. CodeType has its own pu field, and nothing here keeps
     * it equal to the one above.
     */
    @SerializedName("code_type")
    @Expose
    private CodeType codeType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getPu() {
        return pu;
    }

    public void setPu(int pu) {
        this.pu = pu;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public Map<String, String> getOverrides() {
        return overrides;
    }

    public void setOverrides(Map<String, String> overrides) {
        this.overrides = overrides;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public CodeType getCodeType() {
        return codeType;
    }

    public void setCodeType(CodeType codeType) {
        this.codeType = codeType;
    }
}
