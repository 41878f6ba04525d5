package unnamed;

import android.text.TextUtils;

import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

/**
 * The messages of one group chat as the screen shows them: the server's messages in mid order, then the ones still
 * being sent. New messages come from chat/newmessage (after the newest mid), older ones from chat/batchmessage
 * (from the oldest mid; what is already listed is not added twice), and messages go out through chat/msg under the
 * group's cid.
 */
public final class ChatPresenter {

    public interface Listener {
        /** The list changed: a load, a message shown before it is sent, or a send result. */
        void onMessagesChanged(List<ChatMsgData.Msg> messages);

        /** A page of older messages came back, or failed. */
        void onHistoryLoaded();

        /** The group's data (name, announcement, role) came back. */
        void onGroupLoaded(ChatGroup group);

        void onGroupLoadFailed(Throwable error);
    }

    public Listener listener;

    private final long cid;

    private final List<ChatMsgData.Msg> messages = new ArrayList<>();

    public ChatPresenter(long cid) {
        this.cid = cid;
    }

    public long getCid() {
        return cid;
    }

    public void loadMessages(long cid) {
        ChatDataProvider.loadMessages(1, cid, getLatestMsgId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::merge, Throwable::printStackTrace);
    }

    public void loadHistory(long cid) {
        ChatDataProvider.loadMessages(2, cid, getOldestMsgId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    merge(list);
                    historyDone();
                }, error -> {
                    error.printStackTrace();
                    historyDone();
                });
    }

    /** Shows the message at the end of the list (again, if it is already there: its state changed). */
    public void sendMessage(ChatMsgData.Msg msg) {
        if (!messages.contains(msg)) {
            messages.add(msg);
        }
        notifyChanged();
    }

    /** Sends the message to the group gid; without a group id it cannot go out and is marked failed. */
    public void sendMessage(final ChatMsgData.Msg msg, String gid) {
        msg.setPushType(1);
        sendMessage(msg);
        if (TextUtils.isEmpty(gid)) {
            msg.setPushType(4);
            notifyChanged();
            return;
        }
        ChatDataProvider.sendGroupMessage(Long.parseLong(gid), msg, new ChatDataProvider.SendCallback() {
            @Override
            public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
                Worker.postMain(() -> {
                    // A reload may already have brought this message from the server: keep one.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        ChatMsgData.Msg other = messages.get(i);
                        if (other != msg && other.getMsgId() == mid) {
                            messages.remove(i);
                        }
                    }
                    msg.setMsgId(mid);
                    msg.setCid(cid);
                    if (ctime > 0) {
                        msg.setCTime(ctime);
                    }
                    msg.setPushType(0);
                    sort();
                    notifyChanged();
                });
            }

            @Override
            public void onSendFailure(int retCode, JSONObject error) {
                Worker.postMain(() -> {
                    msg.setPushType(4);
                    notifyChanged();
                });
            }
        });
    }

    /** The listed message that was created with this local id, or null. */
    public ChatMsgData.Msg findByLocalId(String localId) {
        for (ChatMsgData.Msg msg : messages) {
            if (localId != null && localId.equals(msg.localId)) {
                return msg;
            }
        }
        return null;
    }

    public long getLatestMsgId() {
        long mid = 0;
        for (ChatMsgData.Msg msg : messages) {
            mid = Math.max(mid, msg.getMsgId());
        }
        return mid;
    }

    public long getOldestMsgId() {
        long mid = 0;
        for (ChatMsgData.Msg msg : messages) {
            if (msg.getMsgId() > 0 && (mid == 0 || msg.getMsgId() < mid)) {
                mid = msg.getMsgId();
            }
        }
        return mid;
    }

    void onGroupLoaded(ChatGroup group) {
        if (listener != null) {
            listener.onGroupLoaded(group);
        }
    }

    void onGroupLoadFailed(Throwable error) {
        if (listener != null) {
            listener.onGroupLoadFailed(error);
        }
    }

    private void merge(List<ChatMsgData.Msg> loaded) {
        for (ChatMsgData.Msg msg : loaded) {
            boolean known = false;
            for (ChatMsgData.Msg listed : messages) {
                if (listed.getMsgId() > 0 && listed.getMsgId() == msg.getMsgId()) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                messages.add(msg);
            }
        }
        sort();
        notifyChanged();
    }

    /** Server messages by mid; messages not yet on the server (mid 0) stay after them in the order sent. */
    private void sort() {
        Collections.sort(messages, (a, b) -> {
            boolean localA = a.getMsgId() <= 0;
            boolean localB = b.getMsgId() <= 0;
            if (localA || localB) {
                return localA == localB ? 0 : (localA ? 1 : -1);
            }
            return Long.compare(a.getMsgId(), b.getMsgId());
        });
    }

    private void historyDone() {
        if (listener != null) {
            listener.onHistoryLoaded();
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onMessagesChanged(Collections.unmodifiableList(new ArrayList<>(messages)));
        }
    }
}
