package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchBrandActivity's list of goods brands, one name a row. A tap goes first to
 * onItemSelectListener (a suggestion row takes it: its name is searched); a row it doesn't take
 * goes to onItemClickListener (the brand is picked).
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.Holder> {

    public SearchBrandItemClickListener onItemClickListener;

    public SearchBrandItemSelectListener onItemSelectListener;

    private final List<Brand> items = new ArrayList<>();

    /** Shows these brands in place of the rows shown. */
    public void setData(List<Brand> brands) {
        items.clear();
        append(brands);
    }

    /** Adds a further page of brands below the rows shown. */
    public void append(List<Brand> brands) {
        if (brands != null) {
            items.addAll(brands);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_brand_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Brand brand = items.get(position);
        holder.name.setText(brand.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null && onItemSelectListener.onItemSelected(brand)) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(brand);
                }
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.txt_name);
        }
    }
}
