package com.renvorio.android.enterprise.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Plays the short beep that confirms a scanned code, and the tone of a failed one. */
public class SoundManager {

    private ToneGenerator toneGenerator;

    public SoundManager(Context context) {
    }

    /** Beeps once. */
    public void playSuccessSound() {
        play(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    /** Sounds the "not accepted" tone once. */
    public void playFailSound() {
        play(ToneGenerator.TONE_PROP_NACK, 200);
    }

    private void play(int tone, int millis) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(tone, millis);
        } catch (RuntimeException e) {
            Logger.e("no tone: " + e);
        }
    }

    /** Frees the tone generator. */
    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
