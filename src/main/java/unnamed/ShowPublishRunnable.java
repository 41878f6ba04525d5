package unnamed;

import com.quaronia.main.helpers.events.TagsNameEvent;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shortly after the publish page shows, the names the photos' tags carry go to it
 * (TagsNameEvent): it looks up the users they name, to offer following them.
 */
public final class ShowPublishRunnable implements Runnable {

    private final NicePhotoEditorActivity activity;

    public ShowPublishRunnable(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new TagsNameEvent(NicePhotoEditorActivity.getTagNames(activity)));
    }
}
