/*
 * Keeps the editor's filter strip: a list of filter items with one selected entry, drawn as
 * thumbnails with names, badges and selection overlays. updateFilterList rebuilds the list as
 * artist filters, then a manage entry, then the caller's filters, renumbering each item's index.
 * It restores the selection by filter id and falls back to the default filter. The selection is
 * stored both as an index and as a config id: binding highlights by id, while clicks compare the
 * index. Row taps go to the FilterClickListener, and each rebuild reports the new selected index
 * to the OnFilterRefreshListener.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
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
import java.util.List;

import unnamed.AppUtils;
import unnamed.ArtistFilterManager;
import unnamed.EditManageFilter;
import unnamed.FilterConfig;
import unnamed.FilterItem;
import com.quaronia.main.editor.manager.FilterManager;
import unnamed.PreferenceHelper;

public class PhotoFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0 and toggles between 0 and 1 each time the already selected row is tapped, after
     * its current value has been passed to onFilterSelected.
     */
    public int selectedFilterNum = 0;
    private List<FilterItem> mFilterList;
    private int selectedFilterIndex = 0;
    /**
     * Rows are highlighted by comparing this id with each item's config.id, so the highlight
     * follows the filter when a rebuild moves it.
     */
    private int selectedFilterId = 0;
    /**
     * Thumbnails keyed by adapter position; when non-empty, the map overrides every item's
     * thumbUri.
     */
    private SparseArray<Uri> hashMap = new SparseArray<>();
    private FilterClickListener nicePhotoFilterClickListener;
    private OnFilterRefreshListener refreshPhotoFilterAdapterLisener;
    /**
     * True whenever updateFilterList is not running: it is set to false only when the selected id
     * is found and is reset before the method returns.
     */
    private boolean isSelectedIdDelete = true;

    public PhotoFilterAdapter(List<FilterItem> filterList) {
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }

        // The caller's list must not be null; its items are copied by reference into a new list,
        // and their index values are kept as given.
        if (filterList.size() > 0) {
            for (FilterItem items : filterList) {
                mFilterList.add(items);
            }
        }
    }

    public void updateThumb(int index, Uri uri) {
        // An index past the end is ignored; the item stores the URI as a string and only that row
        // is rebound.
        if (index < mFilterList.size()) {
            mFilterList.get(index).thumbUri = uri.toString();
            notifyItemChanged(index);
        }
    }

    /**
     * 重建滤镜列表并恢复选中项
     */
    public void updateFilterList(List<FilterItem> filterList) {
        if (mFilterList != null && mFilterList.size() > 0)
            mFilterList.clear();
        else
            mFilterList = new ArrayList<>();

        //添加艺术滤镜到滤镜列表
        List<ArtistFilter> artistFilterList = ArtistFilterManager.getInstance().artistFilters;
        if (artistFilterList != null && artistFilterList.size() > 0) {
            int index = 0;
            for (ArtistFilter artistFilter : artistFilterList) {
                // Artist filters get the config id filterId + 100 and take positions 0 up to the
                // artist count, with each index equal to its position.
                FilterConfig filterConfig = new FilterConfig(artistFilter.filterId + 100, false, "");
                FilterItem artistFilterItem = new FilterItem(filterConfig, new NiceGPUImageFilter(), artistFilter.filterName, artistFilter.coverPic, index);
                artistFilterItem.type = FilterItem.Type.ARTIST;
                mFilterList.add(index, artistFilterItem);
                index++;
            }
        }

        // One manage entry from FilterManager sits right after the artist filters, before the
        // caller's filters.
        mFilterList.add(mFilterList.size(), FilterManager.createManageFilter(NiceApplication.getApplication()));

        // offsetIndex equals the artist count plus one, so each incoming item's index matches its
        // position: with 2 artist filters the manage entry is at 2 and the caller's first filter
        // gets index 3. The caller's FilterItem objects are changed in place.
        int offsetIndex = mFilterList.size();
        if (filterList.size() > 0) {
            FilterItem filterItem;
            for (int i = 0; i < filterList.size(); i++) {
                filterItem = filterList.get(i);
                filterItem.index = i + offsetIndex;
                mFilterList.add(filterItem);
            }
        }

        //添加滤镜管理filter
        if (!mFilterList.get(mFilterList.size() - 1).name.equals(FilterManager.manageFilterName))
            mFilterList.add(new FilterItem(new FilterConfig(-1, false, ""), new EditManageFilter(NiceApplication.getApplication()), FilterManager.manageFilterName, AppUtils.getDrawableUri("edit_filter_manage_icon", NiceApplication.getApplication()).toString(), mFilterList.size()));

        // The manage entry is now last. It is added only when the last item is not already named
        // manageFilterName.
        notifyDataSetChanged();

        for (FilterItem filterItem : mFilterList) {
            // The first item with the previously selected id wins, and its index value, not its
            // loop position, becomes the selection.
            if (filterItem.config.id == selectedFilterId) {
                selectedFilterIndex = filterItem.index;
                isSelectedIdDelete = false;
                break;
            }
        }

        if (isSelectedIdDelete) {
            // If the rebuild removed the selected filter, the selection falls back to
            // FilterManager's default index.
            selectedFilterIndex = FilterManager.getDefaultFilterIndex();
        } else {
            isSelectedIdDelete = true;
        }

        setSelectedFilterIndex(selectedFilterIndex);

        if (refreshPhotoFilterAdapterLisener != null)
            refreshPhotoFilterAdapterLisener.onSelectedIndexChanged(selectedFilterIndex);
    }

    private int getArtistFilterCount() {
        // The badge slot in onBindViewHolder is offset by this count, which reads the manager's
        // current list rather than the items held here.
        return ArtistFilterManager.getInstance().artistFilters.size();
    }

    public void updateThumb(SparseArray hashMap) {
        // Replaces the map rather than merging into it: positions missing from the new map then
        // bind a null URI.
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }

    public void setSelectedFilterIndex(int selectedFilterIndex) {
        int oldfilterIndex = this.selectedFilterIndex;
        this.selectedFilterIndex = selectedFilterIndex;
        // The index must be within the list; the id is taken from the item so that binding can
        // highlight by id.
        selectedFilterId = mFilterList.get(selectedFilterIndex).config.id;
        // Rebinding the old row clears its highlight and rebinding the new row draws it; both
        // calls hit one row when the index is unchanged.
        notifyItemChanged(oldfilterIndex);
        notifyItemChanged(this.selectedFilterIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_editor_filter, viewGroup, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final FilterViewHolder holder = (FilterViewHolder) viewHolder;
        FilterItem filterItem = mFilterList.get(position);
        // Badge priority: artist filters show it until the artist flag is stored; after that, the
        // item whose index is 4 plus the artist count shows it until its own flag is stored. With
        // 2 artist filters that is index 6, the caller's fourth filter after a rebuild.
        if (FilterItem.Type.ARTIST == filterItem.type && !PreferenceHelper.getInstance().getBoolean("artist_filter_first_show", false)) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else if (filterItem.index == 4 + getArtistFilterCount() && !PreferenceHelper.getInstance().getBoolean("new_filter_clicked_skin_beauty", false)) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        holder.nameText.setText(filterItem.name);
        if (hashMap != null && hashMap.size() > 0) {
            holder.thumbView.setImageURI(hashMap.get(holder.getAdapterPosition()));
        } else if (filterItem.thumbUri != null) {
            holder.thumbView.setUri(Uri.parse(filterItem.thumbUri));
        }
        if (selectedFilterId == filterItem.config.id) {
            holder.nameText.setSelected(true);

            // When selected, the row holding the default filter index gets the artist icon and
            // overlay, and every other row gets the normal ones.
            if (!holder.isArtistFilter()) {
                holder.normalIcon.setVisibility(View.VISIBLE);
                holder.normalOverlay.setVisibility(View.VISIBLE);
                holder.artistIcon.setVisibility(View.INVISIBLE);
                holder.artistOverlay.setVisibility(View.INVISIBLE);
            } else {
                holder.artistOverlay.setVisibility(View.VISIBLE);
                holder.normalIcon.setVisibility(View.INVISIBLE);
                holder.normalOverlay.setVisibility(View.INVISIBLE);
                holder.artistIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.nameText.setSelected(false);
            holder.normalIcon.setVisibility(View.INVISIBLE);
            holder.normalOverlay.setVisibility(View.INVISIBLE);
            holder.artistIcon.setVisibility(View.INVISIBLE);
            holder.artistOverlay.setVisibility(View.INVISIBLE);
        }

        // Runs last so the manage entry added with id -1 never shows as selected, even if
        // selectedFilterId is -1.
        if (filterItem.config.id == -1) {
            holder.nameText.setSelected(false);
            holder.artistOverlay.setVisibility(View.INVISIBLE);
            holder.normalIcon.setVisibility(View.INVISIBLE);
            holder.normalOverlay.setVisibility(View.INVISIBLE);
            holder.artistIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public void setNicePhotoFilterClickListener(FilterClickListener nicePhotoFilterClickListener) {
        this.nicePhotoFilterClickListener = nicePhotoFilterClickListener;
    }

    public void setRefreshPhotoFilterAdapterLisener(OnFilterRefreshListener refreshPhotoFilterAdapterLisener) {
        this.refreshPhotoFilterAdapterLisener = refreshPhotoFilterAdapterLisener;
    }

    public interface OnFilterRefreshListener {
        void onSelectedIndexChanged(int selectedIndex);
    }

    public List<FilterItem> getCurentFilters() {
        // Returns the adapter's own list, so callers that change it alter what is shown and must
        // notify the adapter themselves.
        return mFilterList;
    }

    public interface FilterClickListener {
        void onManageClick();

        /**
         * offset is the tapped row's left edge in pixels within its parent, taken from
         * view.getLeft().
         */
        void onFilterItemClick(int index, List<FilterItem> curentFilters, int offset);

        void onFilterSelected(int selectedFilterNum);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        SquareDraweeView thumbView;
        ImageView normalIcon;
        ImageView normalOverlay;
        ImageView artistIcon;
        ImageView newBadge;
        ImageView artistOverlay;

        public FilterViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.name);
            thumbView = (SquareDraweeView) view.findViewById(R.id.thumb);
            normalIcon = (ImageView) view.findViewById(R.id.thumb_overlay);
            normalOverlay = (ImageView) view.findViewById(R.id.normal_overlay);
            artistIcon = (ImageView) view.findViewById(R.id.artist_overlay);
            newBadge = (ImageView) view.findViewById(R.id.new_badge);
            artistOverlay = (ImageView) view.findViewById(R.id.artist_selected_overlay);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Dispatch uses the displayed name text, so any row showing manageFilterName opens
            // management.
            String filterItemName = ((TextView) view.findViewById(R.id.name)).getText().toString();
            if (filterItemName.equals(FilterManager.manageFilterName)) {
                if (nicePhotoFilterClickListener != null) {
                    nicePhotoFilterClickListener.onManageClick();
                }
            } else {
                // Tapping the row that is already selected, unless it is the default filter row,
                // reports onFilterSelected instead of reselecting; the toggle only advances when a
                // listener is set. The comparison uses selectedFilterIndex, which after a rebuild
                // holds an item's index rather than a raw position.
                if (!isArtistFilter() && getSelectedFilterIndex() == getAdapterPosition()) {
                    if (nicePhotoFilterClickListener != null) {
                        nicePhotoFilterClickListener.onFilterSelected(selectedFilterNum);

                        if (selectedFilterNum == 0) {
                            selectedFilterNum = 1;
                        } else {
                            selectedFilterNum = 0;
                        }
                    }
                } else {
                    setSelectedFilterIndex(getAdapterPosition());
                    if (nicePhotoFilterClickListener != null)
                        nicePhotoFilterClickListener.onFilterItemClick(getAdapterPosition(), mFilterList, view.getLeft());

                    // Any non-manage selection stores both flags, so from the next bind on no row
                    // shows either the artist badge or the index-based badge.
                    PreferenceHelper.getInstance().putBoolean("artist_filter_first_show", true);
                    newBadge.setVisibility(View.GONE);

                    PreferenceHelper.getInstance().putBoolean("new_filter_clicked_skin_beauty", true);
                    newBadge.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 当前项的序号是否等于默认滤镜序号
         */
        boolean isArtistFilter() {
            int position = getAdapterPosition();
            // A holder not attached to a position (position -1) or a null list yields false.
            return position < 0 || mFilterList == null || position >= mFilterList.size() ? false
                    : getCurentFilters().get(position).index == FilterManager.getDefaultFilterIndex();
        }
    }
}
