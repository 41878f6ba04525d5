/*
 * One live tool entry: a ToolType plus two integer values, built either by the constructor or by
 * the equivalent static factory of.
 */
package com.quaronia.main.live.data;

/**
 * <p/>
 * 功能描述：直播工具项
 */
public class LiveToolItem {

    public enum ToolType {
        ADJUST_AUDIO, MICPHONE, BEAUTY, SWITCH_CAMERA, LIGHT, NOTICE, RECORD, MANAGER, HELP, SHARE, RED_ENVELOPE
    }

    public ToolType type;

    public int index;

    public int count;

    public LiveToolItem(ToolType type, int index, int count) {
        this.type = type;
        this.index = index;
        this.count = count;
    }

    public static LiveToolItem of(ToolType type, int index, int count) {
        return new LiveToolItem(type, index, count);
    }
}
