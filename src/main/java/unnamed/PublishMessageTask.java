package unnamed;

import android.content.Intent;

import com.quaronia.main.activities.ChatPublishActivity;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.prvdr.ChatDataProvider;

import org.json.JSONObject;

/**
 * Sends the chat publish screen's message on the photo to its receiver (a text message naming the
 * show, chat/msg) and tells the screen the outcome by its two broadcasts:
 * "workerservice_chat_message_published" with the chat's cid and the error code (0 when sent),
 * then "workerservice_chat_message_new" with the send status, the cid and the receiver's uid.
 */
public class PublishMessageTask implements Runnable {

    private final ChatPublishActivity activity;
    private final ChatMessage message;

    public PublishMessageTask(ChatPublishActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ChatDataProvider.sendTextMessage(String.valueOf(message.receiverUid), String.valueOf(message.shopId),
                message.content, new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
                        message.id = mid;
                        message.sendStatus = ChatMessage.SendStatus.SUCCESS;
                        broadcast(cid, 0, ChatMessage.SendStatus.SUCCESS);
                    }

                    @Override
                    public void onSendFailure(int retCode, JSONObject error) {
                        message.sendStatus = ChatMessage.SendStatus.ERROR;
                        broadcast(0, retCode, ChatMessage.SendStatus.ERROR);
                    }
                });
    }

    private void broadcast(long cid, int errorCode, ChatMessage.SendStatus status) {
        Intent published = new Intent("workerservice_chat_message_published");
        published.putExtra("cid", cid);
        published.putExtra("errorCode", errorCode);
        activity.sendBroadcast(published);
        Intent sent = new Intent("workerservice_chat_message_new");
        sent.putExtra("status", status.value);
        sent.putExtra("cid", cid);
        sent.putExtra("uid", message.receiverUid);
        activity.sendBroadcast(sent);
    }
}
