/*
 * Serves the public stickers list by position, with positions as item ids. getView reuses
 * convertView only when it is already an ExploreStickerItemView and otherwise makes a new one.
 * Callers change stickers directly, so they must call notifyDataSetChanged for the list to
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.views.ExploreStickerItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ExploreStickerListFragment's list: one ExploreStickerItemView per sticker, each handed the
 * adapter's listener.
 */
public class StickerListAdapter extends BaseAdapter {

    public List<Sticker> stickers = new ArrayList<>();
    public StickerAdapterListener listener;
    /**
     * A weak reference, so the adapter does not keep the context alive; once it is cleared,
     * getView falls back to the parent's context.
     */
    private final WeakReference<Context> contextRef;

    public StickerListAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Sticker getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExploreStickerItemView view = convertView instanceof ExploreStickerItemView
                ? (ExploreStickerItemView) convertView
                : new ExploreStickerItemView(contextRef.get() != null ? contextRef.get() : parent.getContext(), null);
        // The listener is set before the data on every bind. A listener assigned later reaches
        // only rows bound after that, and a recycled view never keeps an old row's sticker.
        view.setListener(listener);
        view.setData(getItem(position));
        return view;
    }
}
