/*
 * Shows a row of video filters as square thumbnails and turns taps into selection events for a
 * FilterClickListener. updateFilterList rebuilds the list off the UI thread, with the original
 * filter first and a manage entry last, and then restores the selection on the UI thread by
 * matching filter id. Selection is tracked twice: selectedIndex is the row position, and
 * selectedFilterId is the id of that row's filter, which bind compares against each filter to draw
 * the check marks. Thumbnails come from a position-keyed map when that map is non-empty, and
 * otherwise from each filter's own thumb URI.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quaronia.common.data.enumerable.ManagerFiltersInfo;
import unnamed.FilterRegistry;
import unnamed.ThreadUtils;
import unnamed.VideoFilter;

public class VideoFilterAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public class NiceVideoFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout picContainer;
        private TextView nameView;
        private SquareDraweeView picView;
        private ImageView maskView;
        private ImageView originalOkMask;
        private ImageView okMask;

        public NiceVideoFilterViewHolder(View v) {
            super(v);
            picContainer = (RelativeLayout) v.findViewById(R.id.pic_container);
            nameView = (TextView) v.findViewById(R.id.name);
            picView = (SquareDraweeView) v.findViewById(R.id.pic);
            maskView = (ImageView) v.findViewById(R.id.mask);
            originalOkMask = (ImageView) v.findViewById(R.id.mask_original_ok);
            okMask = (ImageView) v.findViewById(R.id.mask_ok);

            // itemHeight is read from the adapter when the holder is built, so setItemHeight has
            // to be called before rows are created for it to take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            picContainer.setLayoutParams(layoutParams);

            v.setOnClickListener(this);
        }

        public void bind(VideoFilter niceVideoFilter) {
            nameView.setText(niceVideoFilter.getName());
            // A non-empty thumbUris map takes precedence over each filter's own thumb URI, so in
            // that case updateThumb(int, Uri) has no visible effect.
            if (thumbUris != null && thumbUris.size() > 0) {
                picView.setUri(thumbUris.get(getAdapterPosition()));
            } else if (niceVideoFilter.getThumbUri() != null) {
                picView.setUri(Uri.parse(niceVideoFilter.getThumbUri()));
            }
            // Selection is matched by id, not by position. The original filter, whose getIndex()
            // is 0, shows originalOkMask; any other selected filter shows mask and okMask.
            if (selectedFilterId == niceVideoFilter.getInfo().getId()) {
                nameView.setSelected(true);
                if (!isFirstFilter(getAdapterPosition())) {
                    maskView.setVisibility(View.VISIBLE);
                    okMask.setVisibility(View.VISIBLE);
                    originalOkMask.setVisibility(View.INVISIBLE);
                } else {
                    maskView.setVisibility(View.INVISIBLE);
                    okMask.setVisibility(View.INVISIBLE);
                    originalOkMask.setVisibility(View.VISIBLE);
                }
            } else {
                nameView.setSelected(false);
                maskView.setVisibility(View.INVISIBLE);
                okMask.setVisibility(View.INVISIBLE);
                originalOkMask.setVisibility(View.INVISIBLE);
            }
            // The manage entry, id -1, never looks selected, whatever selectedFilterId holds.
            if (niceVideoFilter.getInfo().getId() == -1) {
                nameView.setSelected(false);
                maskView.setVisibility(View.INVISIBLE);
                okMask.setVisibility(View.INVISIBLE);
                originalOkMask.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            TextView itemNameView = (TextView) v.findViewById(R.id.name);
            String name = itemNameView.getText().toString();
            // The manage entry is recognised by the text shown in the row, not by its id.
            if (FilterRegistry.isManageName(name)) {
                if (clickListener != null) {
                    clickListener.onAddClick();
                }
            } else {
                int adapterPosition = getAdapterPosition();

                // Ignores taps when the holder has no adapter position or its position lies past
                // the end of the current list.
                if (adapterPosition == RecyclerView.NO_POSITION || getCurentFilters().size() <= adapterPosition) {
                    return;
                }
                // The original filter always fires onFilterSelected, even when it is already
                // selected; any other filter fires onFilterReselected when tapped again. The row's
                // left edge is passed as the padding argument.
                if (isFirstFilter(adapterPosition) || getSelectedFilterIndex() != adapterPosition) {
                    setSelectedFilterIndex(adapterPosition);
                    if (clickListener != null) {
                        clickListener.onFilterSelected(adapterPosition, filters, v.getLeft());
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onFilterReselected(adapterPosition);
                    }
                }
            }

        }

        private boolean isFirstFilter(int position) {
            VideoFilter niceVideoFilter = getCurentFilters().get(position);
            return niceVideoFilter.getIndex() == 0;
        }
    }

    /**
     * Keyed by adapter position and replaced wholesale by updateThumb(HashMap).
     */
    private HashMap<Integer, Uri> thumbUris = new HashMap<>();
    private List<VideoFilter> filters;
    private FilterClickListener clickListener;
    private int selectedIndex = 0;
    private int selectedFilterId = 0;
    private RefreshListener doGlobalRefreshListener;
    /**
     * Stays true except briefly inside the UI-thread step of updateFilterList, where false means
     * the previous filter was found in the new list.
     */
    private boolean keepSelection = true;

    private int itemHeight;

    /**
     * 构造函数
     */
    public VideoFilterAdapterV2(List<VideoFilter> filters) {
        // this.filters is always null at this point, so the adapter works on its own copy of the
        // given list. The argument must not be null.
        if (this.filters == null) {
            this.filters = new ArrayList<>();
        }
        if (filters.size() > 0) {
            this.filters.addAll(filters);
        }
    }

    /**
     * 更新滤镜缩略图
     *
     * @param index 滤镜索引
     * @param uri   缩略图URI
     */
    public void updateThumb(int index, Uri uri) {
        if (index < this.filters.size()) {
            this.filters.get(index).setThumbUri(uri.toString());
            this.notifyItemChanged(index);
        }
    }

    /**
     * 更新滤镜列表
     */
    public void updateFilterList(final List<VideoFilter> filters) {
        // A new list is built on a background thread and swapped in on the UI thread.
        final List<VideoFilter> newFilters = new ArrayList<>();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Example: three incoming filters end up as the original filter at 0, the three
                // filters at 1 to 3, and the manage entry at 4, giving five rows. setIndex is
                // called on the caller's own objects.
                newFilters.add(newFilters.size(),
                        FilterRegistry.getOriginalFilter(NiceApplication.getApplication()));
                int baseIndex = newFilters.size();
                if (filters.size() > 0) {
                    for (int index = 0; index < filters.size(); index++, baseIndex++) {
                        filters.get(index).setIndex(baseIndex);
                        newFilters.add(filters.get(index));
                    }
                }

                // A manage entry is appended only when the last filter is not already one, so a
                // list ending in a manage filter does not get a second. newFilters is never empty
                // here because the original filter was added first.
                if (!FilterRegistry.isManageFilter(newFilters.get(newFilters.size() - 1))) {
                    newFilters.add(new VideoFilter(new ManagerFiltersInfo(-1, false, ""),
                            new NormalVideoFilter(NiceApplication.getApplication()),
                            FilterRegistry.getManageName(NiceApplication.getApplication()),
                            "res:///" + R.drawable.video_filter_adapter_v2,
                            newFilters.size()));
                }

                FilterRegistry.onFiltersUpdated();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // RecyclerView expects adapter data and its notify calls to change on the
                        // UI thread, which is why filters is only reassigned in this step.
                        VideoFilterAdapterV2.this.filters = newFilters;
                        notifyDataSetChanged();
                        for (VideoFilter niceVideoFilter : VideoFilterAdapterV2.this.filters) {
                            // The previous filter is found again by id, and its getIndex() becomes
                            // the new selectedIndex. If no filter has that id, selection falls
                            // back to row 0, the original filter.
                            if (niceVideoFilter.getInfo().getId() == selectedFilterId) {
                                selectedIndex = niceVideoFilter.getIndex();
                                keepSelection = false;
                                break;
                            }
                        }
                        if (keepSelection) {
                            selectedIndex = 0;
                        } else {
                            keepSelection = true;
                        }
                        // Called even when the index is unchanged, to refresh selectedFilterId and
                        // redraw the selected row.
                        setSelectedFilterIndex(selectedIndex);
                        if (doGlobalRefreshListener != null) {
                            doGlobalRefreshListener.onRefresh(selectedIndex);
                        }
                    }
                });
            }
        });
    }

    public void updateThumb(HashMap thumbUris) {
        this.thumbUris = thumbUris;
        this.notifyDataSetChanged();
    }

    /**
     * 获取选中的滤镜索引
     *
     * @return 返回选中的滤镜索引
     */
    public int getSelectedFilterIndex() {
        return this.selectedIndex;
    }

    /**
     * 设置选中的滤镜索引
     *
     * @param selectedIndex 选中的滤镜索引
     */
    public void setSelectedFilterIndex(int selectedIndex) {
        int lastSelectedIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        // selectedIndex must be a valid row. The id is copied so that bind can still match by id
        // after the list is reordered or rebuilt.
        this.selectedFilterId = this.filters.get(selectedIndex).getInfo().getId();
        // Both the old and the new row are redrawn so the old check mark is cleared; when they are
        // the same, that row is redrawn twice.
        notifyItemChanged(lastSelectedIndex);
        notifyItemChanged(this.selectedIndex);
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_nice_filter_v2, parent, false);
        return new NiceVideoFilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof NiceVideoFilterViewHolder) {
            ((NiceVideoFilterViewHolder) holder).bind(this.filters.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    /**
     * 滤镜点击事件监听
     */
    public void setNiceVideoFilterClickListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRefreshVideoFilterAdapterLisener(RefreshListener listener) {
        this.doGlobalRefreshListener = listener;
    }

    /**
     * 获取当前全部滤镜
     */
    public List<VideoFilter> getCurentFilters() {
        // Returns the live list, so changes made by the caller affect the rows.
        return filters;
    }

    public interface RefreshListener {
        void onRefresh(int index);
    }

    public interface FilterClickListener {

        void onFilterSelected(int position, List<VideoFilter> niceVideoFilters, int padding);

        void onFilterReselected(int position);

        void onManageClick();

        void onAddClick();
    }
}
