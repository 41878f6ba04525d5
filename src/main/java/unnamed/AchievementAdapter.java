/*
 * Keeps the grid's items in one growing list. clear empties it with a full refresh, and append
 * adds a page at the end and announces only the inserted range. Every cell is an
 * AchievementItemView, with one view type.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.views.achievement.AchievementItemView;
import com.quaronia.main.views.achievement.AchievementItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Cells of an AchievementView grid; each cell reports its taps to the listener.
 */
public final class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Weak, so the adapter does not keep the listener alive; it is set from outside and read at
     * each bind.
     */
    public WeakReference<AchievementListener> listenerRef;

    private final Context context;
    private final List<AchievementItem> items = new ArrayList<>();

    public AchievementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not announced to the
     * RecyclerView.
     */
    public List<AchievementItem> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void append(List<? extends AchievementItem> more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(AchievementItemView_.build(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AchievementItemView view = (AchievementItemView) holder.itemView;
        // When the listener is unset or collected, a recycled cell keeps whatever listener it was
        // given before.
        if (listenerRef != null && listenerRef.get() != null) {
            view.setListener(listenerRef.get());
        }
        view.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
