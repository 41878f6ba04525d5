/*
 * Empty marker class with only a no-argument constructor, so it carries no data.
 */
package com.quaronia.main.live.event;

/**
 * 申请开播权限的事件
 *
 */
public class ApplyLivePermissionEvent {

    public ApplyLivePermissionEvent() {
    }

}
