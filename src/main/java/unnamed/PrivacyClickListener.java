package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

import com.quaronia.main.chat.activity.ChatGroupCreateActivity_;

/**
 * Privacy view of a screen: runs the owner's privacy click handler.
 */
public final class PrivacyClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public PrivacyClickListener(ChatGroupCreateActivity_ owner) {
        this.action = v -> owner.onPrivacyClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /** The publish page's second next button: publishes, as the first one does. */
    public PrivacyClickListener(PublishPhotoFragmentV2_ owner) {
        this.action = v -> owner.onPublishClick();
    }
}
