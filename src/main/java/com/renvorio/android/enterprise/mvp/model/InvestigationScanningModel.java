/*
 * Adds nothing to QaRepo and only passes the Context to it.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class InvestigationScanningModel extends QaRepo {
    public InvestigationScanningModel(Context context) {
        super(context);
    }
}
