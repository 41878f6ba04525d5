package com.quaronia.common.data.enumerable;

/**
 * The pages of the notice (message) screen: general notifications and likes. The constant names
 * are also used as page keys.
 */
public enum NoticePageType {
    notification,
    praise
}
