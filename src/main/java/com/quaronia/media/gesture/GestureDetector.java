package com.quaronia.media.gesture;

import android.view.MotionEvent;

/**
 * 手势识别类
 */
public interface GestureDetector {

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     * @return 是否处理了触摸事件
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 是否正在缩放
     *
     * @return 正在缩放
     */
    boolean isScaling();

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    void setOnGestureListener(OnGestureListener listener);

}
