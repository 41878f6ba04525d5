package unnamed;

import android.text.TextUtils;

import com.quaronia.main.chat.prvdr.ChatDataProvider;

import org.json.JSONObject;

/**
 * Sends a chat message that refers to a piece of content (a story reply): the text goes to uid
 * with the content's type and id, through the app's chat API.
 */
public final class MessageSender {

    public interface MessageSendCallback {
        void onSuccess(long sendTime, long deliverTime, int statusCode, JSONObject returnParams);

        void onError(int statusCode, JSONObject returnParams);
    }

    private MessageSender() {
    }

    /**
     * extraId: the content's id; when null it is read from the card in extra (its display object's
     * "id").
     */
    public static void send(String uid, String extraId, String extra, String content, String type,
                            final MessageSendCallback callback) {
        String id = extraId;
        if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(extra)) {
            try {
                JSONObject card = new JSONObject(extra);
                JSONObject display = card.optJSONObject(card.optString("display_type"));
                id = display == null ? null : display.optString("id", null);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        ChatDataProvider.sendShare(uid, id, type, content, null, new ChatDataProvider.SendCallback() {
            @Override
            public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
                if (callback != null) {
                    callback.onSuccess(ctime, System.currentTimeMillis() / 1000, 0, obj);
                }
            }

            @Override
            public void onSendFailure(int retCode, JSONObject error) {
                if (callback != null) {
                    callback.onError(retCode, error);
                }
            }
        });
    }
}
