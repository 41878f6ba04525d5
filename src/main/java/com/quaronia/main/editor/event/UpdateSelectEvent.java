package com.quaronia.main.editor.event;

/**
 * 编辑页面数据改变事件
 */
public class UpdateSelectEvent {
}
