package unnamed;

import android.view.View;
import com.quaronia.main.activities.ChangeUserNameActivity_;

/**
 * The old name screen's header: runs handleUrlInput on each click.
 */
public final class ChangeUserNameHeaderClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ChangeUserNameHeaderClickListener(ChangeUserNameActivity_ owner) {
        this.action = v -> owner.handleUrlInput();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
