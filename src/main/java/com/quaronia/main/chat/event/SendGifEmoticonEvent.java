/*
 * Event object holding a single public, mutable chat emoticon field.
 */
package com.quaronia.main.chat.event;

import com.quaronia.main.chat.data.ChatEmoticon;

public class SendGifEmoticonEvent {

    public ChatEmoticon emoticon;

}
