/*
 * Shows an untitled dialog that cannot be cancelled, using the completed-production layout and a
 * custom style, with its text set in the regular Roboto face.
 */
package com.renvorio.android.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.util.FontContent;

public class ProductionCompletedDialog extends Dialog {
    private FontContent fontContent = FontContent.getInstance();

    public ProductionCompletedDialog(Context context) {
        super(context, R.style.mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot dismiss it, so the code that shows it must dismiss
        // it.
        setCancelable(false);

        setContentView(R.layout.dialog_completed);

        TextView completedTxt = (TextView) findViewById(R.id.completed_txt);
        completedTxt.setTypeface(fontContent.getRobotoRegular());
    }
}
