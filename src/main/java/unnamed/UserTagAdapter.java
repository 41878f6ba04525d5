/*
 * Keeps its own copy of the brand list, replaced wholesale by update, and draws each row as a
 * plain TextView with the brand's name. The item listener is read at tap time, so it may be set
 * before or after rows are drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of UserTagFragment: the brands (tags) of one user, one row each; a tap hands the brand to
 * the item listener.
 */
public class UserTagAdapter extends BaseAdapter implements ListenerSetter {

    /**
     * Held weakly; once cleared, new rows are built from the parent's context instead.
     */
    private final WeakReference<Context> contextRef;
    private final List<Brand> items = new ArrayList<>();
    private ItemListener itemListener;

    public UserTagAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Clears before adding, so only the latest list shows; brands must not be null.
     */
    public void update(List<Brand> brands) {
        items.clear();
        items.addAll(brands);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a new
        // row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : null;
        if (row == null) {
            Context context = contextRef.get() != null ? contextRef.get() : parent.getContext();
            row = new TextView(context);
        }
        final Brand brand = items.get(position);
        row.setText(brand.name);
        // A new listener per bind captures this position's brand, so a recycled row reports the
        // brand it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onBrandClick(brand);
                }
            }
        });
        return row;
    }
}
