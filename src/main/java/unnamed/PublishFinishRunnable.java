package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;

/**
 * A second after the post went out, the photo editor closes.
 */
public final class PublishFinishRunnable implements Runnable {

    private final NicePhotoEditorActivity activity;

    public PublishFinishRunnable(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
