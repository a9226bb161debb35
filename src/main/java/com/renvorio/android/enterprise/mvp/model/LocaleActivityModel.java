/*
 * Adds nothing to CommonDataRepo; the constructor only hands the context up.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class LocaleActivityModel extends CommonDataRepo {

    public LocaleActivityModel(Context context) {
        super(context);
    }

}
