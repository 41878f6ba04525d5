/*
 * Sends an acknowledgement for a received message. The cmd picks the message type to build (1, 7,
 * 8 or 9), and the ack carries the given seq and messageId. It goes out through
 * MessageCenterManager's one-argument sendMessage, which queues it at priority 0 without
 * requesting an ack of its own. Any other cmd value sends nothing. Each ack is created fresh on
 * every call, and the same cmd value is passed to the constructor and to setCmd.
 */
package com.quaronia.socket.message;

import com.quaronia.socket.data.ChatMarkreadMessage;
import com.quaronia.socket.data.ChatMessage;
import com.quaronia.socket.data.LiveNewInteractionMessage;
import com.quaronia.socket.data.NoticeMessage;

public class MessageAck {
    public static void ackMessage(int cmd, int seq, long messageId) {
        switch (cmd) {
            case 1:
                NoticeMessage noticeAck = new NoticeMessage(seq, messageId, cmd);
                noticeAck.setCmd(1);
                MessageCenterManager.getInstance().sendMessage(noticeAck);
                break;
            case 9:
                // 直播新互动消息ack
                LiveNewInteractionMessage liveNewInteractionMessage = new LiveNewInteractionMessage(seq, messageId, cmd);
                liveNewInteractionMessage.setCmd(9);
                MessageCenterManager.getInstance().sendMessage(liveNewInteractionMessage);
                break;
            case 7:
                ChatMessage chatAck = new ChatMessage(seq, messageId, cmd);
                chatAck.setCmd(7);
                MessageCenterManager.getInstance().sendMessage(chatAck);
                break;
            case 8:
                ChatMarkreadMessage chatReadAck = new ChatMarkreadMessage(seq, messageId, cmd);
                chatReadAck.setCmd(8);
                MessageCenterManager.getInstance().sendMessage(chatReadAck);
                break;
            default:
                break;
        }
    }
}
