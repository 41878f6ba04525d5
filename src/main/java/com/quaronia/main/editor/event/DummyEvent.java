package com.quaronia.main.editor.event;

/**
 * 编辑页面的占位事件
 */
public class DummyEvent {
}
