/*
 * Callback that tests each queued Message whose cmd matches the lookup.
 */
package com.quaronia.socket.message;

//外部类必须实现的查找处理器
public interface IFindProcess {

    boolean onFindMessage(Message message);
}
