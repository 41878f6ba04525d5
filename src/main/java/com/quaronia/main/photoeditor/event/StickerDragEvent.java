package com.quaronia.main.photoeditor.event;

/**
 * 素材拖动事件
 */
public class StickerDragEvent {
}
