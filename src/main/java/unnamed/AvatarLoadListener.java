package unnamed;

import android.graphics.Bitmap;

import com.quaronia.main.activities.ChatPublishActivity;

/**
 * The chat publish screen's avatar load: the current user's decoded avatar is kept for the tag
 * bubble and shown in the avatar view.
 */
public class AvatarLoadListener implements WebpUtils.Listener {

    private final ChatPublishActivity activity;

    public AvatarLoadListener(ChatPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ChatPublishActivity.setAvatarBitmap(activity, bitmap);
        if (activity.avatarView != null) {
            activity.avatarView.setImageBitmap(bitmap);
        }
    }
}
