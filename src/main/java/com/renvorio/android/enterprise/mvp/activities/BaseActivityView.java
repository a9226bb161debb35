/*
 * Contract for an activity view that receives its presenter of type T.
 */
package com.renvorio.android.enterprise.mvp.activities;

public interface BaseActivityView<T> {
    void setPresenter(T presenter);
}
