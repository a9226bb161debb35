package com.renvorio.android.enterprise.common.models;

/** One error of an SCM upload (scm/upload/): the item's line in the upload (from 1) and the server's message. */
public class SCMAssociationErrorBean {
    private int line;
    private String message;

    public int getLine() {
        return line;
    }

    public String getMessage() {
        return message;
    }
}
