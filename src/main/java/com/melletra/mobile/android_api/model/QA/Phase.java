package com.melletra.mobile.android_api.model.QA;

/** A phase of a QA session, from `/api/v2/mobile/qa-sessions/{id}/phase/`. */
public class Phase {
}
