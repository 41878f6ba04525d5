package unnamed;

import android.view.View;
import com.quaronia.main.fragments.IndexFragment_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class FeedTabClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public FeedTabClickListener(IndexFragment_ owner) {
        this.action = v -> owner.feedTab(v);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
