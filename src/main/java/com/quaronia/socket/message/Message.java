package com.quaronia.socket.message;

/**
 * A message of the legacy socket as the send queues see it: its command, by which queued
 * messages are found again (acks, duplicates, the ping).
 */
public abstract class Message {

    private int cmd;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
