/*
 * Declares no fields, so an instance carries nothing but its type.
 */
package com.quaronia.common.events;

/**
 * 修改部落公告
 */
public class TribeUpdateNoticeEvent {

	public TribeUpdateNoticeEvent(long newTribeNotice) {
	}
}
