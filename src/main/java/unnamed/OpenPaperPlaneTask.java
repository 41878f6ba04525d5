package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.data.enumerable.PaperPlane;

/**
 * A paper plane of the inbox is opened: it counts as seen, so its row greys out and it leaves the
 * inbox's count.
 */
public final class OpenPaperPlaneTask implements Runnable {

    private final PaperPlaneActivity activity;
    private final PaperPlane.PaperPlaneEntity plane;

    public OpenPaperPlaneTask(PaperPlaneActivity activity, PaperPlane.PaperPlaneEntity plane) {
        this.activity = activity;
        this.plane = plane;
    }

    @Override
    public void run() {
        if (plane != null) {
            plane.visible = false;
            PaperPlaneManager.getInstance().markOpened(plane.entityId);
        }
    }
}
