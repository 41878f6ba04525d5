package unnamed;

import android.view.View;
import com.quaronia.main.activities.PrivacyActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class ClickableLayoutClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ClickableLayoutClickListener(PrivacyActivity_ owner) {
        this.action = v -> owner.onSettingClick(v);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
