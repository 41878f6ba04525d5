package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.ShowExpandView_;

/**
 * Avatar of an expanded feed show: runs the card's avatar click.
 */
public final class FeedExpandAvatarClickListener implements View.OnClickListener {

    private final ShowExpandView_ owner;

    public FeedExpandAvatarClickListener(ShowExpandView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onAvatarClick();
    }
}
