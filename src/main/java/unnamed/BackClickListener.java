package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen: runs the owner's own back handling, so a screen that overrides
 * onBackPressed (closing a panel first, or staying put) behaves the same for its button.
 */
public final class BackClickListener implements View.OnClickListener {

    private final Activity owner;
    private final androidx.fragment.app.Fragment page;

    public BackClickListener(Activity owner) {
        this.owner = owner;
        this.page = null;
    }

    /** The back button of a page within a screen: the screen's back handling runs. */
    public BackClickListener(androidx.fragment.app.Fragment page) {
        this.owner = null;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Activity activity = page != null ? page.getActivity() : owner;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
