package com.quaronia.main.chat.event;

import unnamed.Emoticon;

/**
 * Event holding the emoticon to send; the field stays null until assigned.
 */
public class SendGifEmoticonEvent {

    public Emoticon emoticon;

}
