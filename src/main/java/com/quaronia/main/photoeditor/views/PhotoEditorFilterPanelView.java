/*
 * Runs the photo editor's filter strip: a horizontal list of the shared FilterManager items, a
 * strength seek bar and an adjust panel that slides in and out. loadFilters loads the filter list
 * on an IO thread while the panel is not yet initialized and hands the result to a subscriber on
 * the main thread; initFilters builds the adapter, listeners and animators and then tells the host
 * through OnFiltersLoadedListener. Selection is kept as currentIndex into the adapter's list plus
 * currentFilter, moved by setCurrentFilterIndex, restoreState and the listener classes through the
 * static accessors, and each change is posted on the default EventBus. adjustMode blocks index
 * changes while the strength panel is open.
 */
package com.quaronia.main.photoeditor.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.editor.bean.CameraFilterState;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.helpers.events.ChangeImageFilterEvent;
import com.quaronia.main.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.main.photoeditor.event.ImgMoveDownFlag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.adapter.PhotoFilterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.FilterItem;
import com.quaronia.main.editor.manager.FilterManager;
import unnamed.FilterListLoader;
import unnamed.FilterLoadSubscriber;
import unnamed.FilterLoadErrorHandler;
import unnamed.FilterRefreshListener;
import unnamed.FilterItemClickListener;
import unnamed.StrengthSeekListener;
import unnamed.ShowAnimatorListener;
import unnamed.HideAnimatorListener;
import unnamed.ItemSpacingDecoration;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * filter panel for photo editor
 */
@EViewGroup
public class PhotoEditorFilterPanelView extends RelativeLayout {

    private static final String TAG = PhotoEditorFilterPanelView.class.getSimpleName();

    /**
     * Created in initFilters or, when still missing, by restoreState; most methods below assume it
     * exists.
     */
    public PhotoFilterAdapter filterAdapter;

    private LinearLayoutManager layoutManager;

    private ObjectAnimator showAnimator, hideAnimator; // adjust panel animator

    @ViewById
    public RecyclerView filterList;

    @ViewById
    public RelativeLayout adjustPanel;

    @ViewById
    public TextView titleView;

    @ViewById
    public SeekBar strengthSeekBar;

    /**
     * Index of the selected item in the adapter's list; setCurrentFilterIndex uses it as the base
     * for relative moves.
     */
    private int currentIndex;

    private FilterItem currentFilter;

    private PhotoFilterAdapter.FilterClickListener filterClickListener;

    /**
     * Width of 98 dp set in initFilters and read by listeners through getItemWidth.
     */
    private int itemWidth;

    /**
     * While true, setCurrentFilterIndex ignores moves; set by enterAdjustMode and cleared only by
     * exitAdjustMode.
     */
    private boolean adjustMode;

    private ArrayList<NiceGPUImageFilter> filters;

    private ItemSpacingDecoration spacingDecoration;

    /**
     * Set when initFilters finishes and cleared when it fails; loadFilters starts a load only
     * while it is false.
     */
    private boolean initialized = false;

    private float strength = 0f;

    private boolean strengthChanged;

    /**
     * Starts true in the constructor; only clearResetPending turns it off.
     */
    private boolean resetPending;

    // Accessors used by the listeners
    public static float setStrength(PhotoEditorFilterPanelView view, float strength) {
        view.strength = strength;
        return strength;
    }

    public static int setCurrentIndex(PhotoEditorFilterPanelView view, int currentIndex) {
        view.currentIndex = currentIndex;
        return currentIndex;
    }

    public static FilterItem setCurrentFilter(PhotoEditorFilterPanelView view, FilterItem currentFilter) {
        view.currentFilter = currentFilter;
        return currentFilter;
    }

    public static PhotoFilterAdapter getFilterAdapter(PhotoEditorFilterPanelView view) {
        return view.filterAdapter;
    }

    /**
     * 初始化滤镜列表、调节面板及其动画, 完成后回调 callback
     */
    public static void initFilters(PhotoEditorFilterPanelView view, OnFiltersLoadedListener callback) {
        try {
            view.filters = new ArrayList<>();
            // Each GPU filter is reset to full strength 1.0 before the list is shown; these are
            // the same filter objects the shared FilterManager items hold.
            for (FilterItem filterItem : FilterManager.filterItems) {
                NiceGPUImageFilter filter = filterItem.filter;
                filter.setStrength(1.0F);
                view.filters.add(filter);
            }
            view.filterAdapter = new PhotoFilterAdapter(FilterManager.filterItems);
            view.filterAdapter.setRefreshPhotoFilterAdapterLisener(new FilterRefreshListener(view));
            view.itemWidth = DisplayUtils.dp(98.0F);
            view.filterClickListener = new FilterItemClickListener(view);
            view.filterAdapter.setNicePhotoFilterClickListener(view.filterClickListener);
            view.layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
            view.filterList.setLayoutManager(view.layoutManager);
            view.filterList.setAdapter(view.filterAdapter);
            view.spacingDecoration = new ItemSpacingDecoration(DisplayUtils.dp(10.0F));
            view.filterList.addItemDecoration(view.spacingDecoration);
            // The first item becomes the selection; an empty FilterManager list throws here and
            // ends in the catch below with initialized false.
            view.currentFilter = FilterManager.filterItems.get(0);
            view.currentIndex = 0;
            view.strengthSeekBar.setOnSeekBarChangeListener(new StrengthSeekListener(view));
            // The adjust panel slides up from 40 dp below its place to 0 when shown and back down
            // when hidden, each over 300 ms.
            float offset = DisplayUtils.dp(40.0F);
            view.showAnimator = ObjectAnimator.ofFloat(view.adjustPanel, "translationY", new float[]{offset, 0.0F});
            view.showAnimator.setDuration(300L);
            view.showAnimator.addListener(new ShowAnimatorListener(view));
            view.hideAnimator = ObjectAnimator.ofFloat(view.adjustPanel, "translationY", new float[]{0.0F, offset});
            view.hideAnimator.setDuration(300L);
            view.hideAnimator.addListener(new HideAnimatorListener(view));
            view.initialized = true;
            callback.onComplete();
        } catch (Throwable e) {
            // The callback is run on failure as well, so the host goes on even when the strip
            // could not be built.
            view.initialized = false;
            callback.onComplete();
        }
    }

    public static boolean setStrengthChanged(PhotoEditorFilterPanelView view, boolean strengthChanged) {
        view.strengthChanged = strengthChanged;
        return strengthChanged;
    }

    public static FilterItem getCurrentFilter(PhotoEditorFilterPanelView view) {
        return view.currentFilter;
    }

    /**
     * Ignores flag: the field is set to false and false is returned.
     */
    public static boolean clearResetPending(PhotoEditorFilterPanelView view, boolean flag) {
        view.resetPending = false;
        return false;
    }

    public static LinearLayoutManager getLayoutManager(PhotoEditorFilterPanelView view) {
        return view.layoutManager;
    }

    public static int getItemWidth(PhotoEditorFilterPanelView view) {
        return view.itemWidth;
    }

    public static boolean isStrengthChanged(PhotoEditorFilterPanelView view) {
        return view.strengthChanged;
    }

    public static boolean isResetPending(PhotoEditorFilterPanelView view) {
        return view.resetPending;
    }

    public static void confirmStrength(PhotoEditorFilterPanelView view) {
        // currentFilter must be set before this is called.
        view.currentFilter.filter.confirmAdjustStrength();
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false, true));
    }

    public static float getStrength(PhotoEditorFilterPanelView view) {
        return view.strength;
    }

    public static String getLogTag() {
        return TAG;
    }

    public PhotoEditorFilterPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new SparseArray<>();
        this.strengthChanged = false;
        // A new panel starts with no strength change and a reset pending.
        this.resetPending = true;
    }

    public final void loadFilters(OnFiltersLoadedListener callback) {
        try {
            // Once initialized, this does nothing and the callback is not called.
            if (!initialized) {
                // The subscriber receives the callback; the error handler receives only this
                // panel.
                FilterListLoader.load(NiceApplication.getApplication())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FilterLoadSubscriber(this, callback),
                                new FilterLoadErrorHandler(this));
            }
        } catch (Throwable ignore) {
            // Only exceptions thrown while setting up the chain reach here; errors during loading
            // go to the error handler.
            callback.onComplete();
        }
    }

    public final void scrollToCurrent() {
        try {
            if (this.currentIndex >= 0 && this.filterAdapter != null) {
                // viewItemCount is how many 56 dp cells fit the viewport: with 1080 pixels and
                // dp(56.0F) at 168, that is 6.
                int viewportW = DisplayUtils.getViewportWidth();
                int itemwidth = DisplayUtils.dp(56.0F);
                int viewItemCount = viewportW / itemwidth;
                List<FilterItem> filters = getFilters();
                if (filters != null && filters.size() > 0) {
                    final int count = filters.size();
                    int position = this.currentIndex;
                    // Past the first screen, the target moves half a screen further when the list
                    // is long enough. Example: index 8 with more than 11 items scrolls to 11.
                    if (this.currentIndex >= viewItemCount && count > viewItemCount / 2 + position) {
                        position = this.currentIndex + viewItemCount / 2;
                    }
                    this.filterList.smoothScrollToPosition(position);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No-op with no selection; otherwise the new GPU filter is stored on the selected item object
     * itself, so every list holding that item sees it.
     */
    public void setCurrentGPUFilter(NiceGPUImageFilter filter) {
        if (currentFilter != null) {
            currentFilter.filter = filter;
        }
    }

    /**
     * 获取当前 FilterType
     */
    public final FilterItem.Type getCurrentFilterType() {
        if (currentFilter != null) {
            return currentFilter.type;
        }
        return FilterItem.Type.NORMAL;
    }

    public final NiceGPUImageFilter findSelectedFilter() {
        NiceGPUImageFilter filter = null;
        // The shared FilterManager list is preferred, with findIndexOfType(0) picking the item;
        // the adapter's list is scanned only when the shared one is null or empty, and null is
        // returned when that scan finds no type 0 item.
        if (FilterManager.filterItems != null && FilterManager.filterItems.size() > 0) {
            int index = FilterManager.findIndexOfType(0);
            filter = FilterManager.filterItems.get(index).filter;
        } else if (getFilters().size() > 0) {
            for (FilterItem filterItem : getFilters()) {
                if (filterItem.getType() == 0) {
                    filter = filterItem.filter;
                    break;
                }
            }
        }
        return filter;
    }

    public final void setCurrentFilterIndex(int position, int mode) {
        if (adjustMode) {
            return;
        }

        List<FilterItem> filters = this.getFilters();
        // position is a step added to the current index, not an absolute position.
        int newIndex = this.currentIndex + position;
        // 索引越界时循环到另一端, 最后一项不参与循环切换
        if (filters != null) {
            // With 10 filters, stepping back from 0 gives 8, and stepping forward from 8 gives 9,
            // which wraps to 0, so index 9 is never reached this way.
            if (newIndex < 0) {
                if (filters.size() > 1) {
                    newIndex = filters.size() - 2;
                }
            } else if (newIndex >= filters.size() - 1) {
                newIndex = 0;
            }

            this.currentIndex = newIndex;
            this.filterAdapter.setSelectedFilterIndex(this.currentIndex);
            this.currentFilter = filters.get(this.currentIndex);
            this.filterList.smoothScrollToPosition(this.currentIndex);
            HashMap<String, String> data = new HashMap<>();
            // The analytics label depends on whether the caller is in FILTER mode.
            if (mode == EditPhotoFragment.EditMode.FILTER) {
                data.put("Function_Tapped", "edit_switch_filter_inner");
            } else {
                data.put("Function_Tapped", "edit_switch_filter");
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "Photo_Post_Tapped", data);
            // The new selection is posted after the adapter, list position and analytics have been
            // updated.
            EventBus.getDefault().post(new ChangeImageFilterEvent(this.currentFilter));
        }
    }

    /**
     * currentFilter must not be null. The filter is kept by its id; the intensity is read from its
     * GPU filter.
     */
    public final CameraFilterState buildFilterState() {
        CameraFilterState state = new CameraFilterState();
        // The key is the id as decimal text, which restoreState turns back with Integer.parseInt.
        state.setKey(String.valueOf(this.currentFilter.getId()));
        state.setIntensity(this.currentFilter.filter.getStrength());
        state.setName(this.currentFilter.name);
        return state;
    }

    /**
     * A missing filter state restores the filter of id 0 at intensity 0. The adapter is created if needed so
     * that restoring works before initFilters. Exceptions are only printed.
     */
    public final void restoreState(ImageOperationState state) {
        int filterId = 0;
        float intensity = 0;
        try {
            CameraFilterState filterState = state.cameraFilter;
            if (filterState != null) {
                // A null key means id 0; a key that is not a number throws before any field
                // changes, so the previous selection stays.
                filterId = filterState.getKey() == null ? 0 : Integer.parseInt(filterState.getKey());
                intensity = filterState.getIntensity();
            }
            // FilterManager turns the stored id into a list position; the stored intensity is then
            // written to that item's GPU filter.
            this.currentIndex = FilterManager.resolveIndex(filterId);

            if (this.filterAdapter == null) {
                this.filterAdapter = new PhotoFilterAdapter(FilterManager.filterItems);
            }
            this.filterAdapter.setSelectedFilterIndex(this.currentIndex);
            this.currentFilter = FilterManager.filterItems.get(this.currentIndex);
            this.currentFilter.filter.setStrength(intensity);
            this.filterList.smoothScrollToPosition(this.currentIndex);
            // Posted with a second argument of false, unlike the event sent when the user switches
            // filters.
            EventBus.getDefault().post(new ChangeImageFilterEvent(this.currentFilter, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean toggleAdjustMode() {
        // Returns true whenever adjust mode was on, even when exitAdjustMode leaves it on; when it
        // is off, this only posts ImgMoveDownFlag and does not enter adjust mode itself.
        if (adjustMode) {
            this.exitAdjustMode();
            return true;
        }
        EventBus.getDefault().post(new ImgMoveDownFlag());

        return false;
    }

    public final void enterAdjustMode() {
        // Needs initFilters to have run, since showAnimator is built there.
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(true));
        this.adjustMode = true;
        this.showAnimator.start();
    }

    public final void exitAdjustMode() {
        // Adjust mode is left only when the adapter's selectedFilterNum is 1; otherwise the panel
        // stays open and moves stay blocked.
        if (this.filterAdapter.selectedFilterNum == 1) {
            this.adjustMode = false;
            this.hideAnimator.start();
            EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false));
        }
    }

    public final void updateFilters(List<FilterItem> filterItems) {
        // Before initFilters or restoreState creates the adapter, the new list is dropped.
        if (this.filterAdapter != null) {
            this.filterAdapter.updateFilterList(filterItems);
        }
    }

    private List<FilterItem> getFilters() {
        // With no adapter an empty list comes back rather than null.
        return this.filterAdapter != null ? this.filterAdapter.getCurentFilters() : Collections.EMPTY_LIST;
    }

    /** Told once the filter strip is loaded and built (or failed to be): its host goes on. */
    public interface OnFiltersLoadedListener {
        void onComplete();
    }

}
