/*
 * Rate-limits animated instruction bubbles, so at most one display is granted per second.
 */
package com.melletra.mobile.android_ui;

class InstructionsManager {
    private final long MAX_DELAY_TIME = 1000;
    private long lastDisplayTime = 0;

    boolean showInstructions() {
        // If the last grant was at 5000 ms, calls before 6000 return false and leave the time
        // unchanged.
        if (System.currentTimeMillis() >= (lastDisplayTime + MAX_DELAY_TIME)) {
            lastDisplayTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }
}
