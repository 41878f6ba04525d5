package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tribe.views.TribeFeedItemView;

/**
 * A tribe feed row's picture: a tap hands the post and its (first) picture to the row's listener.
 */
public final class ImageClickHandler implements View.OnClickListener {

    private final TribeFeedItemView view;

    public ImageClickHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Show show = TribeFeedItemView.getShow(view);
        FeedActionListener listener = TribeFeedItemView.getListener(view);
        if (show != null && listener != null && !show.images.isEmpty()) {
            listener.onShowUriClick(show, Uri.parse(show.images.get(0).picUrl));
        }
    }
}
