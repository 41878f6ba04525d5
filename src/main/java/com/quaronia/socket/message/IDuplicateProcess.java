/*
 * Caller-supplied callback that judges whether a queued Message is a duplicate and reports a
 * RemoveState.
 */
package com.quaronia.socket.message;

//外部类必须实现的重复操作处理器
public interface IDuplicateProcess {

    static enum RemoveState {
        NOT_REMOVE,
        REMOVE_ME,
        REMOVE_WAITINGS,
        REMOVE_ALL
    }

    boolean onDuplicateProcess(Message message);

    RemoveState getDuplicateRemoveType();
}
