package com.quaronia.main.photoeditor.event;

/**
 * 显示退出编辑
 */
public class ShowQuitEditEvent {
}
