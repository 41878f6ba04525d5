/*
 * Copies a tag's follow state from a FollowTagEvent into the cards of DiscoverDetailFragment's
 * list. It does nothing unless the fragment's adapter is a DiscoverCardAdapter and the event
 * carries a brand. It then walks every item and updates each DiscoverRecommendTag card whose brand
 * id matches. Only the changed rows are redrawn.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.discovery.adapter.DiscoverCardAdapter;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;
import com.quaronia.main.helpers.events.FollowTagEvent;

/**
 * A tag was followed or unfollowed elsewhere: the discover detail list's cards of that tag take
 * the new state.
 */
public class FollowTagHandler implements Runnable {

    private final DiscoverDetailFragment fragment;
    private final FollowTagEvent event;

    public FollowTagHandler(DiscoverDetailFragment fragment, FollowTagEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        RecyclerView.Adapter adapter = DiscoverDetailFragment.getAdapter(fragment);
        // Each link of event.tag.tag.brand is checked here because the loop reads the brand's id
        // on every match test.
        if (!(adapter instanceof DiscoverCardAdapter) || event.tag == null || event.tag.tag == null
                || event.tag.tag.brand == null) {
            return;
        }
        DiscoverCardAdapter cards = (DiscoverCardAdapter) adapter;
        for (int i = 0; i < cards.items.size(); i++) {
            Object data = cards.items.get(i).data;
            if (data instanceof DiscoverRecommendTag) {
                DiscoverRecommendTag card = (DiscoverRecommendTag) data;
                // Cards whose tag or brand is null are skipped. The loop does not stop at the
                // first match, so a brand shown on two cards changes on both.
                if (card.tag != null && card.tag.brand != null && card.tag.brand.id == event.tag.tag.brand.id) {
                    card.followed = event.tag.followed;
                    // notifyItemChanged(i) rebinds only this row, not the whole list.
                    cards.notifyItemChanged(i);
                }
            }
        }
    }
}
