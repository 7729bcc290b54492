/*
 * Holds one call's state: the SDK call state, the last call error, and flags for whether the call
 * connected and was accepted. All four values start as null or false and change only through their
 * setters.
 */
package com.torritor.qlj.easeui.single;

import com.hyphenate.chat.EMCallStateChangeListener;

public class CallStateInfo {
    private EMCallStateChangeListener.CallState callState;
    private EMCallStateChangeListener.CallError callError;

    /**
     * Both flags stay false until set, so a fresh instance reads as neither connected nor
     * accepted.
     */
    private boolean connected;
    private boolean accepted;

    public CallStateInfo() {
    }

    public EMCallStateChangeListener.CallState getCallState() {
        return callState;
    }

    public void setCallState(EMCallStateChangeListener.CallState callState) {
        this.callState = callState;
    }

    public EMCallStateChangeListener.CallError getCallError() {
        return callError;
    }

    public void setCallError(EMCallStateChangeListener.CallError callError) {
        this.callError = callError;
    }

    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
