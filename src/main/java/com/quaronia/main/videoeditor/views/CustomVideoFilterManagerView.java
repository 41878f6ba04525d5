/*
 * Provides a panel to reorder and select video filters. It inflates a RecyclerView whose adapter
 * is wrapped by a drag-and-drop manager, and fills it with filters that FilterRegistry loads on an
 * IO thread and delivers on the main thread. Pressing OK runs computeSelection, which gathers the
 * checked filters in their current order, saves the full order with selection flags as JSON in
 * shared preferences, and returns the selection. The click handler then posts it on the default
 * EventBus. reloadFilters resets the adapter and runs the same load again.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.FilterManagerSelected;
import com.quaronia.main.videoeditor.event.ClickManageVideoFilterFlag;
import com.quaronia.main.videoeditor.views.adapter.VideoFilterManageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FilterRegistry;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.quaronia.utils.storage.SharedPrefHelper;
import unnamed.VideoFilter;
import org.greenrobot.eventbus.EventBus;

/**
 * 视频滤镜管理视图
 */

public class CustomVideoFilterManagerView extends RelativeLayout {
    private TextView okButton;
    private RecyclerView filterList;
    private VideoFilterManageAdapter adapter;

    public CustomVideoFilterManagerView(Context context) {
        this(context, null);
    }

    public CustomVideoFilterManagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoFilterManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void reloadFilters() {
        // Nothing is reloaded when the adapter currently has no filters.
        List<VideoFilter> videoFilterList = adapter.getAfterMoveNiceVideoFilters();
        if (videoFilterList.size() > 0) {
            // The reset happens at once, while the new list only arrives later on the main thread,
            // so the adapter shows its reset state in between.
            adapter.resetNiceFilters();
            FilterRegistry.loadFilters(NiceApplication.getApplication())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<VideoFilter>>() {
                        @Override
                        public void accept(final List<VideoFilter> filterList) throws Exception {
                            applyFilters(filterList);
                        }

                        public void applyFilters(List<VideoFilter> filterList) {
                            adapter.update(filterList);
                        }
                    });
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.photo_editor_filter_manager_view, this);

        filterList = (RecyclerView) findViewById(R.id.edit_photo_filter_manage_list_view);
        okButton = (TextView) findViewById(R.id.edit_photo_filter_manage_ok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoFilter> niceFilters = adapter.getAfterMoveNiceVideoFilters();
                List<VideoFilter> videoFilters = computeSelection(niceFilters);
                if (videoFilters != null) {
                    // The event carries true and the selected filters, in list order.
                    EventBus.getDefault().post(new ClickManageVideoFilterFlag(true, videoFilters));
                }
            }
        });

        final RecyclerViewDragDropManager manager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, not on a plain move, so taps and scrolls still
        // reach the list.
        manager.setInitiateOnMove(false);
        manager.setInitiateOnLongPress(true);

        // The cast requires this drawable resource to be a nine-patch; any other type throws
        // ClassCastException.
        NinePatchDrawable drawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.edit_photo_filter_manage_item_shadow);
        manager.setDraggingItemShadowDrawable(drawable);
        filterList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; the asynchronous load below fills it.
        adapter = new VideoFilterManageAdapter(new ArrayList<VideoFilter>());
        filterList.setAdapter(manager.createWrappedAdapter(adapter));
        manager.attachRecyclerView(filterList);

        FilterRegistry.loadFilters(NiceApplication.getApplication())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoFilter>>() {
                    @Override
                    public void accept(final List<VideoFilter> filterList) throws Exception {
                        applyFilters(filterList);
                    }

                    public void applyFilters(List<VideoFilter> filterList) {
                        adapter.update(filterList);
                    }
                });
    }

    private List<VideoFilter> computeSelection(List<VideoFilter> videoFilters) {
        List<VideoFilter> selectedFilters = new ArrayList<>();

        // Selection flags are keyed by filter id; a missing id counts as unselected.
        Map<Integer, Boolean> map = adapter.getSelectedFilterListIndex();
        int index = 0;
        // The first pass numbers the selected filters from 1 in list order: [A selected, B, C
        // selected] gives A 1 and C 2.
        for (VideoFilter niceVideoFilter : videoFilters) {
            int id = niceVideoFilter.getInfo().getId();
            if (map.get(id) != null && map.get(id)) {
                index++;
                niceVideoFilter.setIndex(index);
                selectedFilters.add(niceVideoFilter);
            }
        }

        List<FilterManagerSelected> filterManagerSelecteds = new ArrayList<>();
        // This inserts the original filter at the front of the passed list itself. The loop below
        // then gives every filter its 0-based position, so in the example A ends with index 1 and
        // C with index 3, and these are the values the returned filters carry.
        videoFilters.add(0, FilterRegistry.getOriginalFilter(NiceApplication.getApplication()));
        for (int i = 0, size = videoFilters.size(); i < size; i++) {
            videoFilters.get(i).setIndex(i);
            int id = videoFilters.get(i).getInfo().getId();
            filterManagerSelecteds.add(new FilterManagerSelected(videoFilters.get(i).getName(), i, id,
                    (map.get(id) != null && map.get(id))));
        }

        // The list always holds at least the original filter, so the last entry exists. A manage
        // entry with id -1 is added only if the list does not already end with one.
        if (filterManagerSelecteds.get(filterManagerSelecteds.size() - 1).getId() != -1) {
            filterManagerSelecteds.add(new FilterManagerSelected(FilterRegistry.getManageName(NiceApplication.getApplication()),
                    filterManagerSelecteds.size(), -1, false));
        }

        try {
            // The order and flags are saved under a fixed preferences key. A serialization failure
            // is only printed, and the selection is still returned.
            String filterListString = LoganSquare.serialize(filterManagerSelecteds, FilterManagerSelected.class);
            SharedPrefHelper.getInstance().putString("NiceVideoFilters_v4_1", filterListString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selectedFilters;
    }
}
