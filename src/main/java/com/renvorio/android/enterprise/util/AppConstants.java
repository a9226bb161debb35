package com.renvorio.android.enterprise.util;

/** App-wide constants: the old login flow's message states and the upload states of stored SCM records. */
public class AppConstants {

    /** The results of the old login flow, sent as {@code Message.what} (their ordinals). */
    public enum LoginState {
        LOGIN_SUCCESS,
        LOGIN_FAILURE,
        LOGIN_TIMEOUT,
        MSG_SERVER_ERROR,
        MSG_NO_NETWORK,
        MSG_GET_USER_INFO_SUCCESS,
        MSG_GET_USER_INFO_FAILURE,
        MSG_GET_USER_INFO_TIMEOUT
    }

    /** The upload state of a stored SCM record, stored as its text. */
    public enum UPLOAD_STATUS {
        WAIT_FOR_UPLOADING("wait_for_uploading"),
        UPDATED("updated"),
        OK("ok");

        private final String statusTxt;

        UPLOAD_STATUS(String statusTxt) {
            this.statusTxt = statusTxt;
        }

        public String getStatusTxt() {
            return statusTxt;
        }
    }
}
