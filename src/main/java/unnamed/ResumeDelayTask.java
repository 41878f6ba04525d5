package unnamed;

import com.quaronia.main.editor.activity.PhotoSelectActivity;
import com.quaronia.main.editor.event.UpdateSelectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A second after the photo picker came back on its gallery page, the pages are told to read the
 * picked photos again (UpdateSelectEvent), as the editor or the camera may have changed them.
 */
public final class ResumeDelayTask implements Runnable {

    private final PhotoSelectActivity activity;

    public ResumeDelayTask(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && PhotoSelectActivity.getCurrentMode(activity) == PhotoSelectActivity.SelectMode.GALLERY) {
            EventBus.getDefault().post(new UpdateSelectEvent());
        }
    }
}
