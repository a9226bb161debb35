package com.renvorio.android.enterprise.model;

/**
 * ordinal() follows declaration order, so NONE is 2, not last.
 */
public enum ScmMode {

    PENDING_ASSOCIATIONS, //ASSOCIATIONS
    PENDING_SCANS, //SCANS
    NONE,
    QUICK_TAG; //QUICK TAG
}
