package com.renvorio.android.enterprise.util;

import android.app.Activity;

import com.amplitude.api.Amplitude;
import com.renvorio.android.enterprise.model.ScanModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Measures an authentication scan (from the first frame with a code to its end, with the taps and retries on the
 * way) and reports how it ended as an Amplitude event.
 */
public class ScanAnalyser {

    private long startedAt = -1;
    private long lastDuration;
    private int retries;
    private int taps;

    /** Starts timing a scan unless one is timed already. */
    public void startTimerIfInactive() {
        if (startedAt < 0) startedAt = System.currentTimeMillis();
    }

    /** Stops timing the current scan. */
    public void stopTimer() {
        if (startedAt >= 0) lastDuration = System.currentTimeMillis() - startedAt;
        startedAt = -1;
    }

    /** Whether a scan is being timed. */
    public boolean isScanning() {
        return startedAt >= 0;
    }

    /** Counts a scan that has to be tried again. */
    public void addScanEvent() {
        retries++;
    }

    /** Forgets the retries, for the next code. */
    public void resetRetries() {
        retries = 0;
        taps = 0;
    }

    /** Counts a tap to focus on the preview. */
    public void addTapEvent(Activity activity, float x, float y, int width, int height) {
        taps++;
    }

    /** Reports a scan that read its code. */
    public void reportSuccessfulScan(Activity activity, String message, ScanModule mode) {
        report("scan_successful", message, mode == null ? "" : mode.name());
    }

    /** Reports a scan that the capture quality stopped. */
    public void reportBlockedScan(Activity activity, String reason, String message) {
        report("scan_blocked", message, reason);
    }

    private void report(String event, String message, String detail) {
        JSONObject value = new JSONObject();
        try {
            value.put("code", message);
            value.put("detail", detail);
            value.put("duration_ms", lastDuration);
            value.put("retries", retries);
            value.put("taps", taps);
        } catch (JSONException e) {
            Logger.e(e);
        }
        Amplitude.getInstance().logEvent(event, value);
    }
}
