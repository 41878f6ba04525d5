package unnamed;

import android.view.View;

/**
 * Back button of a screen: runs the owner's own back handling, so a screen that overrides
 * onBackPressed (closing a panel first, or staying put) behaves the same for its button.
 */
public final class BackClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public BackClickListener(android.app.Activity owner) {
        this.action = v -> owner.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
