package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.AuctionView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class AuctionAvatarClick implements View.OnClickListener {

    private final AuctionView_ owner;

    public AuctionAvatarClick(AuctionView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onAvatarClick();
    }
}
