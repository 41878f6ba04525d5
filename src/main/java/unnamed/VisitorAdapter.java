/*
 * Backs a grid with one square picture cell per show, holding its own list of the shows: setData
 * replaces the list, appendData adds a page, and a tap on a cell calls the current listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of VisitorFragment's two-column grid: one square picture per show (its first image); a
 * tap goes to the listener with the show and its position.
 */
public class VisitorAdapter extends BaseAdapter {
    private final Context context;
    private final List<Show> items = new ArrayList<>();
    /**
     * May stay null, and then taps are ignored.
     */
    private CardCallback listener;

    public VisitorAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CardCallback listener) {
        this.listener = listener;
    }

    public void setData(List<Show> shows) {
        items.clear();
        // shows must not be null, because addAll throws on a null list.
        items.addAll(shows);
        notifyDataSetChanged();
    }

    public void appendData(List<Show> shows) {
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
        // The show's own id is used, so an id follows its show across setData rather than its
        // position.
        return items.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a SquareDraweeView; anything else gets a new
        // cell.
        SquareDraweeView cell = convertView instanceof SquareDraweeView
                ? (SquareDraweeView) convertView : new SquareDraweeView(context);
        final Show show = items.get(position);
        cell.setUri(show.getFirstImage());
        // Each bind sets a new click listener, which replaces the cell's previous one and captures
        // this row's show and position. The listener field is read at tap time, so a later
        // setListener call still applies.
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(show, position);
            }
        });
        return cell;
    }
}
