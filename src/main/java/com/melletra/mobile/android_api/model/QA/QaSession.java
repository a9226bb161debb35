package com.melletra.mobile.android_api.model.QA;

/** A QA session, from `/api/v2/mobile/qa-sessions/`. */
public class QaSession {

    /** The body that starts a new QA session. */
    public static class Request {
    }
}
