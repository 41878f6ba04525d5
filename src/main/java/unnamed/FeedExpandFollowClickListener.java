package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.ShowExpandView_;

/**
 * Follow toggle of an expanded feed show: runs the card's follow click.
 */
public final class FeedExpandFollowClickListener implements View.OnClickListener {

    private final ShowExpandView_ owner;

    public FeedExpandFollowClickListener(ShowExpandView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFollowClick();
    }
}
