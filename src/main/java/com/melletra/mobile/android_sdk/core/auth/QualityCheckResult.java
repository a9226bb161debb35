/*
 * Mutable holder for a quality check outcome: a CodeState plus size-proportion, blur and glare
 * scores. Every field can be set through its constructor or setter. The score values are only
 * stored here and are never computed or checked.
 */
package com.melletra.mobile.android_sdk.core.auth;

import com.melletra.mobile.android_sdk.def.CodeState;

public class QualityCheckResult {

    private CodeState codeState;
    private float sizeProportion;
    private float blurScore;
    private float glareScore;

    public QualityCheckResult(CodeState codeState, float sizeProportion, float blurScore, float glareScore) {
        this.codeState = codeState;
        this.sizeProportion = sizeProportion;
        this.blurScore = blurScore;
        this.glareScore = glareScore;
    }

    /**
     * The three scores stay 0 unless set later, and the no-argument constructor also leaves
     * codeState null.
     */
    public QualityCheckResult(CodeState codeState) {
        this.codeState = codeState;
    }
    public QualityCheckResult() {}

    public CodeState getCodeState() {
        return codeState;
    }

    public void setCodeState(CodeState codeState) {
        this.codeState = codeState;
    }

    public float getSizeProportion() {
        return sizeProportion;
    }

    public void setSizeProportion(float sizeProportion) {
        this.sizeProportion = sizeProportion;
    }

    public float getBlurScore() {
        return blurScore;
    }

    public void setBlurScore(float blurScore) {
        this.blurScore = blurScore;
    }

    public float getGlareScore() {
        return glareScore;
    }

    public void setGlareScore(float glareScore) {
        this.glareScore = glareScore;
    }
}
