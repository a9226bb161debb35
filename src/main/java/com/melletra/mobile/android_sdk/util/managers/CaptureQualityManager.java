package com.melletra.mobile.android_sdk.util.managers;

import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.CodeState;

import java.util.ArrayDeque;
import java.util.Iterator;

public class CaptureQualityManager {

    public static final int  DEFAULT_TIMEOUT = 5;
    public static final int  DEFAULT_LOWER_THRESH_MARGIN = 20;
    private final int INSUF_QUAL_MEAN_SAMPLES = 5;
    private final float INSUF_QUAL_EVENT_PROPORTION = 0.6f;
    private final long INSUF_QUAL_TIME_INTERVAL;
    private final int LOWER_THRESH_MARGIN;
    private final float BLOCKING_ACTIVITY_DETECTION_PROP = 0.10f;
    private final float TIME_INTERVAL_FACTOR;
    private long mStartTime;
    private BestBadHolder bestBadManager = new BestBadHolder();
    private float blurThreshold, blurThreshMargin;
    private ArrayDeque<Boolean> window = new ArrayDeque<>();
    private int insufQualWindowSize, windowUsableCount = 0;
    private boolean insufQualSetUp = false;
    private int insufQualMeanCount = 0;
    private int blurCountThreshold;
    private int blockingActivityDetectionSize;
    private float frameTimeAverage;

    /**
     * Constructor for a CaptureQualityManager with no custom parameters
     *
     * @param blurThreshold the default threshold for blur detections
     */
    public CaptureQualityManager(float blurThreshold) {
        this.blurThreshold = blurThreshold;
        // Timeout is given in seconds and kept in milliseconds, e.g. 5 becomes 5000.
        this.INSUF_QUAL_TIME_INTERVAL = DEFAULT_TIMEOUT * 1000;
        LOWER_THRESH_MARGIN = DEFAULT_LOWER_THRESH_MARGIN;
        // Converts elapsed milliseconds to a percentage of the timeout, e.g. 100 / 5000 = 0.02, so
        // 2500 ms gives 50.
        this.TIME_INTERVAL_FACTOR = 100.0f / INSUF_QUAL_TIME_INTERVAL;
        // Lowest blur score treated as near the threshold, e.g. threshold 60 and margin 20 give
        // 40.
        updateBlurMargin(blurThreshold);
    }

    /**
     * Constructor for a CaptureQualityManager with special custom parameters
     *
     * @param blurThreshold     the default threshold for blur detections
     * @param timeoutLength     the custom length of the timeout
     * @param lowerThreshMargin the custom length of the margin between the timeouts and the Blur threshold
     */
    public CaptureQualityManager(float blurThreshold, int timeoutLength, int lowerThreshMargin) {
        if(timeoutLength < 1) {
            throw new IllegalArgumentException("The timeout length(" + timeoutLength + ") can't be lower than 1 second");
        } else if(lowerThreshMargin < 0 || lowerThreshMargin > blurThreshold) {
            throw new IllegalArgumentException("The lower threshold margin(" + lowerThreshMargin + ") can't be negative or bigger than the blur threshold");
        }

        this.INSUF_QUAL_TIME_INTERVAL = timeoutLength * 1000;
        LOWER_THRESH_MARGIN = lowerThreshMargin;
        this.blurThreshold = blurThreshold;
        this.TIME_INTERVAL_FACTOR = 100.0f / INSUF_QUAL_TIME_INTERVAL;
        updateBlurMargin(blurThreshold);
    }

    /**
     * Treat the received code data
     *
     * @param codeData       the code data to be processed
     * @param startTime      the time of this frame
     * @param frameTimePrevs the time between this CodeData2D and the previous one
     * @return null if the setup isn't done, else a {@link QualityProcessData} with the reached event or the progress
     */
    public QualityProcessData treatResult(CodeData2D codeData, long startTime, long frameTimePrevs) {
        // Returns null until addToSetup has seen five frames. After every reported event, the
        // reset makes this null again until setup repeats.
        if(!insufQualSetUp) {
            return null;
        }

        // Frames in any state other than these four push the timeout start forward by their frame
        // time, so they do not use up the timeout. UNREADABLE frames still count.
        if (codeData.getState() != CodeState.OK && codeData.getState() != CodeState.BLURRY && codeData.getState() != CodeState.GLARE && codeData.getState() != CodeState.UNREADABLE) {
            mStartTime += frameTimePrevs;
        }

        // The window holds at most three timeout windows of frames. Dropping the oldest entry must
        // also drop its usable count, so windowUsableCount always equals the number of true
        // entries.
        if (window.size() >= insufQualWindowSize * 3) {
            if(window.poll()) {
                windowUsableCount--;
            }
        }

        // Only BLURRY, GLARE and OK frames count as usable and can become the best candidate.
        if (codeData.getState() == CodeState.BLURRY || codeData.getState() == CodeState.GLARE || codeData.getState() == CodeState.OK) {
            window.add(true);
            windowUsableCount++;
            bestBadManager.evaluateAndUpdate(codeData);
        } else {
            window.add(false);
        }

        // Enough usable frames takes priority over the timeout when both hold in the same frame.
        if (checkBlurryFramesAmount() && isQualityLevelReasonable()) {
            QualityProcessData qualityProcessData = new QualityProcessData(CaptureQualityEvent.TOO_BLURRY, bestBadManager.getBestBad(), 100f, (float) 100);
            reset();
            return qualityProcessData;
        } else if (startTime >= (mStartTime + INSUF_QUAL_TIME_INTERVAL)) {
            QualityProcessData qualityProcessData;
            // No usable frame among the most recent ones means low activity. Otherwise the best
            // score decides between struggling and low quality.
            if(isTheUserStruggling()) {
                if(isQualityLevelReasonable()) {
                    qualityProcessData = new QualityProcessData(CaptureQualityEvent.TIMEOUT_STRUGGLING, bestBadManager.getBestBad(), 100f, (float) 100);
                } else {
                    qualityProcessData = new QualityProcessData(CaptureQualityEvent.TIMEOUT_LOW_QUALITY, bestBadManager.getBestBad(), 100f, (float) 100);
                }
            } else {
                qualityProcessData = new QualityProcessData(CaptureQualityEvent.TIMEOUT_LOW_ACTIVITY, bestBadManager.getBestBad(), 100f, (float) 100);
            }
            reset();
            return qualityProcessData;
        } else {
            // Second value is usable frames as a percentage of the event threshold, e.g. 12 of 30
            // gives 40.
            return new QualityProcessData(CaptureQualityEvent.NONE, bestBadManager.getBestBad(), (startTime - mStartTime) * (TIME_INTERVAL_FACTOR), ((float)windowUsableCount * 100.0f) / (float)blurCountThreshold);
        }
    }

    /**
     * Checks if the amount of usable frames reaches the required amount
     *
     * @return true iff the amount of usable frames is bigger or equal to the required amount
     */
    private boolean checkBlurryFramesAmount() {
        return windowUsableCount >= blurCountThreshold;
    }

    /**
     * Checks if the quality level of the current code is high enough to be considered as near the blur threshold
     *
     * @return true iff the blur value of the current code is at least the threshold minus the margin
     */
    private synchronized boolean isQualityLevelReasonable() {
        // False while no usable frame has been stored since the last reset.
        return bestBadManager != null && bestBadManager.getBestBad() != null
                && bestBadManager.getBestBad().getBlurScore() >= blurThreshMargin;
    }

    /**
     * Add a new Frame to the setup
     *
     * @param startTime     The time that this was executed at
     * @param frameTimePrev the time between this CodeData2D and the previous one
     * @param codeData2D    the code data to be processed
     * @return true if the setup is done; false if it isn't
     */
    public boolean addToSetup(long startTime, long frameTimePrev, CodeData2D codeData2D) {
        if (codeData2D.getState() == CodeState.BLURRY || codeData2D.getState() == CodeState.GLARE || codeData2D.getState() == CodeState.OK) {
            // Setup frames already feed the best candidate, so it is not empty once counting
            // starts.
            bestBadManager.evaluateAndUpdate(codeData2D);
        }
        return setStartTime(startTime, frameTimePrev);
    }

    /**
     * Set the first time and setup all necessary values after a defined amount of samples
     *
     * @param startTime     the first time
     * @param frameTimeDiff the time between this CodeData2D and the previous one
     * @return true if this is the last initialization process, and false otherwise
     */
    private boolean setStartTime(long startTime, long frameTimeDiff) {
        // Each of the five samples adds a fifth of its frame time, so after the fifth sample this
        // holds their mean.
        frameTimeAverage += frameTimeDiff / (float) INSUF_QUAL_MEAN_SAMPLES;
        insufQualMeanCount++;

        // Only the fifth call after a reset returns true. Later calls push the count past five and
        // return false until reset.
        if (insufQualMeanCount == INSUF_QUAL_MEAN_SAMPLES) {
            // Expected frames per timeout, at least 10. E.g. a 5000 ms timeout at 33 ms per frame
            // gives 151 frames, an event threshold of 90 and a recent-activity span of 50.
            insufQualWindowSize = (int) Math.max(INSUF_QUAL_TIME_INTERVAL / frameTimeAverage, 10);
            blurCountThreshold = (int) (insufQualWindowSize * INSUF_QUAL_EVENT_PROPORTION);
            // The fifth setup frame's time starts the timeout.
            mStartTime = startTime;
            insufQualSetUp = true;
            blockingActivityDetectionSize = Math.max(insufQualWindowSize / 3, 10);
            return true;
        }

        return false;
    }

    /**
     * Counts usable frames among the newest blockingActivityDetectionSize entries. At least 10% of
     * that span, and never fewer than one, must be usable, e.g. 5 of 50.
     */
    private boolean isTheUserStruggling() {
        int detectionIndex = 0;
        int trueCount = 0;

        Iterator<Boolean> iterator= window.descendingIterator();
        while (iterator.hasNext() && detectionIndex < blockingActivityDetectionSize) {
            if(iterator.next()) {
                trueCount++;
            }
            detectionIndex++;
        }

        return trueCount >= Math.max(1.0f, blockingActivityDetectionSize * BLOCKING_ACTIVITY_DETECTION_PROP);
    }

    private synchronized void updateBlurMargin(float newThreshold) {
        blurThreshMargin = newThreshold - LOWER_THRESH_MARGIN;
    }

    /**
     * Reset all values, managers and trackers
     */
    public void reset() {
        insufQualSetUp = false;
        insufQualWindowSize = 0;
        blurCountThreshold = 0;
        blockingActivityDetectionSize = 0;
        frameTimeAverage = 0;
        windowUsableCount = 0;
        insufQualMeanCount = 0;
        window.clear();
        bestBadManager.reset();
    }

    public boolean isSetup() {
        return insufQualSetUp;
    }

    public int getInsufQualWindowSize() {
        return insufQualWindowSize;
    }

    public int getBlurCountThreshold() {
        return blurCountThreshold;
    }
    public int getBlockingActivityDetectionSize() {
        return blockingActivityDetectionSize;
    }

    public float getBlurThreshold() {
        return blurThreshold;
    }

    public void setBlurThreshold(float blurThreshold) {
        this.blurThreshold = blurThreshold;
        updateBlurMargin(blurThreshold);
    }

    /**
     * Custom structure for the information about if an event has happened and how it has progressed
     */
    public static class QualityProcessData {

        private CaptureQualityEvent captureQualityEvent;
        private CodeData2D currentBestData;
        private float timeoutPercent;
        private float timeoutReadFramesPercent;

        public QualityProcessData(CaptureQualityEvent captureQualityEvent, CodeData2D currentBestData, float timeoutPercent, float timeoutReadFramesPercent) {
            this.captureQualityEvent = captureQualityEvent;
            this.currentBestData = currentBestData;
            this.timeoutPercent = timeoutPercent;
            this.timeoutReadFramesPercent = timeoutReadFramesPercent;
        }

        public CaptureQualityEvent getCaptureQualityEvent() {
            return captureQualityEvent;
        }

        public CodeData2D getCurrentBestData() {
            return currentBestData;
        }

        public float getTimeoutPercent() {
            return timeoutPercent;
        }

        public float getTimeoutReadFramesPercent() {
            return timeoutReadFramesPercent;
        }
    }
}
