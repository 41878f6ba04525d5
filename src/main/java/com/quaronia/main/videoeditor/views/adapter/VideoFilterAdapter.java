/*
 * Holds the ordered filter items for a RecyclerView row and draws each one as a thumbnail, a name
 * and overlay badges, while tracking which item is selected. The selection is kept both as a list
 * position and as the filter id. updateFilterList rebuilds the list in a fixed order: a no-filter
 * entry at position 0, then the given filters, then an action entry with id -1, unless
 * VideoFilterHelper.isMoreFilter already reports the last item as one. It then restores the
 * earlier selection by id, or falls back to position 0. Row clicks go through
 * setSelectedFilterIndex, which rebinds the old and new rows so only one shows the selected
 * overlays.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.net.Uri;
import android.support.design.widget.NavigationView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.nicestory.R;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quaronia.main.videoeditor.bean.FilterInfo;
import unnamed.VideoFilterHelper;
import unnamed.VideoFilterItem;

public class VideoFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row, so a position in it is the adapter position of that row.
     */
    private List<VideoFilterItem> mFilters;
    /**
     * Kept together with mSelectedFilterId. The id lets the selection survive a rebuild that
     * shifts positions, and the index tells which row to rebind.
     */
    private int mSelectedFilterIndex = 0;
    private int mSelectedFilterId = 0;
    /**
     * Adapter position to thumbnail Uri. Whenever this map is non-empty, onBindViewHolder uses it
     * instead of each item's own thumbUri.
     */
    private HashMap<Integer, Uri> mThumbUris = new HashMap<>();

    private NavigationView.a_2 mNiceVideoFilterClickListener;
    private NavigationView.a_2 mRefreshVideoFilterAdapterLisener;
    /**
     * Stays true between calls. updateFilterList sets it to false only after finding the old id,
     * then sets it back to true before returning.
     */
    private boolean isPendingSelection = true;

    /**
     * @param data 滤镜效果列表
     */
    public VideoFilterAdapter(List<VideoFilterItem> data) {
        if (mFilters == null) {
            mFilters = new ArrayList<VideoFilterItem>();
        }

        // The items are copied, so the caller's list is not kept. This constructor adds neither
        // the no-filter entry nor the action entry; only updateFilterList adds them.
        if (data.size() > 0) {
            for (VideoFilterItem f : data) {
                mFilters.add(f);
            }
        }
    }


    /**
     * A position at or beyond the list size is ignored. The Uri is stored as a string, and binding
     * parses it back.
     */
    public void updateThumb(int position, Uri uri) {
        if (position < mFilters.size()) {
            mFilters.get(position).thumbUri = uri.toString();
            notifyItemChanged(position);
        }
    }

    /**
     * 更新滤镜效果列表
     *
     * @param data 滤镜效果列表
     */
    public void updateFilterList(List<VideoFilterItem> data) {
        if (mFilters != null && mFilters.size() > 0) {
            mFilters.clear();
        } else {
            mFilters = new ArrayList<VideoFilterItem>();
        }
        // The no-filter entry always goes first. The loop below numbers the other items starting
        // from 1.
        mFilters.add(mFilters.size(), VideoFilterHelper.createNormalFilter(NiceApplication.getApplication()));//"无滤镜"：索引为0
        // Each passed item gets its position in mFilters as its index, and the caller's objects
        // are changed in place. For example, three filters get indexes 1, 2 and 3.
        int index = mFilters.size();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); ++index, ++i) {
                data.get(i).index = index; //save the original index
                mFilters.add(data.get(i));
            }
        }

        // The action entry gets id -1 and an index equal to its position. After three filters the
        // list size is 4, so its index is 4.
        if (!VideoFilterHelper.isMoreFilter(mFilters.get(mFilters.size() - 1))) {
            mFilters.add(
                    new VideoFilterItem(
                            new FilterInfo(-1, false, ""),
                            new NormalVideoFilter(NiceApplication.getApplication()),
                            VideoFilterHelper.getMoreFilterName(NiceApplication.getApplication()),
                            "res:///2130837899",                 //动作条目的图片
                            mFilters.size()
                    )
            );
        }

        VideoFilterHelper.saveFilters();

        // The list is rebound before the selection is restored. setSelectedFilterIndex then
        // rebinds the two affected rows again.
        notifyDataSetChanged();

        // The first item whose id matches the old id wins. Its index equals its position, because
        // the loop above assigned indexes that way. For example, if id 7 now sits third, the
        // selected index becomes 2.
        for (VideoFilterItem f : mFilters) {
            //如果包含先前选择的滤镜记录，那么选择以前的滤镜，否则选择默认无滤镜
            if (f.filterInfo.id == mSelectedFilterId) {
                mSelectedFilterIndex = f.index;
                isPendingSelection = false;
                break;
            }
        }

        // No item carries the old id, so the selection falls back to the no-filter entry at
        // position 0.
        if (isPendingSelection) {
            mSelectedFilterIndex = 0;
        } else {
            isPendingSelection = true;
        }

        // Besides rebinding, this reloads mSelectedFilterId from the chosen item. That makes the
        // stored id and index agree again.
        setSelectedFilterIndex(mSelectedFilterIndex);
    }

    public int getSelectedFilterIndex() {
        return mSelectedFilterIndex;
    }

    /**
     * index must be a valid list position, or the get call throws. The previous index is read
     * before it is overwritten, so both rows get rebound; if they are the same, that row is
     * notified twice.
     */
    public void setSelectedFilterIndex(int index) {
        int lastSelectedFilterIndex = mSelectedFilterIndex;
        mSelectedFilterIndex = index;
        mSelectedFilterId = mFilters.get(index).filterInfo.id;

        notifyItemChanged(lastSelectedFilterIndex);
        notifyItemChanged(mSelectedFilterIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(
                R.layout.video_filter_adapter_view,
                parent,
                false);

        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final FilterViewHolder holder = (FilterViewHolder) viewHolder;
        final VideoFilterItem filter = mFilters.get(position);

        holder.nameView.setText(filter.name);

        // The map is looked up by the holder's adapter position. A position with no entry passes
        // null to setImageURI.
        if (this.mThumbUris != null && this.mThumbUris.size() > 0) {
            holder.thumbView.setImageURI(
                    this.mThumbUris.get(Integer.valueOf(holder.getAdapterPosition()))
            );
        } else if (filter.thumbUri != null) {
            holder.thumbView.setUri(Uri.parse(filter.thumbUri));
        }

        // Selection is decided by id, not by position. For the selected no-filter entry the count
        // overlays are shown instead of the selected overlays.
        if (mSelectedFilterId == filter.filterInfo.id) {
            holder.nameView.setSelected(true);
            if (!holder.isDefaultFilter()) {
                holder.selectedOverlayIcon.setVisibility(View.VISIBLE);
                holder.selectedOverlayBadge.setVisibility(View.VISIBLE);
                holder.countOverlayIcon.setVisibility(View.INVISIBLE);
                holder.countOverlayBadge.setVisibility(View.INVISIBLE);
            } else {
                holder.countOverlayBadge.setVisibility(View.VISIBLE);
                holder.selectedOverlayIcon.setVisibility(View.INVISIBLE);
                holder.selectedOverlayBadge.setVisibility(View.INVISIBLE);
                holder.countOverlayIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.nameView.setSelected(false);
            holder.selectedOverlayIcon.setVisibility(View.INVISIBLE);
            holder.selectedOverlayBadge.setVisibility(View.INVISIBLE);
            holder.countOverlayIcon.setVisibility(View.INVISIBLE);
            holder.countOverlayBadge.setVisibility(View.INVISIBLE);
        }

        //最后一项更多滤镜
        if (filter.filterInfo.id == -1) {
            holder.nameView.setSelected(false);
            holder.countOverlayBadge.setVisibility(View.INVISIBLE);
            holder.selectedOverlayIcon.setVisibility(View.INVISIBLE);
            holder.selectedOverlayBadge.setVisibility(View.INVISIBLE);
            holder.countOverlayIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    public void setNiceVideoFilterClickListener(NavigationView.a_2 listener) {
        mNiceVideoFilterClickListener = listener;

    }

    public void setRefreshVideoFilterAdapterLisener(NavigationView.a_2 listener) {
        mRefreshVideoFilterAdapterLisener = listener;

    }

    /**
     * Returns the same list object the adapter draws from. Changes made through it are not
     * announced to the RecyclerView.
     */
    public List<VideoFilterItem> getCurentFilters() {
        return mFilters;
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SquareDraweeView thumbView;

        TextView nameView;

        ImageView selectedOverlayIcon;
        ImageView selectedOverlayBadge;
        ImageView countOverlayIcon;
        ImageView countOverlayBadge;

        public FilterViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            thumbView = (SquareDraweeView) view.findViewById(R.id.thumbnail);
            selectedOverlayIcon = (ImageView) view.findViewById(R.id.selected_overlay);
            selectedOverlayBadge = (ImageView) view.findViewById(R.id.badge_selected_overlay);
            countOverlayIcon = (ImageView) view.findViewById(R.id.badge_count_overlay);
            countOverlayBadge = (ImageView) view.findViewById(R.id.badge_filter_count_overlay);
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The action entry is recognised by the name text shown in the row, not by its
            // position.
            String nameText = ((TextView) v.findViewById(R.id.name)).getText().toString();
            //点击更多滤镜
            if (VideoFilterHelper.isMoreFilterName(nameText)) {
                if (mNiceVideoFilterClickListener != null) {
                }
            } else if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            } else if (!isDefaultFilter() && getSelectedFilterIndex() == getAdapterPosition()) {
                if (mNiceVideoFilterClickListener != null) {
                    getAdapterPosition();
                }
            } else {
                // Any other row, including the no-filter entry, becomes the selection.
                setSelectedFilterIndex(getAdapterPosition());
                if (mNiceVideoFilterClickListener != null) {
                    getAdapterPosition();
                    v.getLeft();
                }
            }
        }

        /**
         * Reads the item at this holder's adapter position. Index 0 marks the no-filter entry
         * placed there by updateFilterList.
         */
        boolean isDefaultFilter() {
            int currentSelectedFilterIdx = getAdapterPosition();
            return (getCurentFilters().get(currentSelectedFilterIdx).index) == 0;
        }
    }
}
