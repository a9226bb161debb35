/*
 * Adds nothing to ScmRepo; the constructor only hands the context up.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class RangeScanSummaryModel extends ScmRepo {

    public RangeScanSummaryModel(Context context) {
        super(context);
    }
}
