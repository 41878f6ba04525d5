package com.quaronia.main.chat.data;

/**
 * Wraps one ChatMsgData.Msg with a public checked flag that starts false.
 */
public class ChatMsgHolder {

    public boolean checked = false;
    public ChatMsgData.Msg msg;
    public ChatMsgHolder(ChatMsgData.Msg msg) {
        this.msg = msg;
    }
}
