package com.melletra.mobile.android_api.model.QA;

/** The session status of a work order, from `/api/v2/mobile/workorder/{id}/session-status/`. */
public class WoSessionStatus {
}
