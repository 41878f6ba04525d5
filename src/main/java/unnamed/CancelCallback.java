package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeInviteActivity;

/**
 * "Edit" of a new tribe's invite screen confirm dialog: the dialog closes and the user stays on
 * the screen.
 */
public final class CancelCallback implements View.OnClickListener {

    public CancelCallback(TribeInviteActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
