package com.quaronia.main.photoeditor.event;

/**
 * 滤镜微调面板显示事件
 */
public class FilterAdjustPanelShowEvent {
}
