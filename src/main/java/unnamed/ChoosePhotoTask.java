package unnamed;

import android.net.Uri;

import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.helpers.events.ChooseSendPaperPlanePhotoEvent;

/**
 * The photo confirmed on the paper plane camera screen: starts sending it as a paper plane.
 */
public final class ChoosePhotoTask implements Runnable {

    private final PaperPlaneActivity activity;

    private final ChooseSendPaperPlanePhotoEvent event;

    public ChoosePhotoTask(PaperPlaneActivity activity, ChooseSendPaperPlanePhotoEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.photo instanceof Uri) {
            PaperPlaneActivity.beginSend(activity, (Uri) event.photo);
        }
    }
}
