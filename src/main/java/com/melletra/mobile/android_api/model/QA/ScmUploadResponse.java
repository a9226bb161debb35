package com.melletra.mobile.android_api.model.QA;

/** The answer to an SCM upload (`api/v2/scm/upload/`); the app only checks that it succeeded and reads none of its fields. */
public class ScmUploadResponse {
}
