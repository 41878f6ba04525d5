package unnamed;

import android.view.View;
import com.quaronia.main.activities.BaseOpenScreenActivity;
import com.quaronia.main.activities.OperationActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class SkipClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SkipClickListener(OperationActivity_ owner) {
        this.action = v -> owner.onSkipTapped();
    }

    public SkipClickListener(BaseOpenScreenActivity owner) {
        this.action = v -> owner.onSkipTapped();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
