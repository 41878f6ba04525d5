package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.chat.pojo.ChatPhotoListPojo;
import com.quaronia.main.chat.prvdr.ChatPhotoFetchListener;

import org.json.JSONObject;

/**
 * Hands a "chat/newphoto" reply to the listener's subscriber on the main thread: code 0 emits the
 * page (ChatPhotoListPojo) and completes, any other code fails with the code as the message.
 */
public final class ChatPhotoResultTask implements Runnable {
    private final ChatPhotoFetchListener listener;
    private final JSONObject result;

    public ChatPhotoResultTask(ChatPhotoFetchListener listener, JSONObject result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            int code = result.getInt("code");
            if (code != 0) {
                throw new Exception(String.valueOf(code));
            }
            ChatPhotoListPojo page = LoganSquare.parse(result.getJSONObject("data").toString(),
                    ChatPhotoListPojo.class);
            listener.subscriber.onNext(page);
            listener.subscriber.onCompleted();
        } catch (Exception e) {
            listener.subscriber.onError(e);
        }
    }
}
