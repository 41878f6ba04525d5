/*
 * Builds a show route for the picture's show in normal comment mode and hands it to the router
 * with the view's context.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.views.trendgoodsview.TrendGoodsNotesPicView_;

/**
 * Tap on a trend goods notes picture: opens the show the picture belongs to.
 */
public final class NotesPicClickListener implements View.OnClickListener {

    private final TrendGoodsNotesPicView_ owner;

    public NotesPicClickListener(TrendGoodsNotesPicView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A picture without a show does nothing on tap.
        if (owner.show != null) {
            Router.handleUrl(Router.showUri(owner.show, null, CommentMode.NORMAL), new ContextRouteHandler(owner.getContext()));
        }
    }
}
