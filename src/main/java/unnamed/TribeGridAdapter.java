/*
 * Binds tribes to grid cells. tribe_grid_item_view is inflated only when no cell is supplied; a
 * reused cell is rebound in full with cover, title and member-count text. Item ids are tribe ids.
 * Changes made directly to the public items list stay invisible until refresh calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of TribeFragment's grid: one tribe each, its cover, its name and its member count.
 * The fragment replaces or appends to items and calls refresh.
 */
public final class TribeGridAdapter extends BaseAdapter {

    private final Context context;
    public List<Tribe> items = new ArrayList<>();

    public TribeGridAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Tribe getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).tid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any non-null convertView is reused as is, so every view passed in must come from this
        // same layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.tribe_grid_item_view, parent, false);
        Tribe tribe = getItem(position);
        // An empty or null cover clears the image with a null uri, so a reused cell does not keep
        // the previous tribe's cover.
        if (!TextUtils.isEmpty(tribe.coverUrl)) {
            ((SquareDraweeView) view.findViewById(R.id.image)).setUri(Uri.parse(tribe.coverUrl));
        } else {
            ((SquareDraweeView) view.findViewById(R.id.image)).setUri((String) null);
        }
        ((TextView) view.findViewById(R.id.title)).setText(tribe.name);
        ((TextView) view.findViewById(R.id.content)).setText(context.getString(
                R.string.tribe_feed_fragment_member_num_text, String.valueOf(tribe.memberNum)));
        return view;
    }
}
