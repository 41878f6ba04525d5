package com.quaronia.main.editor.event;

/**
 * 正方形事件
 */
public class SquarePicEvent {
}
