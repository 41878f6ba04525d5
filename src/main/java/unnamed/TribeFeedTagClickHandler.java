package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedItemView;
import com.quaronia.main.views.TagView;

/**
 * Tags on a tribe feed row's picture: a tap opens the tag's brand for the row's listener.
 */
public final class TribeFeedTagClickHandler implements TagView.TagClickListener {

    private final TribeFeedItemView view;

    public TribeFeedTagClickHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FeedActionListener listener = TribeFeedItemView.getListener(view);
        if (listener != null && v instanceof TagView && ((TagView) v).getData() != null
                && ((TagView) v).getData().brand != null) {
            listener.onBrandClick(((TagView) v).getData().brand);
        }
    }

    @Override
    public void onLongPress(View v) {
    }
}
