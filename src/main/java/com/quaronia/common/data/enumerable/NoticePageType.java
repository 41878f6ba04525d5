package com.quaronia.common.data.enumerable;

/**
 * The pages of the notice (message) screen: general notifications, likes and system messages. The constant names
 * are also used as page keys.
 */
public enum NoticePageType {
    notification,
    praise,
    systemInfo
}
