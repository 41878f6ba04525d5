package unnamed;

import android.view.View;

import com.quaronia.main.activities.AddTagActivity;

/**
 * A button of AddTagActivity's page: it shows the user tags (AddTagActivity.openUserSearch).
 */
public final class AddTagSecondButtonListener implements View.OnClickListener {

    private final AddTagActivity activity;

    public AddTagSecondButtonListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUserSearch();
    }
}
