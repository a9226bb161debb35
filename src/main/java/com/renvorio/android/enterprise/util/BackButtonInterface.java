package com.renvorio.android.enterprise.util;

/** What a screen does when its back button is pressed. */
public interface BackButtonInterface {
    void onBackPressed();
}
