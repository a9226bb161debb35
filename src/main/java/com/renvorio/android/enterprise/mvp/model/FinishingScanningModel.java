/*
 * Adds nothing to QaRepo and only passes the Context to it.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class FinishingScanningModel extends QaRepo {
    public FinishingScanningModel(Context context) {
        super(context);
    }
}
