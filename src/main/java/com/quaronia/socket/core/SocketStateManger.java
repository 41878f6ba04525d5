/*
 * Holds one process-wide closed flag behind a lazily created singleton. init clears the flag, and
 * setCloseState sets it either way, with no locking.
 */
package com.quaronia.socket.core;

public class SocketStateManger {
    private static SocketStateManger instance = null;
    private boolean closed;

    private SocketStateManger() {
    }

    public static SocketStateManger getInstance() {
        if (instance == null) {
            instance = new SocketStateManger();
        }
        return instance;
    }

    public void init() {
        closed = false;
    }

    public boolean isClose() {
        return closed;
    }

    public void setCloseState(boolean state) {
        closed = state;
    }
}
