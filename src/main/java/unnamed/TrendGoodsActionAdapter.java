/*
 * Holds the like and unlike rows of a trend goods item and builds one of two row views for each.
 * update replaces the rows and append adds to them, and both refresh the list. getView reuses a
 * recycled view or builds the one that matches the row's type, then binds the row's data, its
 * position and the shared item listener. The context is held weakly, and the parent's context is
 * used once it is gone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.views.TrendGoodsActionLikeView_;
import com.quaronia.main.views.TrendGoodsActionUnlikeView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of TrendGoodsActionFragment: who liked or unliked a trend goods item, one
 * TrendGoodsActionLikeView / TrendGoodsActionUnlikeView per action.
 */
public class TrendGoodsActionAdapter extends BaseAdapter {

    private final WeakReference<Context> contextRef;
    private final List<AdapterItem> items = new ArrayList<>();
    private ItemListener itemListener;

    public TrendGoodsActionAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void update(List<AdapterItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void append(List<AdapterItem> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, matching the two results of getItemViewType, so the list recycles a
        // like view only for like rows and an unlike view only for unlike rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_UNLIKE is folded into TYPE_LIKE, which keeps the result within
        // 0..1 as getViewTypeCount requires.
        return items.get(position).getType() == TrendGoodsActionItem.TYPE_UNLIKE
                ? TrendGoodsActionItem.TYPE_UNLIKE : TrendGoodsActionItem.TYPE_LIKE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            Context context = contextRef.get() != null ? contextRef.get() : parent.getContext();
            view = getItemViewType(position) == TrendGoodsActionItem.TYPE_UNLIKE
                    ? TrendGoodsActionUnlikeView_.build(context, null)
                    : TrendGoodsActionLikeView_.build(context, null);
        }
        // The listener is set again on every bind, so a reused view picks up the current one
        // rather than the one it was built with.
        Bindable row = (Bindable) view;
        row.setData(items.get(position).getData());
        row.setPosition(position);
        row.setListener(itemListener);
        return view;
    }
}
