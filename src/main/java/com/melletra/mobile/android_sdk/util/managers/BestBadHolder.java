/*
 * Keeps a single CodeData2D under the holder's lock. evaluateAndUpdate replaces it when the
 * candidate's message differs from the held one, or when the candidate's blur score is strictly
 * higher.
 */
package com.melletra.mobile.android_sdk.util.managers;

import com.melletra.mobile.android_sdk.core.CodeData2D;

public class BestBadHolder {

    private CodeData2D bestBad;

    public BestBadHolder() {
        reset();
    }

    public synchronized CodeData2D getBestBad() {
        return bestBad;
    }

    public synchronized boolean matchesContent(String message) {
        return bestBad != null && bestBad.getMessage().equals(message);
    }

    public synchronized void reset() {
        bestBad = null;
    }

    public synchronized void switchData(CodeData2D bestBad) {
        this.bestBad = bestBad;
    }

    public synchronized void evaluateAndUpdate(CodeData2D codeData2D) {
        // Example: the holder has message A with score 40. Another A at 40 is ignored, an A at 41
        // replaces it, and a B at 10 also replaces it.
        if (codeData2D != null && (!matchesContent(codeData2D.getMessage())
                || bestBad == null || codeData2D.getBlurScore() > bestBad.getBlurScore())) {
            switchData(codeData2D);
        }
    }

}
