/*
 * Declares one hook, onDestroy, taking a configuration-change flag.
 */
package com.renvorio.android.enterprise.mvp.presenter;

public interface Presenter {
    public void onDestroy(boolean isChangingConfig);
}
