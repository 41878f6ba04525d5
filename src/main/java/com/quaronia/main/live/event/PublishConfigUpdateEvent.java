/*
 * Wraps one PublishConfig.Config in a final field, so the reference cannot be swapped after
 * construction.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.live.data.PublishConfig;

/**
 * 当直播config 更新的事件
 *
 */
public class PublishConfigUpdateEvent {
    public final PublishConfig.Config config;

    public PublishConfigUpdateEvent(PublishConfig.Config config) {
        this.config = config;
    }
}
