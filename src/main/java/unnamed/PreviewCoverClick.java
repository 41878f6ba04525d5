package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.feed.sideslip.views.FeedAuctionPreviewView_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * Opens the auction's trade detail page when the cover is tapped, as AuctionView does. Failures
 * (no auction bound, bad link) are printed.
 */
public final class PreviewCoverClick implements View.OnClickListener {

    private final FeedAuctionPreviewView_ owner;

    public PreviewCoverClick(FeedAuctionPreviewView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            Router.handleUrl(Uri.parse(owner.auction.tradeDetailUrl), new ContextRouteHandler(v.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
