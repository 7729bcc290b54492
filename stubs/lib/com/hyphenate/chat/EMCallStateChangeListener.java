// Stand-in for Hyphenate chat's call state listener (com.hyphenate.chat.EMCallStateChangeListener):
// calls need the vendor's server and a device, so no call state ever changes here.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {
        IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_NORESPONSE, ERROR_BUSY
    }

    void onCallStateChanged(CallState callState, CallError error);
}
