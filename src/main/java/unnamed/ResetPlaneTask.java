package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.fragment.PaperPlaneFragment_;

/**
 * After a plane flew without being sent as a bottle: the loading goes and a fresh plane page is
 * shown.
 */
public final class ResetPlaneTask implements Runnable {

    private final PaperPlaneActivity activity;

    public ResetPlaneTask(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialogOnUi();
        if (!activity.isFinishing()) {
            activity.showFragment(PaperPlaneFragment_.builder().build(), false);
        }
    }
}
