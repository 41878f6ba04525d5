/*
 * Holds one public boolean that is set from the constructor argument.
 */
package com.quaronia.main.live.event;

/**
 * 切换美颜事件
 */
public class SwitchFaceBeautyEvent {

    /** 表示当前美颜功能的状态：true开启 false关闭 */
    public boolean enabled;

    public SwitchFaceBeautyEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
