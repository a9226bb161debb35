/*
 * Mutable holder for the header shown with an authentication result: header and warning text, a
 * headerStrTxKey string, colour values for header and warning, a ResultColorType for the title and
 * whether the result is ok. It has no logic beyond getters and setters.
 */
package com.renvorio.android.enterprise.main.auth;

import com.renvorio.android.enterprise.mvp.view.ResultColorType;

public class AuthHeader {

    /**
     * The three strings start as empty strings rather than null, so their getters return "" until
     * set; colorID and warningColorId start at 0, isResultOk at false and colorTitleType at
     * ColorGenuine.
     */
    private String headerStr = "";
    private String warningStr = "";
    private String headerStrTxKey = "";
    private int colorID = 0;
    private int warningColorId ;
    private ResultColorType colorTitleType = ResultColorType.ColorGenuine;

    private boolean isResultOk;

    public ResultColorType getColorTitleType() {
        return colorTitleType;
    }

    public void setColorTitleType(ResultColorType colorTitleType) {
        this.colorTitleType = colorTitleType;
    }

    public String getHeaderStrTxKey() {
        return headerStrTxKey;
    }

    public void setHeaderStrTxKey(String headerStrTxKey) {
        this.headerStrTxKey = headerStrTxKey;
    }

    public String getWarningStr() {
        return warningStr;
    }

    public void setWarningStr(String warningStr) {
        this.warningStr = warningStr;
    }

    public int getWarningColorId() {
        return warningColorId;
    }

    public void setWarningColorId(int warningColorId) {
        this.warningColorId = warningColorId;
    }

    public String getHeaderStr() {
        return headerStr;
    }

    public void setHeaderStr(String headerStr) {
        this.headerStr = headerStr;
    }

    public int getColorID() {
        return colorID;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public boolean isResultOk() {
        return isResultOk;
    }

    public void setResultOk(boolean resultOk) {
        isResultOk = resultOk;
    }
}
