/*
 * Six scanning modes covering association, the first and last codes of a range, SCANNING_LU, item
 * scanning and bundle scanning.
 */
package com.renvorio.android.enterprise.model;

public enum ScmScanningMode {

    ASSOCIATE,
    FIRST_CODE,
    LAST_CODE,
    SCANNING_LU,
    SCANNING_ITEM,
    BUNDLE
}
