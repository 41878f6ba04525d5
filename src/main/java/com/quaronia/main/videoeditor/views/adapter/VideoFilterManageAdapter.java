/*
 * Backs a drag-to-reorder list in which each filter row has a check box. update drops the first
 * filter from the shown rows and records a check state per filter id, along with a reorder list.
 * onMoveItem keeps the shown list and that reorder list in the same relative order. Check box
 * changes are written into the id-keyed map, and callers read the results through
 * getSelectedFilterListIndex and getAfterMoveNiceVideoFilters.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.net.Uri;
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
import com.quaronia.main.videoeditor.views.VideoFilterManageViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VideoFilter;

public class VideoFilterManageAdapter extends RecyclerView.Adapter<VideoFilterManageViewHolder> implements DraggableItemAdapter<VideoFilterManageViewHolder> {
    List<VideoFilter> filters;

    List<VideoFilter> movedFilters = new ArrayList<>();

    private Map<Integer, Boolean> selectedFilterIndexMap;

    public VideoFilterManageAdapter(List<VideoFilter> filters) {
        // Stable ids come from getItemId, so filter ids must be unique among the rows.
        setHasStableIds(true);
        // The caller's list is kept, not copied; update clears and refills it.
        this.filters = filters;
        selectedFilterIndexMap = new HashMap<>();
    }

    public void update(List<VideoFilter> filters) {
        // A view of the argument without its first element, so the argument must not be empty. It
        // holds what the rows show. The map and movedFilters below are filled from every filter
        // with a non-null info and a non-zero id, including the first filter if it qualifies.
        List<VideoFilter> remainFilters = filters.subList(1, filters.size());
        movedFilters.clear();
        selectedFilterIndexMap.clear();
        for (VideoFilter niceVideoFilter : filters) {
            if (niceVideoFilter.getInfo() != null && niceVideoFilter.getInfo().getId() != 0) {
                selectedFilterIndexMap.put(niceVideoFilter.getInfo().getId(), niceVideoFilter.getInfo().isChecked());
                movedFilters.add(niceVideoFilter);
            }
        }
        this.filters.clear();
        this.filters.addAll(remainFilters);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return this.filters.get(position).getInfo().getId();
    }

    /**
     * A live map keyed by filter id, not by position; true means checked.
     */
    public Map<Integer, Boolean> getSelectedFilterListIndex() {
        return selectedFilterIndexMap;
    }

    public List<VideoFilter> getAfterMoveNiceVideoFilters() {
        return this.movedFilters;
    }

    /**
     * Only the reorder list is cleared; the check states stay in the map.
     */
    public void resetNiceFilters() {
        this.movedFilters.clear();
    }

    @Override
    public VideoFilterManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_editor_filter_manager_item_view, parent, false);
        return new VideoFilterManageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoFilterManageViewHolder holder, int position) {
        VideoFilter niceVideFilter = this.filters.get(position);
        int id = niceVideFilter.getInfo().getId();
        holder.descText.setText(niceVideFilter.getInfo().getNameDescription());
        holder.icon.setUri(Uri.parse(niceVideFilter.getThumbUri()));
        holder.nameText.setGravity(Gravity.CENTER);
        holder.nameText.setText(niceVideFilter.getName());
        // Tags are set before setChecked. A listener left on a recycled check box by an earlier
        // bind then fires with this row's id and the value being restored, so nothing is written
        // for the old row.
        holder.checkBox.setTag(id);
        holder.checkContainer.setTag(id);
        // A tap on the container toggles the check box, so the check box listener records the
        // change.
        holder.checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.performClick();
            }
        });
        // A state already in the map wins over the filter's own isChecked.
        holder.checkBox.setChecked(selectedFilterIndexMap.get(id) == null ? niceVideFilter.getInfo().isChecked() : selectedFilterIndexMap.get(id));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int tag = (int) buttonView.getTag();
                // In effect the map ends with tag mapped to isChecked; the checks only skip writes
                // that would not change it.
                if (!isChecked) {
                    if (selectedFilterIndexMap.get(tag) == null || selectedFilterIndexMap.get(tag)) {
                        selectedFilterIndexMap.put(tag, false);
                    }
                } else if (selectedFilterIndexMap.get(tag) == null || !selectedFilterIndexMap.get(tag)) {
                    selectedFilterIndexMap.put(tag, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public boolean onCheckCanStartDrag(VideoFilterManageViewHolder holder, int position, int x, int y) {
        // Any row can be dragged, and any drop position is accepted.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(VideoFilterManageViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        VideoFilter movedItem = this.filters.remove(fromPosition);
        this.filters.add(toPosition, movedItem);
        // movedFilters may hold fewer entries than filters, so the moved item is located by
        // identity and reinserted after the entries that precede it in filters.
        ListUtils.moveWithin(this.movedFilters, this.filters, movedItem, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Full refreshes at drag start and at drag end redraw every row, including its check box
        // state from the map.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}
