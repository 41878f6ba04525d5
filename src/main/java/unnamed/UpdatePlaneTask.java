package unnamed;

import android.view.View;

import com.quaronia.main.chat.fragment.PaperPlaneFragment;

/**
 * The end of a send on the plane page: the photo has flown with the plane, so its picture view is
 * cleared; a plane sent as a bottle leaves no new plane waiting on the page.
 */
public final class UpdatePlaneTask implements Runnable {

    private final PaperPlaneFragment fragment;
    private final boolean sentAsBottle;

    public UpdatePlaneTask(PaperPlaneFragment fragment, boolean sentAsBottle) {
        this.fragment = fragment;
        this.sentAsBottle = sentAsBottle;
    }

    @Override
    public void run() {
        if (fragment.avatarView != null) {
            fragment.avatarView.setVisibility(View.GONE);
        }
        if (sentAsBottle) {
            fragment.hasNewPlane = false;
        }
    }
}
