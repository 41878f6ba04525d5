package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.chat.view.PaperPlaneAllReadItemView_;
import com.quaronia.main.chat.view.PaperPlaneInboxItemView_;
import com.quaronia.main.data.enumerable.PaperPlane;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the paper plane inbox: one row a plane, and after them, once every plane has been
 * opened, the "all read" row that leads back to the plane page.
 */
public final class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PLANE = 0;
    private static final int TYPE_ALL_READ = 1;

    private final List<PaperPlane.PaperPlaneEntity> items = new ArrayList<>();
    private boolean showAllRead;

    /** Replaces the planes; showAllRead adds the "all read" row when none is left unopened. */
    public void setItems(List<PaperPlane.PaperPlaneEntity> planes, boolean showAllRead) {
        items.clear();
        items.addAll(planes);
        this.showAllRead = showAllRead;
        notifyDataSetChanged();
    }

    public void addItems(List<PaperPlane.PaperPlaneEntity> planes) {
        items.addAll(planes);
        notifyDataSetChanged();
    }

    /** Planes not opened yet. */
    public int getUnreadCount() {
        int n = 0;
        for (PaperPlane.PaperPlaneEntity p : items) {
            if (p.visible) {
                n++;
            }
        }
        return n;
    }

    /** The id of the last plane shown, from which the next page starts; 0 for none. */
    public long getLastId() {
        return items.isEmpty() ? 0 : items.get(items.size() - 1).entityId;
    }

    private boolean allReadShown() {
        return showAllRead && !items.isEmpty() && getUnreadCount() == 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + (allReadShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_PLANE : TYPE_ALL_READ;
    }

    @Override
    public long getItemId(int position) {
        return position < items.size() ? items.get(position).entityId : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_PLANE
                ? PaperPlaneInboxItemView_.build(parent.getContext())
                : PaperPlaneAllReadItemView_.build(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size() && holder.itemView instanceof ItemViewBinder.Bindable) {
            ((ItemViewBinder.Bindable) holder.itemView).setData(items.get(position));
        }
    }
}
