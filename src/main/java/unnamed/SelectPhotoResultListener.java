package unnamed;

import com.quaronia.main.chat.activity.ChatGroupChangeAvatarActivity;
import com.quaronia.main.register.fragments.SelectPhotoFragment;

/**
 * Return button of the photo picker made again after a photo was chosen: leaves the screen
 * without a new avatar, like the first picker.
 */
public final class SelectPhotoResultListener implements SelectPhotoFragment.ReturnListener {

    private final ChatGroupChangeAvatarActivity owner;

    public SelectPhotoResultListener(ChatGroupChangeAvatarActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReturn() {
        owner.finish();
    }
}
