package com.renvorio.android.enterprise.util;

import android.graphics.Typeface;

/** The Roboto typefaces the screens set on their texts (the system's sans-serif families). */
public class FontContent {

    private static FontContent instance;

    /** The one instance. */
    public static FontContent getInstance() {
        if (instance == null) instance = new FontContent();
        return instance;
    }

    public Typeface getRobotoThin() {
        return Typeface.create("sans-serif-thin", Typeface.NORMAL);
    }

    public Typeface getRobotoLight() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public Typeface getRobotoRegular() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public Typeface getRobotoMedium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
