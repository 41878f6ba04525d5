/*
 * Backs the tribe feed list with a mutable list of shows. As a ShowAdapter, it lets shared feed
 * code replace, append, update and remove rows, and each of those methods ends with
 * notifyDataSetChanged. A row is reused when the supplied view is already a TribeFeedItemView.
 * Each new row gets this adapter as its tribe provider, so a tribe assigned after the rows exist
 * is still reachable through getTribe.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.adapters.ShowAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.views.TribeFeedItemView;
import com.quaronia.main.tribe.views.TribeFeedItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of TribeFeedFragment's list: one TribeFeedItemView a show of the tribe, told the
 * tribe (its skin and praise words) and the screen's FeedActionListener.
 */
public final class TribeFeedAdapter extends BaseAdapter implements ShowAdapter, TribeFeedItemView.TribeProvider {

    private final Context context;
    /**
     * setItems swaps in a copy, so a list passed to it is not shared with the adapter afterwards.
     */
    public List<Show> shows = new ArrayList<>();
    public FeedActionListener listener;
    /** The tribe the shows belong to, once loaded. */
    public Tribe tribe;

    public TribeFeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Tribe getTribe() {
        return tribe;
    }

    @Override
    public int getCount() {
        return shows.size();
    }

    @Override
    public Show getItem(int position) {
        return shows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are show ids, the same identity that getPosition matches on.
        return shows.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is only rebound through setData. The listener is handed over only when a
        // row is first created.
        TribeFeedItemView view = convertView instanceof TribeFeedItemView ? (TribeFeedItemView) convertView
                : TribeFeedItemView_.create(context, null, this, listener);
        view.setData(getItem(position), position);
        return view;
    }

    @Override
    public void removeItem(Show show) {
        // remove matches with Show's equals, whereas getPosition matches by id. No refresh happens
        // when nothing was removed.
        if (shows.remove(show)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void setItems(List<Show> items) {
        shows = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public List<Show> getItems() {
        return shows;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        // the rows report to the FeedActionListener set on the listener field
    }

    @Override
    public void updateItem(int index, Show replacer) {
        // An out-of-range index, such as the -1 getPosition returns for an unknown show, is
        // ignored instead of throwing.
        if (index >= 0 && index < shows.size()) {
            shows.set(index, replacer);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getPosition(Show item) {
        for (int i = 0; i < shows.size(); i++) {
            // The first show with a matching id wins; the loop falls through to -1 when none
            // matches.
            if (shows.get(i).id == item.id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void appendItems(List<Show> decoded) {
        shows.addAll(decoded);
        notifyDataSetChanged();
    }
}
