package unnamed;

import android.view.View;

import com.quaronia.main.activities.AddTagActivity;

/**
 * A button of AddTagActivity's page: it shows the place tags near the user (AddTagActivity.openOfficialSearch).
 */
public final class AddTagFirstButtonListener implements View.OnClickListener {

    private final AddTagActivity activity;

    public AddTagFirstButtonListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOfficialSearch();
    }
}
