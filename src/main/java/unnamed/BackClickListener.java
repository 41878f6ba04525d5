package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen: runs the owner's own back handling, so a screen that overrides
 * onBackPressed (closing a panel first, or staying put) behaves the same for its button.
 */
public final class BackClickListener implements View.OnClickListener {

    private final Activity owner;

    public BackClickListener(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
