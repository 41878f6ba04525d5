/*
 * RecyclerView adapter over a private list of UserStatus items: setItems replaces the contents and
 * redraws everything, appendItems adds to the end and reports only the inserted range, and each
 * row is a newly built TrendGoodsUserStatusView wrapped in a ViewWrapper.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserStatusView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserStatusView_;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of users with their status on a goods item, one TrendGoodsUserStatusView per row.
 */
public class StatusAdapter extends RecyclerView.Adapter<ViewWrapper<TrendGoodsUserStatusData.UserStatus, TrendGoodsUserStatusView>>
        implements StatusListAdapter {

    private final List<TrendGoodsUserStatusData.UserStatus> items = new ArrayList<>();

    @Override
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List items) {
        // start is read before the add: 10 rows plus 5 new ones are reported as 5 items inserted
        // at position 10.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public ViewWrapper<TrendGoodsUserStatusData.UserStatus, TrendGoodsUserStatusView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrendGoodsUserStatusView view = TrendGoodsUserStatusView_.build(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height give each row the list's full width and its
        // own content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewWrapper<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TrendGoodsUserStatusData.UserStatus, TrendGoodsUserStatusView> holder, int position) {
        holder.getItemView().bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
