/*
 * Close-panel event whose public index stays -1 unless the one-argument constructor sets it.
 */
package com.quaronia.main.photoeditor.event;

/**
 * 关闭素材面板事件
 */
public class CloseStickerPanelViewEvent {
    public int index = -1;

    public CloseStickerPanelViewEvent() {
    }

    public CloseStickerPanelViewEvent(int index) {
        this.index = index;
    }
}
