package com.quaronia.main.photoeditor.event;

/**
 * 解锁SG弹窗显示
 */
public class ShowSgLockDialogEvent {
}
