/*
 * Inherits every behaviour from QaRepo and only passes the Context through.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class FinishingInstructionsModel extends QaRepo {
    public FinishingInstructionsModel(Context context) {
        super(context);
    }
}
