/*
 * Keeps the fragment's shows in a single list. setItems replaces that list and appendItems extends
 * it, and each of them notifies the list view. getView reuses or creates a DiscoverItemViewFresco
 * row, then binds the tap listener, the position and the show. The context is held weakly, and the
 * parent's context is used once it is gone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.DiscoverItemViewFresco;
import com.quaronia.main.views.DiscoverItemViewFresco_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * BannerOneFragment's show list: one DiscoverItemViewFresco row per show, each reporting its taps
 * to listConfig's ItemListener.
 */
public class BannerOneAdapter extends BaseAdapter {

    /**
     * May be null or set late. Rows bound while it is null get a null listener, and only a later
     * rebind gives them the real one.
     */
    public ListConfig listConfig;

    private final WeakReference<Context> contextRef;
    private final List<Show> items = new ArrayList<>();

    public BannerOneAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns the live list, not a copy, so callers must not change it.
     */
    public List<Show> getItems() {
        return items;
    }

    /**
     * Clears before adding, so the old shows are dropped even when the new list is empty. The
     * shows argument must be non-null, because addAll throws on null.
     */
    public void setItems(List<Show> shows) {
        items.clear();
        items.addAll(shows);
        notifyDataSetChanged();
    }

    public void appendItems(List<Show> shows) {
        items.addAll(shows);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Show getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of any other class is not reused, and a new row is created instead.
        DiscoverItemViewFresco view = convertView instanceof DiscoverItemViewFresco
                ? (DiscoverItemViewFresco) convertView
                : DiscoverItemViewFresco_.create(contextRef.get() != null ? contextRef.get() : parent.getContext(), null);
        // Listener and position are reset on every bind because a recycled row still carries those
        // of the show it showed before.
        view.setListener(listConfig != null ? listConfig.itemListener : null);
        view.setPosition(position);
        view.setData(items.get(position));
        return view;
    }
}
