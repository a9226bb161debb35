/*
 * Contract for an activity presenter, exposing a single start call.
 */
package com.renvorio.android.enterprise.mvp.activities;

public interface BaseActivityPresenter {
    void start();
}
