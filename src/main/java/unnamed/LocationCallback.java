package unnamed;

import com.quaronia.main.activities.AddTagActivity;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.utils.location.LocationHelper;

/**
 * Keeps the one location fix AddTagActivity asks for (its place and user tag searches send it),
 * or the photo editor's (its post sends it).
 */
public class LocationCallback implements LocationHelper.Callback {

    private final LocationHelper.Callback action;

    public LocationCallback(AddTagActivity activity) {
        this.action = result -> {
            AddTagActivity.setLatitude(activity, result.latitude);
            AddTagActivity.setLongitude(activity, result.longitude);
        };
    }

    /** The photo editor's fix goes with its post. */
    public LocationCallback(NicePhotoEditorActivity activity) {
        this.action = result -> {
            NicePhotoEditorActivity.setLatitude(activity, result.latitude);
            NicePhotoEditorActivity.setLongitude(activity, result.longitude);
        };
    }

    @Override
    public void onLocation(LocationHelper.LocationResult result) {
        action.onLocation(result);
    }
}
