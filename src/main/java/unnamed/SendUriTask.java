/*
 * Posts the photo uri together with the camera activity's launch intent as one event on the
 * default EventBus, then asks the activity to finish.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.helpers.events.ChooseSendPaperPlanePhotoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the chosen photo to the paper plane screen (ChooseSendPaperPlanePhotoEvent) and closes the
 * camera.
 */
public final class SendUriTask implements Runnable {

    private final PaperPlaneCameraActivity activity;
    private final Uri uri;

    public SendUriTask(PaperPlaneCameraActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The event is posted before the finish is requested, so subscribers receive it before the
        // activity closes.
        EventBus.getDefault().post(new ChooseSendPaperPlanePhotoEvent(uri, activity.getIntent()));
        // Finish goes through runOnUiThread because run may be called off the UI thread.
        activity.runOnUiThread(activity::finish);
    }
}
