package com.tylersuehr.esr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for com.tylersuehr:esr (EmptyStateRecyclerView), which no registry here serves:
 * a RecyclerView that the campaign list's layout names. Like the library, it keeps a state
 * (STATE_EMPTY = 1, STATE_OK = 3, …) and draws the display set for that state over the list.
 */
public class EmptyStateRecyclerView extends RecyclerView {

    private byte state = 1;
    private final SparseArray<StateDisplay> stateDisplays = new SparseArray<>();

    public EmptyStateRecyclerView(Context context) {
        super(context);
    }

    public EmptyStateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        StateDisplay display = stateDisplays.get(state);
        if (display != null) {
            display.onDrawState(this, canvas);
        }
    }

    public void setStateDisplay(byte state, StateDisplay display) {
        stateDisplays.put(state, display);
        invalidate();
    }

    public void invokeState(byte state) {
        this.state = state;
        invalidate();
    }

    /** What is drawn over the list in a state. */
    public interface StateDisplay {
        void onDrawState(EmptyStateRecyclerView rv, Canvas canvas);
    }
}
