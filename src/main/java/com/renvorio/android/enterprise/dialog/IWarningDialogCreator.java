/*
 * Supplies a warning dialog's texts and button actions through its set-named getters. isNeedCamera
 * gives the flag that AWarningDialogCreator passes to publicAction on each click.
 */
package com.renvorio.android.enterprise.dialog;

import android.view.View;

public interface IWarningDialogCreator {

    String setTitle();

    String setMessage();

    String setLeftButtonText();

    View.OnClickListener setLeftButtonAction(View v);

    String setRightButtonText();

    View.OnClickListener setRightButtonAction(View v);

    boolean isNeedCamera();

}
