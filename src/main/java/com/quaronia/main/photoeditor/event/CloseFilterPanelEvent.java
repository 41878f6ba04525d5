package com.quaronia.main.photoeditor.event;

/**
 * 关闭编辑面板
 */
public class CloseFilterPanelEvent {
}
