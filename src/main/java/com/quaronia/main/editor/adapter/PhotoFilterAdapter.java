/*
 * Shows a horizontal strip of filter thumbnails and marks the one matching FilterManager's current
 * filter. The adapter keeps the selected index and the selected filter's title, so that replacing
 * the list through updateItems can find the same filter again, or fall back to the default filter.
 * Each click either resets to the original, re-confirms the filter that is already chosen, or
 * changes the selection; which one happens depends on the current filter and the selected index,
 * and the FilterListener is told each time.
 */
package com.quaronia.main.editor.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.manager.FilterManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FilterOption> filters;
    private FilterListener filterClickListener;
    private int itemHeight;
    /**
     * Position of the selected filter in filters. It may be -1 after updateItems if the default
     * filter is not in the list.
     */
    private int selectedIndex = 0;
    /**
     * Title of FilterManager's current filter at the last selection change; updateItems uses it to
     * restore the selection in a new list.
     */
    private String selectedFilterName;
    /**
     * True means no title match has been found yet. It is set back to true after each successful
     * match, so every call to updateItems starts the same way.
     */
    private boolean pendingRestore = true;

    public PhotoFilterAdapter(List<FilterOption> filters) {
        if (filters == null) {
            this.filters = new ArrayList<>();
        } else {
            this.filters = filters;
        }
    }

    /**
     * After this, getItemCount returns 0 rather than failing, but binding would no longer find any
     * filters.
     */
    public void destroy() {
        this.filters = null;
        this.filterClickListener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_nice_filter_v2, parent, false);

        return new NiceCameraFilterViewHolder(view);
    }

    /**
     * Both the old and the new positions are redrawn so that the highlight moves. The stored name
     * comes from FilterManager's current filter, not from the list entry at the new index.
     */
    public void setSelectedFilterIndex(int selectedFilterIndex) {
        int old = this.selectedIndex;
        this.selectedIndex = selectedFilterIndex;
        if(FilterManager.getInstance().getCurrentFilter() != null) this.selectedFilterName = FilterManager.getInstance().getCurrentFilter().getTitle();
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }

    public class NiceCameraFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout container;
        private TextView nameText;
        private SquareDraweeView pic;
        private ImageView maskOriginalOk;
        private ImageView maskOk;
        private ImageView mask;
        private ImageView filterTip;


        public NiceCameraFilterViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.pic_container);
            nameText = itemView.findViewById(R.id.name);
            pic = itemView.findViewById(R.id.pic);
            mask = itemView.findViewById(R.id.mask);
            maskOriginalOk = itemView.findViewById(R.id.mask_original_ok);
            maskOk = itemView.findViewById(R.id.mask_ok);
            filterTip = itemView.findViewById(R.id.filter_tip);

            // itemHeight is read when each holder is created, so setItemHeight must be called
            // before the list lays out its first rows.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            container.setLayoutParams(layoutParams);

            itemView.setOnClickListener(this);
        }

        public void bind(FilterOption item) {
            try {
                filterTip.setVisibility(View.GONE);
                nameText.setText(item.getPath());

                if (item.getThumbnail() != null) {
                    pic.setUri(Uri.parse(item.getThumbnail()));
                }

                // Highlighting follows a case-insensitive title match against FilterManager, not
                // selectedIndex. The normal filter shows a different check mark from the other
                // filters.
                if (FilterManager.getInstance().getCurrentFilter() != null && FilterManager.getInstance().getCurrentFilter().getTitle().equalsIgnoreCase(item.getTitle())) {
                    nameText.setSelected(true);
                    if (!isNormalFilter(item)) {
                        maskOk.setVisibility(View.VISIBLE);
                        maskOriginalOk.setVisibility(View.INVISIBLE);
                    } else {
                        maskOk.setVisibility(View.INVISIBLE);
                        maskOriginalOk.setVisibility(View.VISIBLE);
                    }
                    mask.setVisibility(View.VISIBLE);
                } else {
                    nameText.setSelected(false);
                    mask.setVisibility(View.INVISIBLE);
                    maskOk.setVisibility(View.INVISIBLE);
                    maskOriginalOk.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // Three cases: a name equal to FilterManager's filter title fires
            // onOriginalFilterClick; tapping the already-selected position while a non-normal
            // filter is active fires onFilterSelected; anything else moves the selection and
            // reports the cell's left edge.
            if (nameText.getText().toString().equals(FilterManager.getInstance().getFilterTitle())) {
                if (filterClickListener != null) filterClickListener.onOriginalFilterClick();
            } else if (!isNormalFilter(FilterManager.getInstance().getCurrentFilter()) && getSelectedFilterIndex() == this.getAbsoluteAdapterPosition()) {
                if (filterClickListener != null) filterClickListener.onFilterSelected(this.getAbsoluteAdapterPosition());
            } else {
                setSelectedFilterIndex(this.getAbsoluteAdapterPosition());
                if (filterClickListener != null) filterClickListener.onFilterChanged(this.getAbsoluteAdapterPosition(), filters, view.getLeft());
            }
        }
    }

    public void updateItems(List<FilterOption> filters){
        if (filters == null) {
            this.filters = new ArrayList<>();
        } else {
            this.filters = filters;
        }
        // For example, if selectedFilterName matches the title at index 3 of the new list,
        // selectedIndex becomes 3. If nothing matches, indexOf on the default filter is used,
        // which is -1 when that filter is absent.
        for(FilterOption item : this.filters) {
            if(item.getTitle().equalsIgnoreCase(selectedFilterName)) {
                selectedIndex = this.filters.indexOf(item);
                pendingRestore = false;
                break;
            }
        }

        if(pendingRestore) {
            selectedIndex = this.filters.indexOf(FilterManager.getInstance().getDefaultFilter());
        } else {
            pendingRestore = true;
        }
        setSelectedFilterIndex(selectedIndex);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters == null? 0 : filters.size();
    }

    public int getSelectedFilterIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NiceCameraFilterViewHolder viewHolder = (NiceCameraFilterViewHolder)holder;
        viewHolder.bind(this.filters.get(position));
    }

    public interface FilterListener {
        // itemX 为选中项左边缘的X坐标位置
        void onFilterChanged(int index, List<FilterOption> filters, int itemX);
        void onFilterSelected(int index);
        void onOriginalFilterClick();
    }

    public void setFilterClickListener(FilterListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public void setItemHeight(final int height) {
        this.itemHeight = height;
    }

    /**
     * A null option counts as the normal filter, so when there is no current filter the onClick
     * path treats it as unfiltered.
     */
    private boolean isNormalFilter(FilterOption filterOption) {
        if(filterOption == null) {
            return true;
        }
        return "filter_normal_normal".equalsIgnoreCase(filterOption.getTitle());
    }
}
