package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.utils.location.LocationHelper;

/**
 * Once the photo editor is created, one location fix is asked for; the post sends it.
 */
public final class EditorInitRunnable implements Runnable {

    private final NicePhotoEditorActivity activity;

    public EditorInitRunnable(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationHelper.locate(activity, new LocationCallback(activity));
    }
}
