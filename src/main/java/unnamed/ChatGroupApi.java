package unnamed;

import com.quaronia.main.chat.data.ChatGroup;

import rx.Observable;

/**
 * Server calls of group chats.
 */
public final class ChatGroupApi {

    private ChatGroupApi() {
    }

    /** The group with this chat id, fetched from the server on each subscription. */
    public static Observable<ChatGroup> getGroup(long cid) {
        return Observable.create(new ChatGroupFetcher(cid));
    }

    /** Creates a group with this name, description, privacy and avatar (an uploaded image's url). */
    public static Observable<ChatGroup> createGroup(String name, String desc, ChatGroup.Privacy privacy, String avatar) {
        return Observable.create(new ChatGroupCreator(name, desc, privacy, avatar));
    }

    /** Takes the current user out of the group chat cid. */
    public static Observable<Object> quitGroup(long cid) {
        return Observable.create(new ChatGroupDeleter(cid));
    }
}
