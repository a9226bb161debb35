package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

/**
 * Adds nothing to QaRepo; every call it offers is inherited.
 */
public class ProductionPrModel extends QaRepo {
    public ProductionPrModel(Context context) {
        super(context);
    }
}
