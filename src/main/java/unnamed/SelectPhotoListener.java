package unnamed;

import android.app.Activity;

import com.quaronia.main.chat.activity.ChatGroupChangeAvatarActivity;
import com.quaronia.main.register.activities.ShowThirdPlatformInfoActivity;
import com.quaronia.main.register.fragments.SelectPhotoFragment;

/**
 * Return button of the photo picker shown first by a change-avatar screen: leaves the screen
 * without a new avatar. On the register flow's info screen it steps back one level instead, as
 * the back key does there.
 */
public final class SelectPhotoListener implements SelectPhotoFragment.ReturnListener {

    private final Activity owner;

    private final boolean stepBack;

    public SelectPhotoListener(ChatGroupChangeAvatarActivity owner) {
        this.owner = owner;
        this.stepBack = false;
    }

    public SelectPhotoListener(ShowThirdPlatformInfoActivity owner) {
        this.owner = owner;
        this.stepBack = true;
    }

    @Override
    public void onReturn() {
        if (stepBack) {
            owner.onBackPressed();
        } else {
            owner.finish();
        }
    }
}
