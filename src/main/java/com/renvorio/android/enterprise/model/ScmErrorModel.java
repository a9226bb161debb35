/*
 * Holds an upload-ready flag and an error code, which default to ready and 0 when the object is
 * built.
 */
package com.renvorio.android.enterprise.model;

public class ScmErrorModel {

    boolean uploadReady;
    /**
     * Boxed, so setError can store null even though the constructor starts it at 0.
     */
    Integer error;



    public ScmErrorModel() {
        super();
        uploadReady=true;
        error=0;
    }

    public boolean isUploadReady() {
        return uploadReady;
    }

    public void setUploadReady(boolean uploadReady) {
        this.uploadReady = uploadReady;
    }

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }
}
