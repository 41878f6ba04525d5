package com.quaronia.main.photoeditor.data.model;

/**
 * Ordinals follow declaration order: GALLERY is 0, VIDEO is 1 and LIVE is 2.
 */
public enum MediaSourceType {
    GALLERY, // 相册
    VIDEO, // 视频
    LIVE; // 实况
}
