/*
 * Runtime-retained annotation used only as a holder for six notification channel id strings, one
 * each for download, publish, chat, interaction, topic and order notifications.
 */
package com.quaronia.main.push.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 多通道管理
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NotifyChannels {
    String CHANNEL_DOWNLOAD = "channel_id_download";
    String CHANNEL_PUBLISH = "channel_id_publish";
    String CHANNEL_CHAT = "channel_id_chat";
    String CHANNEL_INTERACTION = "channel_id_interaction";
    String CHANNEL_TOPIC = "channel_id_topic";
    String CHANNEL_ORDER = "channel_id_order";

}
