package com.quaronia.main.videoeditor.views.cover;

/**
 * 封面选中位置变化的回调监听器
 *
 */
public interface CoverChoiceListener {
    /**
     * 选中位置变化时调用
     *
     * @param time 目标帧的时间
     */
    void onCoverChanged(long time);
}
