package unnamed;

import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.prvdr.ChatDataProvider;

import java.util.Random;

/**
 * Sends "say hi" messages as hail chat messages (ChatDataProvider.sendHailMessage).
 */
public class HailSender {

    /** The result of a send, as the chat provider reports it. */
    public interface Callback extends ChatDataProvider.SendCallback {
    }

    private final Random random = new Random();

    public void send(HailMessage hail, Callback callback) {
        ChatMsgData.Msg msg = new ChatMsgData.Msg();
        msg.setReceiverId(hail.receiverId);
        msg.setSenderId(hail.senderId);
        msg.setMsgId(0L);
        msg.setPid(hail.showId);
        msg.setPhotoUrl(hail.picUrl);
        msg.setContent(hail.content);
        msg.setType(hail.type);
        // Where the text sits on the picture, as the chat dialog places it: x 0..299, y 0..399.
        msg.setPicX(random.nextInt(300));
        msg.setPicY(random.nextInt(400));
        ChatDataProvider.sendHailMessage(msg, callback);
    }
}
