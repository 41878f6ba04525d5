package unnamed;

import android.view.View;

import com.quaronia.main.register.activities.PhotoAdapterActivity_;
import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity;

/**
 * The tribe profile screen's cover tap: opens the photo picker for the tribe's cover; the picked
 * picture comes back as a ChangeTribeSettingEvent.
 */
public final class TribeCoverClickListener implements View.OnClickListener {

    private final TribeProfileCompleteActivity activity;

    public TribeCoverClickListener(TribeProfileCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(PhotoAdapterActivity_.intent(activity).type(PublishType.ACT_CHANGE_TRIBE_COVER_STR).get());
    }
}
