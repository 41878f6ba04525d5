package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.RecommendUserListView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class RecommendUserListClickListener implements View.OnClickListener {

    private final RecommendUserListView_ owner;

    public RecommendUserListClickListener(RecommendUserListView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.postRefreshEvent();
    }
}
