package com.melletra.mobile.android_api.model.QA;

/** A calibration proofsheet, from `api/v2/mobile/calibration/proofsheets/`. */
public class Proofsheet {
}
