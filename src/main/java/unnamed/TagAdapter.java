/*
 * Adapts a list of TagItems to RecyclerView rows built from the platform's single-line list
 * layout. setData swaps the whole list and refreshes every row. Each bind sets the row's label and
 * attaches a click listener that checks the public listener field at tap time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * AddTagActivity's tag list: one text row a TagItem (a brand shows its name, the custom item its
 * "Add tag" label); a tap goes to the listener with the row's item.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {

    public TagItemClickListener listener;

    private List<TagItem> items = new ArrayList<>();

    public void setData(List<TagItem> data) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing; a
        // non-null list is kept as given, not copied.
        items = data == null ? new ArrayList<TagItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TagItem item = items.get(position);
        holder.text.setText(item instanceof CustomTagItem ? ((CustomTagItem) item).getLabel() : item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each tap, so it can be set after the rows are bound;
                // taps made while no listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
