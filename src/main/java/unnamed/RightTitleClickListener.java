package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverVideoHeaderView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class RightTitleClickListener implements View.OnClickListener {

    private final DiscoverVideoHeaderView_ owner;

    public RightTitleClickListener(DiscoverVideoHeaderView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onShowClick();
    }
}
