package com.quaronia.main.photoeditor.event;

/**
 * 添加推荐素材Event
 */
public class RecStickerEvent {
}
