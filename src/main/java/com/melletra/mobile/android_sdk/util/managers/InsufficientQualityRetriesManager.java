/*
 * Counts consecutive reads of one message. Callers test isSameMessage, then call incrementRetries,
 * or call restart with the new message, which sets the count to one. reset returns to an empty
 * message and zero.
 */
package com.melletra.mobile.android_sdk.util.managers;

public class InsufficientQualityRetriesManager {

    private String message = "";
    private int nbReads = 0;

    public InsufficientQualityRetriesManager() { }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNbReads() {
        return nbReads;
    }

    public void setNbReads(int nbReads) {
        this.nbReads = nbReads;
    }

    public boolean isSameMessage(String thatMessage) {
        if (message != null && thatMessage != null) {
            return message.equals(thatMessage);
        }
        return false;
    }

    public void incrementRetries() {
        nbReads++;
    }

    public void restart(String newMessage) {
        nbReads = 1;
        message = newMessage;
    }

    public void reset() {
        nbReads = 0;
        message = "";
    }
}
