/*
 * Holds a mixed list of row objects, picks a view type for each by its class, creates the matching
 * generated view and binds the object to it. GoodsDetailV2Callback replaces the list with header
 * rows through update. GoodsShowsCallback then adds pages of shows through append. Any object that
 * is not a brand, user-action or placeholder item is treated as a show.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.trendgoodsview.TrendGoodsBrandView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsBrandView_;
import com.quaronia.main.views.trendgoodsview.TrendGoodsShowView_;
import com.quaronia.main.views.trendgoodsview.TrendGoodsTakePicView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsTakePicView_;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView_;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a goods detail (TrendGoodsDetailFragment's two-column grid): the brand header and the
 * users' action row span both columns, then the take-picture tile (type 4) and the goods' shows
 * (type 8) fill the columns.
 */
public class GoodsShowAdapter extends RecyclerView.Adapter<ViewWrapper<Object, View>> {

    /**
     * Type values are distinct powers of two, compared in getItemViewType and onCreateViewHolder.
     */
    public static final int TYPE_BRAND = 1;
    public static final int TYPE_USER_ACTION = 2;
    public static final int TYPE_TAKE_PIC = 4;
    public static final int TYPE_SHOW = 8;

    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public GoodsShowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass the adapter's
     * notifications.
     */
    public List getItems() {
        return items;
    }

    /**
     * Replaces every row and redraws the whole grid; a null list empties it.
     */
    public void update(List newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds rows at the end and announces only the inserted range; with 3 rows present, a page of
     * 10 is announced as positions 3 to 12. A null or empty page changes nothing.
     */
    public void append(List more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof TrendGoodsBrandView.BrandData) {
            return TYPE_BRAND;
        } else if (item instanceof TrendGoodsUserActionView.UserActionData) {
            return TYPE_USER_ACTION;
        } else if (item instanceof TrendGoodsTakePicView.Placeholder) {
            return TYPE_TAKE_PIC;
        }
        // Anything else, a Show included, falls back to the show tile.
        return TYPE_SHOW;
    }

    @NonNull
    @Override
    public ViewWrapper<Object, View> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_BRAND:
                view = TrendGoodsBrandView_.create(context);
                break;
            case TYPE_USER_ACTION:
                view = TrendGoodsUserActionView_.create(context);
                break;
            case TYPE_TAKE_PIC:
                view = TrendGoodsTakePicView_.create(context);
                break;
            default:
                view = TrendGoodsShowView_.create(context);
                break;
        }
        // Each view gets fresh staggered-grid params, because the full-span flag depends on its
        // type.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without the full-span flag, a header row would occupy a single column beside a show.
        params.setFullSpan(viewType == TYPE_BRAND || viewType == TYPE_USER_ACTION);
        view.setLayoutParams(params);
        return new ViewWrapper<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<Object, View> holder, int position) {
        View view = holder.getView();
        Object item = items.get(position);
        // Views implementing neither binder interface are left unbound; the same item object is
        // passed whatever its type.
        if (view instanceof BaseItemAdapter.Bindable) {
            ((BaseItemAdapter.Bindable) view).bind(item);
        } else if (view instanceof ViewWrapper.ItemBinder) {
            ((ViewWrapper.ItemBinder) view).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
