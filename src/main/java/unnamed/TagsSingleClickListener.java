package unnamed;

import android.view.View;

import com.quaronia.main.discovery.views.DiscoverTagsView;
import com.quaronia.main.views.feedview.ItemClickListener;

/**
 * A tap on a show of a recommended-tag card's grid opens the tag, as a tap on the card does.
 */
public final class TagsSingleClickListener implements ItemClickListener {

    private final DiscoverTagsView owner;

    public TagsSingleClickListener(DiscoverTagsView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View target, int position) {
        owner.onContentClick();
    }
}
