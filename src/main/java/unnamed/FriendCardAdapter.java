package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.views.FriendTagContainerView_;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the find-friends stack: one card a Friend, the first item on top. Each card holds
 * the friend's tag container (id R.id.friend), which the screen reads back from the top card. The
 * callback hears when a friend comes on top.
 */
public final class FriendCardAdapter extends BaseAdapter {

    public final List<Friend> items = new ArrayList<>();
    private final Context context;
    private CardAdapterCallback callback;
    private Friend lastTop;

    public FriendCardAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(CardAdapterCallback callback) {
        this.callback = callback;
    }

    /** Replaces the cards with friends. */
    public void update(List<Friend> friends) {
        this.items.clear();
        this.items.addAll(friends);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /** Drops the top card's friend (it has been swiped away). */
    public void removeFirst() {
        if (!this.items.isEmpty()) {
            this.items.remove(0);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Friend getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Friend friend = getItem(position);
        FrameLayout card = new FrameLayout(this.context);
        FriendTagContainerView_ tags = new FriendTagContainerView_(this.context, null);
        tags.setId(R.id.friend);
        tags.onFinishInflate();
        card.addView(tags, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            tags.setData(friend);
        } catch (Exception e) {
            // The friend is still kept on the card, so a tap or swipe reaches it.
            tags.friend = friend;
            e.printStackTrace();
        }
        if (position == 0 && friend != this.lastTop) {
            this.lastTop = friend;
            if (this.callback != null) {
                this.callback.onCardShown(friend);
            }
        }
        return card;
    }
}
