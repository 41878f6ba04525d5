package com.quaronia.main.photoeditor.event;

/**
 * 滤镜微调面板隐藏事件
 */
public class FilterAdjustPanelHideEvent {
}
