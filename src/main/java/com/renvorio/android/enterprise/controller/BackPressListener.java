/*
 * Single callback for an object to run when back is pressed.
 */
package com.renvorio.android.enterprise.controller;

public interface BackPressListener {
    void onBackPressed();
}
