package unnamed;

import android.view.View;
import com.quaronia.main.views.DiscoverSquareView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class DiscoverSquareMoreClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public DiscoverSquareMoreClickListener(DiscoverSquareView_ owner) {
        this.action = v -> owner.expandAll();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
