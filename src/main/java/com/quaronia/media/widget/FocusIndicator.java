package com.quaronia.media.widget;

/**
 * 对焦状态展示接口
 */
public interface FocusIndicator {

    /** 开始对焦 */
    void showStart();

    /**
     * 对焦成功
     *
     * @param timeout 是否超时
     */
    void showSuccess(boolean timeout);

    /**
     * 对焦失败
     *
     * @param timeout 是否超时
     */
    void showFail(boolean timeout);

    /** 清除 */
    void clear();
}
