/*
 * Holds no data; only the object's type carries the event.
 */
package com.quaronia.main.photoeditor.event;

/**
 * 图片向下移动的事件
 */
public class ImgMoveDownFlag {

    public ImgMoveDownFlag() {
    }
}
