/*
 * Three top-level scanning modules: authentication, production QA and calibration.
 */
package com.renvorio.android.enterprise.model;

public enum ScanModule {
    AUTHENTICATE,
    PRODUCTION_QA,
    CALIBRATION
}
