/*
 * View contract for showing an error with a code, title and message.
 */
package com.renvorio.android.enterprise.mvp.view;

public interface ErrorView {

    void showCommonError(final int errorCode, String errorTitle, String errorMessage);

}
