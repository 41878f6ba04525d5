package com.quaronia.common.events;

/**
 * 同步用户信息完成事件
 */
public class SyncedUserInfoEvent {

}
