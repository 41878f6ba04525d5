package unnamed;

import android.view.View;
import com.quaronia.main.activities.OperationActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class ImageClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ImageClickListener(OperationActivity_ owner) {
        this.action = v -> owner.openLink();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
