package unnamed;

import com.quaronia.main.chat.activity.ChatGroupChangeAvatarActivity;
import com.quaronia.main.register.fragments.SelectPhotoFragment;

/**
 * Return button of the photo picker shown first by a change-avatar screen: leaves the screen
 * without a new avatar.
 */
public final class SelectPhotoListener implements SelectPhotoFragment.ReturnListener {

    private final ChatGroupChangeAvatarActivity owner;

    public SelectPhotoListener(ChatGroupChangeAvatarActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReturn() {
        owner.finish();
    }
}
