/*
 * Callbacks for a toggle action: work started, work finished, and the resulting state.
 */
package com.quaronia.main.helpers.listeners;

public interface ToggleListener {

    /**
     * 开始处理事件
     */
    void onStart();

    /**
     * 完成处理事件
     */
    void onFinish();

    void onToggled(boolean flag);
}
