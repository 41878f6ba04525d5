/*
 * Each subscription builds a JSON body from the four fields and starts a chat/creategroup request.
 * ChatGroupCreateListener receives both this creator and the subscriber, so the outcome reaches
 * the subscriber only through that listener.
 */
package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.prvdr.ChatGroupCreateListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Creates a group chat on the server ("chat/creategroup") for each subscriber; the listener emits
 * the created ChatGroup or the error.
 */
public final class ChatGroupCreator implements Observable.OnSubscribe<ChatGroup> {

    private final String name;
    private final String desc;
    private final ChatGroup.Privacy privacy;
    private final String avatar;

    public ChatGroupCreator(String name, String desc, ChatGroup.Privacy privacy, String avatar) {
        this.name = name;
        this.desc = desc;
        this.privacy = privacy;
        this.avatar = avatar;
    }

    @Override
    public void call(Subscriber<? super ChatGroup> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("name", name);
            data.put("desc", desc);
            // Privacy must be non-null, because its value is read here, and the catch below
            // handles only a JSONException.
            data.put("privacy", privacy.value);
            data.put("avatar", avatar);
        } catch (JSONException e) {
            // A failed put is only printed; the request below still goes out with the fields that
            // were put before the failure.
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/creategroup", data, new ChatGroupCreateListener(this, subscriber)).load();
    }
}
