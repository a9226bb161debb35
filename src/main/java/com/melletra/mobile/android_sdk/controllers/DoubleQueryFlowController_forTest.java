/*
 * Coordinates a scan flow that needs both a code's params and a zoom-in before auth, feeding
 * camera results, zoom completion and incoming params into a DoubleQueryFlowStateMachine. treat
 * tracks the last proprietary message read, asks the callback for info when the ping manager does
 * not match it, and reports when a centered code should start the zoom. finishZoom and
 * setCodeParams each advance the machine and call onReadyForAuth when it ends in AUTH. Params and
 * zoom may come in either order: WAITING, then params to WAITING_ZOOM, then zoom to AUTH; or
 * WAITING, then zoom to WAITING_INFO, then params to AUTH.
 */
package com.melletra.mobile.android_sdk.controllers;

import com.melletra.mobile.android_sdk.core.auth.QRCodeData;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ScanReportType;
import com.melletra.mobile.android_sdk.def.ScanStatus;
import com.melletra.mobile.android_sdk.util.managers.DoublePingManager;

public class DoubleQueryFlowController_forTest {
    /**
     * Static, so state changes here are serialized across every controller instance; the state
     * machine guards itself with its own separate lock.
     */
    private static final Object OBJ_LOCK = new Object();
    private static final int GOING_WELL = 0;
    private static final int ZOOM_SHOULD_START = 1;
    private String latestMessage;
    private DoubleQueryFlowStateMachine stateMachine;
    /**
     * True once AUTH is reached through finishZoom or setCodeParams; cleared when a new message
     * needs info and on reset.
     */
    private boolean camAuth = false;
    /**
     * Starts true and is cleared only by finishZoom; while true, a centered OK content read makes
     * treat return ZOOM_SHOULD_START.
     */
    private boolean camZoomedOut = true;
    private boolean codeCentered = false;
    private ZoomProcessingCallback callback;
    private DoublePingManager pingManager;

    public DoubleQueryFlowController_forTest(ZoomProcessingCallback callback) {
        this.callback = callback;
        stateMachine = new DoubleQueryFlowStateMachine();
        pingManager = new DoublePingManager();
    }

    /**
     * Handles a camera result. Returns ZOOM_SHOULD_START when a centered code was read while zoomed out,
     * GOING_WELL otherwise.
     */
    public int treat(QRCodeData qrCodeComputation, int type, int status, boolean codeIsCentered) {
        System.out.println("-Camera manager-  Read code: " + qrCodeComputation.getMessage());
        // Unsupported results are forwarded without touching the flow; each return path through
        // treat calls onCameraResult exactly once.
        if (status == ScanStatus.UNSUPPORTED_RESULT.ordinal()) {
            callback.onCameraResult(type, qrCodeComputation, status);
            return GOING_WELL;
        }
        if (qrCodeComputation.getState() == CodeState.NOT_PROPRIETARY || qrCodeComputation.getState() == CodeState.UNREADABLE) {
            /* nothing to track if this code is not proprietary or unreadable */
        } else {
            if (latestMessage == null || !qrCodeComputation.getMessage().equals(latestMessage)) { // -> PROBABILITY OF THIS BEING A NEW DIFFERENT CODE
                if (latestMessage != null) {  // -> IF THERE WAS A PREVIOUS CODE THEN WE NEED TO RESET/RESEED THE PING MANAGER
                    pingManager.reset();
                }
                // Stored before the locked block, so from here on setCodeParams drops params for
                // any earlier message.
                latestMessage = qrCodeComputation.getMessage();
                /* state locking area */
                synchronized (OBJ_LOCK) {
                    // An unmatched message restarts through trigger 0 (e.g. CONTENT to WAITING)
                    // and requests info; a message the ping manager already matches takes the
                    // with-params trigger, which is legal only from CONTENT (to WAITING_ZOOM) or
                    // AUTH, any other state throwing IllegalArgumentException.
                    if (!pingManager.isSameMessage(qrCodeComputation.getMessage())) {
                        /* this is a new message, request its code info */
                        System.out.print(stateMachine.getCurrentState().name() + " -> triggering read without params -> ");
                        stateMachine.triggerReadingWithoutParams();
                        System.out.println(stateMachine.getCurrentState().name());
                        camAuth = false;
                        System.out.println("-Camera manager-  READING ONLY CONTENT");
                        callback.onCodeInfoRequired(qrCodeComputation.getMessage());
                    } else {
                        System.out.print(stateMachine.getCurrentState().name() + " -> triggering read with params -> ");
                        stateMachine.triggerReadingWithParams();
                        System.out.println(stateMachine.getCurrentState().name());
                    }
                }
            }
            if (type == ScanReportType.CONTENT.ordinal()) {
                switch (qrCodeComputation.getState()) {
                    case OK:
                        // Once zoomed in, each OK content read re-sends the zoom event unless
                        // already in AUTH, so a machine moved back by a new code advances again
                        // without another zoom, e.g. WAITING to WAITING_INFO.
                        if (!camZoomedOut) {
                            if (stateMachine.getCurrentState() != DoubleQueryFlowStateMachine.DQFlowState.AUTH) {
                                finishZoom();
                            }
                        } else {
                            if (codeIsCentered) {
                                /* needs to wait for zoom to happen, sent by callback from above */
                                callback.onCameraResult(type, qrCodeComputation, status);
                                return ZOOM_SHOULD_START;
                            } else {
                                callback.onCodeNotCentered();
                                System.out.println("-Camera manager-  Restarting Processing");

                            }
                        }
                    // Code states other than OK leave the zoom logic alone.
                    default:
                        break;
                }
            }
        }

        callback.onCameraResult(type, qrCodeComputation, status);
        return GOING_WELL;
    }

    /**
     * From CONTENT or AUTH the zoom trigger has no transition and throws IllegalArgumentException,
     * after the camera has already been marked zoomed in.
     */
    public void finishZoom() {
        camZoomedOut = false;
        System.out.println("-Camera manager-  CAM ZOOMED in");
        synchronized (OBJ_LOCK) {
            System.out.print(stateMachine.getCurrentState().name() + " -> triggering zoom -> ");
            stateMachine.triggerZoomFinished();
            System.out.println(stateMachine.getCurrentState().name());
            if (stateMachine.getCurrentState() == DoubleQueryFlowStateMachine.DQFlowState.AUTH) {
                camAuth = true;
                System.out.println("-Camera manager-  READING FOR AUTH");
                callback.onReadyForAuth();
            }
        }
    }

    public void setCodeParams(String message) {
        System.out.println("-Camera manager-  Got new params for: " + message);
        // Params are accepted when no code is tracked or they match the last message read,
        // otherwise dropped; e.g. in WAITING they move the machine to WAITING_ZOOM, in
        // WAITING_INFO straight to AUTH.
        if (latestMessage == null || message.equals(latestMessage)) {
            synchronized (OBJ_LOCK) {
                System.out.print(stateMachine.getCurrentState().name() + " -> triggering new params -> ");
                stateMachine.triggerNewParamsReceived();
                pingManager.setMessage(message);
                System.out.println(stateMachine.getCurrentState().name());
                if (stateMachine.getCurrentState() == DoubleQueryFlowStateMachine.DQFlowState.AUTH) {
                    /* we are auth ready so set auth scanning */
                    camAuth = true;
                    System.out.println("-Camera manager-  READING FOR AUTH");
                    callback.onReadyForAuth();
                }
            }
        } else {
            System.out.println("-Camera manager-  New params received but not set because a different code has been scanned");
        }
    }

    /**
     * Replaces the machine with a fresh CONTENT one; the ping manager is left as it is, unlike on
     * a message change in treat.
     */
    public void resetFlow() {
        stateMachine = new DoubleQueryFlowStateMachine();
        resetCameraManager();
    }

    /* Correctly sets cam manager to the state of constructor */
    private void resetCameraManager() {
        camAuth = false;
        System.out.println("-Camera manager-  READING ONLY CONTENT");
        camZoomedOut = true;
        System.out.println("-Camera manager-  CAM ZOOMED OUT");
        latestMessage = null;
    }


    public DoubleQueryFlowStateMachine getStateMachine() {
        return stateMachine;
    }

    public boolean isCamAuth() {
        return camAuth;
    }

    public boolean isCamZoomedOut() {
        return camZoomedOut;
    }

    public DoublePingManager getPingManager() {
        return pingManager;
    }

    public String getLatestMessage() {return latestMessage;}


    /**
     * Invoked synchronously from treat, finishZoom and setCodeParams; onCodeInfoRequired and
     * onReadyForAuth run while the static lock is held.
     */
    public interface ZoomProcessingCallback {

        void onCameraResult(int type, QRCodeData qrCodeComputation, int status);

        void onCodeNotCentered();

        void onZoomStarted();

        void onReadyForAuth();

        void onCodeInfoRequired(String code);
    }
}
