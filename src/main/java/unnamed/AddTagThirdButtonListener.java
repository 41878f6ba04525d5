package unnamed;

import android.view.View;

import com.quaronia.main.activities.AddTagActivity;

/**
 * A button of AddTagActivity's page: it shows the brands matching the typed text (AddTagActivity.submitCustomBrand).
 */
public final class AddTagThirdButtonListener implements View.OnClickListener {

    private final AddTagActivity activity;

    public AddTagThirdButtonListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitCustomBrand();
    }
}
