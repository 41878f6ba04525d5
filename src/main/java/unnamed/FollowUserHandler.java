/*
 * Copies a user's follow state from a FollowUserEvent into the cards of DiscoverDetailFragment's
 * list. It does nothing unless the fragment's adapter is a DiscoverCardAdapter and the event
 * carries a user. It then sets the follow flag on each DiscoverRecommendUser card with the same
 * uid and redraws only those rows.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.discovery.adapter.DiscoverCardAdapter;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;
import com.quaronia.main.helpers.events.FollowUserEvent;

/**
 * A user was followed or unfollowed elsewhere: the discover detail list's cards of that user take
 * the new state.
 */
public class FollowUserHandler implements Runnable {

    private final DiscoverDetailFragment fragment;
    private final FollowUserEvent event;

    public FollowUserHandler(DiscoverDetailFragment fragment, FollowUserEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        RecyclerView.Adapter adapter = DiscoverDetailFragment.getAdapter(fragment);
        // event.user must be present because the loop reads both its uid and its follow flag.
        if (!(adapter instanceof DiscoverCardAdapter) || event.user == null) {
            return;
        }
        DiscoverCardAdapter cards = (DiscoverCardAdapter) adapter;
        for (int i = 0; i < cards.items.size(); i++) {
            Object data = cards.items.get(i).data;
            // Cards with a null user are skipped, and every card with the uid is updated, so one
            // user shown on two cards changes on both.
            if (data instanceof DiscoverRecommendUser && ((DiscoverRecommendUser) data).user != null
                    && ((DiscoverRecommendUser) data).user.uid == event.user.uid) {
                ((DiscoverRecommendUser) data).user.follow = event.user.follow;
                // Only the changed row is rebound.
                cards.notifyItemChanged(i);
            }
        }
    }
}
