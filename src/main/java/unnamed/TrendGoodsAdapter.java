/*
 * Backs a grid of note pictures, one per Show, in which each cell can report a delete tap.
 * setItems replaces the list, appendItems adds a page with a range insert, and removeItem drops
 * one show by id. Each created cell is inflated into a TrendGoodsNotesPicView with its delete
 * overlay wired, and binding hands it the show at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.trendgoodsview.TrendGoodsNotesPicView;

import java.util.ArrayList;
import java.util.List;

/**
 * BannerFourFragment's grid of one user's notes on a goods item: one picture cell
 * (trend_goods_notes_pic_item) per show. A tap on a cell's delete overlay hands its show to
 * listener.
 */
public class TrendGoodsAdapter extends RecyclerView.Adapter<TrendGoodsAdapter.Holder> implements TrendDataAdapter<Show> {

    /**
     * This is read when a cell is created, so cells made before it is set keep the listener they
     * got then.
     */
    public TrendGoodsNotesPicView.OnDeleteListener listener;
    private final List<Show> items = new ArrayList<>();

    @Override
    public void setItems(List<Show> shows) {
        items.clear();
        items.addAll(shows);
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List<Show> shows) {
        int start = items.size();
        items.addAll(shows);
        // Only the new rows are announced: with 10 shows and a page of 5, rows 10 through 14 are
        // inserted.
        notifyItemRangeInserted(start, shows.size());
    }

    /**
     * Drops a deleted show from the grid; a show not in it changes nothing.
     */
    public void removeItem(Show show) {
        for (int i = 0; i < items.size(); i++) {
            // Shows are matched by id, not by identity, and only the first match is removed.
            if (items.get(i).id == show.id) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final TrendGoodsNotesPicView view = new TrendGoodsNotesPicView(context);
        View.inflate(context, R.layout.trend_goods_notes_pic_item, view);
        view.countText = view.findViewById(R.id.countText);
        view.deleteOverlay = view.findViewById(R.id.deleteOverlay);
        view.picView = (RemoteDraweeView) view.findViewById(R.id.picView);
        view.setDeleteTrendGoodsNotesPicListener(listener);
        // The overlay reads the view's show at tap time, so a recycled cell reports the show it is
        // bound to now; nothing happens before a bind or without a listener.
        view.deleteOverlay.setOnClickListener(v -> {
            if (view.deleteListener != null && view.show != null) {
                view.deleteListener.onDelete(view.show);
            }
        });
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TrendGoodsNotesPicView) holder.itemView).bind(items.get(position));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
