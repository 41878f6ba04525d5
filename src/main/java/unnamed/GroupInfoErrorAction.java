package unnamed;

import com.quaronia.main.chat.activity.ChatGroupInfoActivity_;
import com.quaronia.utils.Log;

import rx.functions.Action1;

/**
 * A failed group fetch of the info screen: logged; the screen keeps its empty views.
 */
public final class GroupInfoErrorAction implements Action1<Throwable> {

    private final ChatGroupInfoActivity_ activity;

    public GroupInfoErrorAction(ChatGroupInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        Log.e("ChatGroupInfoActivity", "group " + activity.chatId + " not loaded: " + error);
    }
}
