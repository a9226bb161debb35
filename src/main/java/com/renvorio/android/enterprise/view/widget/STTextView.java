package com.renvorio.android.enterprise.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view, used by the layouts. */
public class STTextView extends AppCompatTextView {

    public STTextView(Context context) {
        super(context);
    }

    public STTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
