package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows keep a holder in their tag: the row view and the child views already
 * looked up in it, by id. A subclass makes the row view and binds it.
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> items;

    public ViewHolderAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public class ViewHolder {
        public final View itemView;
        public final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    protected abstract View createItemView(ViewGroup parent);

    public abstract View getView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof ViewHolderAdapter.ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = createItemView(parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return getView(position, convertView, holder);
    }
}
