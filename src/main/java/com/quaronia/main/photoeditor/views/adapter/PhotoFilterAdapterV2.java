/*
 * Drives a RecyclerView strip of filters, each row showing a thumbnail, a name, and selection,
 * delete and "new" badges. updateFilterList rebuilds the list in this order: artist filters, then
 * the FilterManager manage item, then the caller's filters, and finally a manage entry with config
 * id -1 when the list does not already end with one. Selection is kept in two forms.
 * selectedFilterIndex is the list position used for click checks and change notifications, and
 * selectedFilterId is the config id that onBindViewHolder compares to decide which rows look
 * selected. Row clicks report to a FilterClickListener and set the new-badge preference flags.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.artist.ArtistFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ArtistFilterManager;
import unnamed.EditManageFilter;
import unnamed.FilterConfig;
import unnamed.FilterItem;
import com.quaronia.main.editor.manager.FilterManager;
import unnamed.PreferenceHelper;

public class PhotoFilterAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flips between 0 and 1 on each reselect click of the already selected filter;
     * onFilterReselected receives the value from before the flip.
     */
    public int selectedFilterNum = 0;
    private List<FilterItem> mFilterList;
    private FilterClickListener nicePhotoFilterClickListener;
    private int selectedFilterIndex = 0;
    /**
     * Config id of the selected item; updateFilterList searches for it after rebuilding, so a
     * selection follows its filter when positions shift.
     */
    private int selectedFilterId = 0;
    private PhotoFilterAdapter.OnFilterRefreshListener refreshListener;
    /**
     * Thumbnails keyed by adapter position; once this map is non-empty, onBindViewHolder uses it
     * in place of every item's own thumbUri.
     */
    private HashMap<Integer,Uri> hashMap = new HashMap<>();
    /**
     * Holds true between calls; updateFilterList sets it false only while handling a found
     * selection and then restores it, so each rebuild starts from "not found".
     */
    private boolean isSelectedIdDelete = true;

    /**
     * Copies the given items into a new list, so later adds or removals on the caller's list do
     * not reach the adapter, though the FilterItem objects are shared. The argument must not be
     * null, since size is called on it.
     */
    public PhotoFilterAdapterV2(List<FilterItem> list) {
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }
        if (list.size() > 0) {
            for (FilterItem item : list) {
                mFilterList.add(item);
            }
        }
    }

    /**
     * Rebuilds the list, then restores the selection. Example with two artist filters and three
     * caller filters: positions 0 and 1 are artist items with index 0 and 1, position 2 is the
     * FilterManager manage item, and the caller's filters land at positions 3 to 5 with their
     * index fields overwritten to 3, 4 and 5.
     */
    public void updateFilterList(List<FilterItem> list) {
        if (mFilterList != null && mFilterList.size() > 0) {
            mFilterList.clear();
        } else {
            mFilterList = new ArrayList<>();
        }
        // add artist filter
        List<ArtistFilter> artistFilterList = ArtistFilterManager.getInstance().artistFilters;
        if (artistFilterList != null && artistFilterList.size() > 0) {
            int index = 0;
            for (ArtistFilter item : artistFilterList) {
                // The config id is the artist filter id plus 100, and the thumbnail is the
                // artist's cover picture; index equals position because artist items are inserted
                // from 0 upward.
                FilterItem temp = new FilterItem(new FilterConfig(item.filterId + 100, false, ""), new NiceGPUImageFilter(), item.filterName, item.coverPic, index);
                temp.type = FilterItem.Type.ARTIST;
                mFilterList.add(index, temp);
                index++;
            }
        }

        mFilterList.add(mFilterList.size(), FilterManager.createManageFilter(NiceApplication.getApplication()));
        // Starting the counter at the current size keeps each caller item's index equal to its
        // list position; the caller's FilterItem objects are changed in place.
        int index = mFilterList.size();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).index = index;
                mFilterList.add(list.get(i));
                index++;
            }
        }
        // The closing entry is added only when the last item is not already named like the manage
        // filter; its config id of -1 keeps onBindViewHolder from ever drawing it as selected.
        if (!mFilterList.get(mFilterList.size() - 1).name.equals(FilterManager.manageFilterName)) {
            mFilterList.add(new FilterItem(new FilterConfig(-1, false, ""), new EditManageFilter(NiceApplication.getApplication()), FilterManager.manageFilterName, AppUtils.getResourceUri("edit_filter_manage_icon", NiceApplication.getApplication()).toString(), mFilterList.size()));
        }

        notifyDataSetChanged();
        // The match's stored index field becomes the selected index, not its loop position; for
        // artist and caller items the two are equal.
        for (FilterItem filterItem: mFilterList) {
            if (filterItem.config.id == selectedFilterId) {
                selectedFilterIndex = filterItem.index;
                isSelectedIdDelete = false;
                break;
            }
        }

        // If the old id is no longer in the list, the selection falls back to FilterManager's
        // default index.
        if (isSelectedIdDelete) {
            selectedFilterIndex = FilterManager.getDefaultFilterIndex();
        } else {
            isSelectedIdDelete = true;
        }
        // Runs even when the index is unchanged, so selectedFilterId is refreshed from whatever
        // item now sits at that position and both affected rows are redrawn.
        setSelectedFilterIndex(selectedFilterIndex);
        if (refreshListener != null) {
            refreshListener.onSelectedIndexChanged(selectedFilterIndex);
        }
    }

    /**
     * Reads the live count from ArtistFilterManager, so it matches the list's artist rows only
     * while that manager's list is unchanged since the last rebuild.
     */
    private int getArtistFilterCount() {
        return ArtistFilterManager.getInstance().artistFilters.size();

    }

    /**
     * Equals the artist count, which is the first position after the artist rows, the slot where
     * updateFilterList places the FilterManager.createManageFilter item.
     */
    public int getOriginalFilterPosition() {
        return getArtistFilterCount();
    }

    /**
     * Replacing the map redraws every row; keys are expected to be adapter positions and values
     * Uris, but the raw type is not checked.
     */
    public void updateThumb(HashMap hashMap) {
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }

    /**
     * The index must be a valid position in the list. Both the old and the new row are notified,
     * so the old row loses its highlight and the new row gains it.
     */
    public void setSelectedFilterIndex(int index) {
        int oldIndex = selectedFilterIndex;
        selectedFilterIndex = index;
        selectedFilterId = mFilterList.get(selectedFilterIndex).config.id;
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedFilterIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.photo_editor_filter_item, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        FilterItem item = mFilterList.get(position);
        //使用new标志显示达人滤镜
        // Also badges the item whose index is artist count + 4, e.g. index 6 with 2 artist
        // filters, until a filter click sets the flag.
        if (FilterItem.Type.ARTIST == item.type
                && !PreferenceHelper.getInstance().getBoolean("artist_filter_first_show", false)) {
            filterHolder.newBadge.setVisibility(View.VISIBLE);
        } else if (item.index == getArtistFilterCount() + 4
                && !PreferenceHelper.getInstance().getBoolean("new_filter_clicked_skin_beauty", false)) {
            filterHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            filterHolder.newBadge.setVisibility(View.GONE);
        }

        filterHolder.titleView.setText(item.name); // set filter name
        if (hashMap != null && hashMap.size() > 0) {
            // With a non-empty map, a position missing from it gets a null Uri, and item.thumbUri
            // is not consulted.
            filterHolder.thumbView.setImageURI(hashMap.get(filterHolder.getAdapterPosition())); // set filter thumbnail
        } else {
            if (item.thumbUri != null) {
                filterHolder.thumbView.setUri(Uri.parse(item.thumbUri));
            }
        }

        // Selection is matched by config id, so every row that shares the selected id is drawn as
        // selected. The default filter shows the delete icon where any other filter shows the
        // selected mark.
        if (selectedFilterId == item.config.id) { // set selected filter
            filterHolder.titleView.setSelected(true);
            if (!filterHolder.isOriginalFilter()) {

                filterHolder.selectedMark.setVisibility(View.VISIBLE);
                filterHolder.deleteIcon.setVisibility(View.INVISIBLE);

            } else {

                filterHolder.selectedMark.setVisibility(View.INVISIBLE);
                filterHolder.deleteIcon.setVisibility(View.VISIBLE);

            }
            filterHolder.selectedBorder.setVisibility(View.VISIBLE);
        } else {
            filterHolder.titleView.setSelected(false);
            filterHolder.selectedBorder.setVisibility(View.INVISIBLE);
            filterHolder.selectedMark.setVisibility(View.INVISIBLE);
            filterHolder.deleteIcon.setVisibility(View.INVISIBLE);
        }
        // Runs after the selection branch and overrides it, so the id -1 manage entry never shows
        // any selection decoration.
        if (item.config.id == -1) {
            filterHolder.titleView.setSelected(false);
            filterHolder.selectedBorder.setVisibility(View.INVISIBLE);
            filterHolder.selectedMark.setVisibility(View.INVISIBLE);
            filterHolder.deleteIcon.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public void setNicePhotoFilterClickListener(FilterClickListener listener) {
        this.nicePhotoFilterClickListener = listener;
    }

    public void setRefreshPhotoFilterAdapterLisener(PhotoFilterAdapter.OnFilterRefreshListener listener) {
        refreshListener = listener;
    }

    public List<FilterItem> getCurentFilters() {
        return mFilterList;
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView titleView;
        SquareDraweeView thumbView;
        ImageView selectedBorder;
        ImageView selectedMark;
        ImageView deleteIcon;
        ImageView newBadge;


        public FilterViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.filter_title);
            thumbView = (SquareDraweeView) itemView.findViewById(R.id.pasterImage);
            selectedBorder = (ImageView) itemView.findViewById(R.id.selected_border);
            selectedMark = (ImageView) itemView.findViewById(R.id.selected_mark);
            deleteIcon = (ImageView) itemView.findViewById(R.id.filter_delete_icon);
            newBadge = (ImageView) itemView.findViewById(R.id.filter_new_badge);
            itemView.setOnClickListener(this);
        }

        /**
         * The manage entry is recognised by the text in its title view, not by id or position. Any
         * other click either reselects the current non-default filter, which reports and flips
         * selectedFilterNum, or selects the clicked position and reports the position, the
         * adapter's live list and the row's left edge.
         */
        @Override
        public final void onClick(View view) {
            View filterItem = view;
            String manageFilterName = FilterManager.manageFilterName;
            if (((TextView) filterItem.findViewById(R.id.filter_title)).getText().toString().equals(manageFilterName)) {
                if (nicePhotoFilterClickListener != null) {
                    nicePhotoFilterClickListener.onManageFilterClick();
                }
            } else {
                if (!isOriginalFilter() && getSelectedFilterIndex() == getAdapterPosition()) {
                    if (nicePhotoFilterClickListener != null) {
                        nicePhotoFilterClickListener.onFilterReselected(selectedFilterNum);
                        // The flip happens only when a listener is set; with no listener,
                        // selectedFilterNum stays as it was.
                        if (selectedFilterNum == 0) {
                            selectedFilterNum = 1;
                        } else {
                            selectedFilterNum = 0;
                        }
                    }
                } else {
                    setSelectedFilterIndex(getAdapterPosition());
                    if (nicePhotoFilterClickListener != null) {
                        selectedFilterIndex = getAdapterPosition();
                        nicePhotoFilterClickListener.onFilterSelected(getAdapterPosition(), mFilterList, view.getLeft());
                    }
                    // Both badge flags are written on every new selection, so after the first such
                    // click no row shows either badge on later binds. Only this row's badge is
                    // hidden immediately.
                    PreferenceHelper.getInstance().putBoolean("artist_filter_first_show", true);
                    newBadge.setVisibility(View.GONE);
                    PreferenceHelper.getInstance().putBoolean("new_filter_clicked_skin_beauty", true);
                    newBadge.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Compares the stored index of the item at the holder's current adapter position with
         * FilterManager's default index.
         */
        boolean isOriginalFilter() {
            int position = getAdapterPosition();

            return getCurentFilters().get(position).index == FilterManager.getDefaultFilterIndex();
        }
    }


    /**
     * onFilterSelected receives the clicked position, the adapter's own list and the row view's
     * left coordinate. onFilterReselected receives selectedFilterNum from before the flip.
     */
    public interface FilterClickListener {

        void onPanelDismissed();

        void onFilterSelected(int position, List<FilterItem> filterItemList, int pos);

        void onFilterReselected(int filterNum);

        void onManageFilterClick();
    }
}
