/*
 * Model that adds nothing to CommonDataRepo beyond its context constructor.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class AuthResultModel extends CommonDataRepo {

    public AuthResultModel(Context context) {
        super(context);
    }
}
