package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.chat.fragment.PaperPlaneFragment;

/**
 * Puts the photo being sent on the plane page (in its picture view), before the plane flies.
 */
public final class SetFragmentUriTask implements Runnable {

    private final PaperPlaneFragment fragment;
    private final Uri photoUri;

    public SetFragmentUriTask(PaperPlaneFragment fragment, Uri photoUri) {
        this.fragment = fragment;
        this.photoUri = photoUri;
    }

    @Override
    public void run() {
        if (fragment.avatarView != null && photoUri != null) {
            fragment.avatarView.setVisibility(View.VISIBLE);
            fragment.avatarView.setUri(photoUri);
        }
    }
}
