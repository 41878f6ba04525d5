package unnamed;

import com.quaronia.main.activities.AddTagActivity;
import com.quaronia.main.utils.location.LocationHelper;

/**
 * Keeps the one location fix AddTagActivity asks for; its place and user tag searches send it.
 */
public class LocationCallback implements LocationHelper.Callback {

    private final AddTagActivity activity;

    public LocationCallback(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(LocationHelper.LocationResult result) {
        AddTagActivity.setLatitude(activity, result.latitude);
        AddTagActivity.setLongitude(activity, result.longitude);
    }
}
