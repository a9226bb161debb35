package com.renvorio.android.enterprise.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialogs: a message with OK, a choice of two buttons, or one the user can't dismiss. */
public class PopDialog {

    public static AlertDialog showDialog(Context context, String message) {
        return showDialog(context, message, (DialogInterface.OnClickListener) null);
    }

    public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return show(context, null, message, context.getString(android.R.string.ok), listener, null, null, true);
    }

    public static AlertDialog showDialog(Context context, String title, String message) {
        return show(context, title, message, context.getString(android.R.string.ok), null, null, null, true);
    }

    public static AlertDialog showDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return show(context, title, message, context.getString(android.R.string.ok), listener, null, null, true);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String positiveText,
                                         DialogInterface.OnClickListener listener) {
        return show(context, title, message, positiveText, listener, null, null, true);
    }

    public static AlertDialog showDialog(Context context, String message, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        return show(context, null, message, positiveText, positive, negativeText, negative, true);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        return show(context, title, message, positiveText, positive, negativeText, negative, true);
    }

    public static AlertDialog showNonCancellableDialog(Context context, String title, String message,
                                                       DialogInterface.OnClickListener listener) {
        return show(context, title, message, context.getString(android.R.string.ok), listener, null, null, false);
    }

    public static AlertDialog showDialogUncancellable(Context context, String title, String message,
                                                      DialogInterface.OnClickListener listener) {
        return showNonCancellableDialog(context, title, message, listener);
    }

    /** A dialog whose only button is the given one: nothing else closes it. */
    public static AlertDialog showForcedDialog(Context context, String title, String message, String positiveText,
                                               DialogInterface.OnClickListener listener) {
        return show(context, title, message, positiveText, listener, null, null, false);
    }

    private static AlertDialog show(Context context, String title, String message,
                                    String positiveText, DialogInterface.OnClickListener positive,
                                    String negativeText, DialogInterface.OnClickListener negative, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positive);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negative);
        }
        return builder.show();
    }
}
