/*
 * Feeds a fixed JSON reply straight into ChatMsgFetchListener and into ChatMsgListListener. Each
 * listener is built with a NiceChatDataPrvdr and a recording callback, and the test compares what
 * the callback wrote down. The fetch reply carries unread fields and must reach the four-argument
 * onSuccess; the list reply must reach the two-argument one.
 */
package com.quaronia.main.chat.prvdr;

import static org.junit.Assert.assertEquals;

import com.quaronia.main.chat.data.ChatMsgData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NiceChatDataPrvdr;

/** The message-page replies: a successful page's messages and next key reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgPageListenersTest {

    /**
     * One message row, used by both replies. Its sender_info name is what getFriendName returns in
     * the recorded text.
     */
    private static final String MESSAGE = "{\"id\":31,\"cid\":5,\"sender\":1001,\"content\":\"hi\",\"type\":\"text\","
            + "\"is_read\":\"yes\",\"ctime\":100,\"sender_info\":{\"name\":\"ann\",\"avatar\":\"a.png\",\"is_verified\":\"no\"}}";

    @Test
    public void aFetchedPageReachesTheListenerWithItsUnreadCountAndText() throws Exception {
        Heard heard = new Heard();
        new ChatMsgFetchListener(new NiceChatDataPrvdr(), heard).onComplete("chat/fetch", new JSONObject(
                "{\"code\":0,\"data\":{\"nextkey\":\"40\",\"unread_msg_count\":3,\"unread_text\":\"3 new\",\"lists\":[" + MESSAGE + "]}}"));

        // Worked trace: the message yields "31 ann: hi", the two-argument onSuccess adds "next
        // 40", and the four-argument one then adds "unread 3 3 new".
        assertEquals("[31 ann: hi, next 40, unread 3 3 new]", heard.got.toString());
    }

    @Test
    public void aListedPageReachesTheListener() throws Exception {
        Heard heard = new Heard();
        new ChatMsgListListener(new NiceChatDataPrvdr(), heard).onComplete("chat/list", new JSONObject(
                "{\"code\":0,\"data\":{\"nextkey\":\"40\",\"lists\":[" + MESSAGE + "]}}"));

        // No unread entry appears, which shows that this listener called the two-argument
        // onSuccess.
        assertEquals("[31 ann: hi, next 40]", heard.got.toString());
    }

    /** Writes down what the listener is handed. */
    private static class Heard implements NiceChatDataPrvdr.MessagesCallback {
        /**
         * Gets one entry per message, then one for the next key, then, if present, one for the
         * unread pair, in the order of the calls.
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess(List<ChatMsgData.Msg> messages, String nextKey) {
            for (ChatMsgData.Msg m : messages) {
                got.add(m.getMsgId() + " " + m.getFriendName() + ": " + m.getContent());
            }
            got.add("next " + nextKey);
        }

        /**
         * This overload delegates to the two-argument one first, so the unread entry always comes
         * after the messages and the next key.
         */
        @Override
        public void onSuccess(List<ChatMsgData.Msg> messages, String nextKey, int unreadCount, String unreadText) {
            onSuccess(messages, nextKey);
            got.add("unread " + unreadCount + " " + unreadText);
        }
    }
}
