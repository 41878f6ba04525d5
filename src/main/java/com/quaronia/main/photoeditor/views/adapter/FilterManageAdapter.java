/*
 * Backs a drag-sortable list of filter options, each row showing a thumbnail, two text fields and
 * a checkbox. update loads a new list, numbers each entry's sort order by its index, and seeds
 * both the title-keyed check map and the afterMoveFilters list. As the user drags, onMoveItem
 * reorders both lists, and checkbox changes write into the map. Callers read the results through
 * getAfterMoveNiceCameraFilters and getSelectedFilterListIndex, which return the adapter's own
 * collections.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.quaronia.common.utils.ListUtils;
import com.quaronia.main.R;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.photoeditor.views.viewholders.FilterManageViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterManageAdapter extends RecyclerView.Adapter<FilterManageViewHolder>
        implements DraggableItemAdapter<FilterManageViewHolder> {

    /**
     * 只用于保存移动后的效果器
     */
    List<FilterOption> afterMoveFilters = new ArrayList<>();

    /**
     * The list passed to the constructor is kept and changed in place by update and onMoveItem, so
     * the caller's list follows every change.
     */
    List<FilterOption> filters;
    /**
     * Check state per filter title. Because titles are the keys, two options with the same title
     * share one entry, and the later one in update wins.
     */
    private Map<String, Boolean> selectedFilters;

    public FilterManageAdapter(List<FilterOption> filters) {
        // Stable ids come from getItemId, which returns each option's sort order.
        setHasStableIds(true);
        this.filters = filters;
        selectedFilters = new HashMap<>();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        if (fromPosition == toPosition) {
            return;
        }

        // afterMoveFilters may hold fewer entries than filters, so the moved item is located by
        // identity and reinserted after the entries that precede it in filters.
        FilterOption item = filters.remove(fromPosition);
        filters.add(toPosition, item);

        ListUtils.moveWithin(afterMoveFilters, filters, item, toPosition);
    }

    public void update(List<FilterOption> data) {
        // A null or empty list is ignored, leaving the previous rows, checks and order as they
        // were.
        if (data == null || data.size() <= 0) {
            return;
        }

        afterMoveFilters.clear();
        selectedFilters.clear();

        // 更新数据后将sortOrder对应起来
        for (int i = 0, size = data.size(); i < size; i++) {
            FilterOption filterOption = data.get(i);
            if (filterOption == null) {
                continue;
            }
            // Indices count null entries too, so sort orders stay unique after nulls are dropped.
            // For example, [A, null, B] gives A 0 and B 2. getItemId uses these as stable ids, and
            // they follow each option through later moves because onMoveItem does not renumber
            // them.
            filterOption.setSortOrder(i);
        }

        for (FilterOption filterOption : data) {
            // Options without a title stay in the displayed list, but they get no check entry and
            // are left out of afterMoveFilters.
            if (filterOption == null ||
                    TextUtils.isEmpty(filterOption.getTitle())) {
                continue;
            }
            selectedFilters.put(filterOption.getTitle(), filterOption.isEnabled());
            afterMoveFilters.add(filterOption);
        }
        this.filters.clear();
        for (FilterOption filterOption : data) {
            if (filterOption != null) {
                this.filters.add(filterOption);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    // This method is called immediately after the user long-pressed on the view.
    @Override
    public boolean onCheckCanStartDrag(FilterManageViewHolder holder, int position, int x, int y) {
        return true;
    }

    // Called after dragging has been started
    @Override
    public ItemDraggableRange onGetItemDraggableRange(FilterManageViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds every row when a drop ends, as onItemDragStarted does when a drag begins, so all
        // rows redraw from the reordered list.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FilterManageViewHolder holder, int position) {
        final FilterOption item = filters.get(position);
        final String key = item.getTitle();
        holder.filterDesc.setText(item.getId());
        holder.icon.setUri(Uri.parse(item.getThumbnail()));
        holder.filterName.setGravity(Gravity.CENTER);
        holder.filterName.setText(item.getPath());

        // The title tag lets the checkbox listener find its key. It is set before setChecked, so a
        // listener left from an earlier bind, if it fires, writes under the current title, and the
        // value it writes is the one just shown.
        holder.checkBox.setTag(key);
        holder.checkContainer.setTag(key);
        holder.checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking anywhere in the check container toggles the box through its own click
                // handling, so the change listener below still runs.
                holder.checkBox.performClick();
            }
        });
        // A stored check state wins over the option's own enabled flag, which is only the fallback
        // for titles not yet in the map.
        boolean isSelected = selectedFilters.get(key) != null
                ? selectedFilters.get(key) : item.isEnabled();
        holder.checkBox.setChecked(isSelected);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key is read from the tag at event time rather than captured, so a reused row
                // always updates the title it currently shows.
                String key = (String) buttonView.getTag();
                // Either branch leaves the map holding isChecked for this title. The checks only
                // skip rewriting an equal value.
                if (!isChecked) {
                    if (null == selectedFilters.get(key) || selectedFilters.get(key)) {
                        selectedFilters.put(key, false);
                    }
                } else {
                    if (null == selectedFilters.get(key) || !selectedFilters.get(key)) {
                        selectedFilters.put(key, true);
                    }
                }
            }
        });
    }

    @Override
    public FilterManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_editor_filter_manager_item_view, parent, false);
        return new FilterManageViewHolder(view);
    }

    /**
     * Returns the adapter's own list, which update refills, onMoveItem reorders and
     * resetNiceFilters empties.
     */
    public List<FilterOption> getAfterMoveNiceCameraFilters() {
        return afterMoveFilters;
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public long getItemId(int position) {
        return filters.get(position).getSortOrder();
    }

    /**
     * Returns the adapter's own map, so later checkbox changes appear in it.
     */
    public Map<String, Boolean> getSelectedFilterListIndex() {
        return selectedFilters;
    }

    /**
     * Clears only the moved-order list. Check states and the displayed list are kept.
     */
    public void resetNiceFilters() {
        afterMoveFilters.clear();
    }
}
