package com.quaronia.main.push.events;

/**
 * 重新获取推送注册id的事件
 */
public class RefreshPushIdEvent {
}
