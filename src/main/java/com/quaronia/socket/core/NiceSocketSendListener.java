/*
 * Callbacks that report the start, end and failure of a send; the error codes are separate bit
 * flags.
 */
package com.quaronia.socket.core;

public interface NiceSocketSendListener {
    int ERROR_SEND = 1;
    int ERROR_GEN_DATA = 1 << 1;

    void onStartSend();
    void onFinishSend();
    void onSendError(int code);
}
