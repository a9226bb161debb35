/*
 * Caches the server's activation and training status for each code message, and reports a
 * blacklisted, inactive or untrained state for the message being scanned at most once between
 * resets. setServerParamsAndCheck stores server data in a map keyed by message.
 * evaluateSpecialState takes scanned frames and sets the current message. Whichever of the two
 * first finds a special state for the current message sets alreadyEvaluated, so both return NONE
 * until reset. In the AUTH context, a completed or blocked status sets finished, which stops
 * setServerParamsAndCheck from reporting.
 */
package com.melletra.mobile.android_sdk.util.managers;

import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CodeSpecialState;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;

import java.util.HashMap;
import java.util.Map;

public class DoublePingSpecialCasesManager {

    /**
     * Entries are updated in place and never removed, not even by reset.
     */
    private Map<String, CodeServerData> dataMap;
    private String currentMessage;
    private boolean alreadyEvaluated;
    private boolean finished;

    public DoublePingSpecialCasesManager() {
        dataMap = new HashMap<>();
    }

    private void setCurrentMessage(String currentMessage) {
        // A null message never clears the current one; only reset does.
        if(!isSameMessage(currentMessage)) {
            if (currentMessage != null) {
                this.currentMessage = currentMessage;
            }
        }
    }

    private boolean isSameMessage(String thatMessage) {
        // Two nulls count as different, so a null current message never matches.
        if (currentMessage != null && thatMessage != null) {
            return currentMessage.equals(thatMessage);
        }
        return false;
    }

    public CodeSpecialState setServerParamsAndCheck(String message, int activationStatus, int trainingStatus) {
        if(message == null) {
            return CodeSpecialState.NONE;
        }

        CodeServerData receivedData;
        CodeServerData currentData = dataMap.get(message);

        // An existing entry is changed in place, so the put below stores the same object again.
        if (currentData != null) {
            receivedData = currentData;
            receivedData.setActivationStatus(activationStatus);
            receivedData.setTrainingStatus(trainingStatus);
        } else {
            receivedData = new CodeServerData(activationStatus, trainingStatus);
        }

        dataMap.put(message, receivedData);

        CodeSpecialState specialState = checkSpecialStates(receivedData);
        // Data for a message other than the scanned one is only cached here, and
        // evaluateSpecialState reports it when that message is scanned.
        if (isSameMessage(message) && specialState != CodeSpecialState.NONE && !finished && !alreadyEvaluated) {
            alreadyEvaluated = true;
            return specialState;
        } else {
            return CodeSpecialState.NONE;
        }
    }

    public void reset() {
        currentMessage = null;
        alreadyEvaluated = false;
        finished = false;
    }

    public CodeSpecialState evaluateSpecialState(ScanningContext context, CodeData2D codeData, ProcessingStatus processingStatus) {
        CodeState state = codeData.getState();

        // Unreadable and non-proprietary frames change nothing and return NONE.
        if (state != CodeState.UNREADABLE && state != CodeState.NOT_PROPRIETARY) {
            if (context == ScanningContext.AUTH && (processingStatus == ProcessingStatus.COMPLETED || processingStatus == ProcessingStatus.BLOCKED)) {
                finished = true;
            } else {
                String readCode = codeData.getMessage();
                // Only the first frame of a new message is checked; later frames of the same
                // message return NONE.
                if (!isSameMessage(readCode)) {
                    setCurrentMessage(readCode);

                    CodeServerData codeServerData = dataMap.get(readCode);
                    if (codeServerData != null) {
                        CodeSpecialState specialState = checkSpecialStates(codeServerData);

                        if (specialState != CodeSpecialState.NONE && !alreadyEvaluated) {
                            alreadyEvaluated = true;
                            return specialState;
                        }
                    }
                }
            }
        }

        return CodeSpecialState.NONE;
    }

    // Activation status: 1 active, 2 blacklisted, 0 inactive; a training status other than 2 means untrained
    private CodeSpecialState checkSpecialStates(CodeServerData codeServerData) {
        if(codeServerData.activationStatus != 1) {
            if (codeServerData.activationStatus == 2) {
                return CodeSpecialState.BLACKLISTED;
            } else if(codeServerData.activationStatus == 0) {
                return CodeSpecialState.INACTIVE;
            }
        }

        // An activation status of 1, or any value other than 0 and 2, falls through to this check.
        // For example, activation 5 with training 1 gives UNTRAINED.
        if(codeServerData.trainingStatus != 2) {
            return CodeSpecialState.UNTRAINED;
        } else {
            return CodeSpecialState.NONE;
        }
    }

    public static class CodeServerData {

        private int activationStatus;
        private int trainingStatus;

        public CodeServerData(int activationStatus, int trainingStatus) {
            this.activationStatus = activationStatus;
            this.trainingStatus = trainingStatus;
        }

        void setActivationStatus(int activationStatus) {
            this.activationStatus = activationStatus;
        }

        void setTrainingStatus(int trainingStatus) {
            this.trainingStatus = trainingStatus;
        }
    }
}
