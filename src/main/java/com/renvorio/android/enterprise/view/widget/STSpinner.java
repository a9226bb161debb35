package com.renvorio.android.enterprise.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** The app's spinner, used by the layouts. */
public class STSpinner extends AppCompatSpinner {

    public STSpinner(Context context) {
        super(context);
    }

    public STSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
