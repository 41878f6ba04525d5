/*
 * Carries the cumulative byte count of one request from the counting source to the main-thread
 * handler.
 */
package com.quaronia.common.http.download;

/**
 * 更新进度消息， 封装 handler 发送的信息
 */
public class UpdateMsg {

    /**
     * 文件已读的长度
     */
    private long progress;

    UpdateMsg(long progress) {
        this.progress = progress;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
