package unnamed;

import android.view.View;
import com.quaronia.main.activities.ChangeUserNameActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class HeaderClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public HeaderClickListener(ChangeUserNameActivity_ owner) {
        this.action = v -> owner.handleUrlInput();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
