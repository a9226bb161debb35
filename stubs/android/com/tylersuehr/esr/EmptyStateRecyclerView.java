package com.tylersuehr.esr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for com.tylersuehr:esr (EmptyStateRecyclerView), which no registry here serves:
 * a RecyclerView that the campaign list's layout names.
 */
public class EmptyStateRecyclerView extends RecyclerView {

    public EmptyStateRecyclerView(Context context) {
        super(context);
    }

    public EmptyStateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
