/*
 * Hosts the photo editor's horizontal filter strip and its strength-adjust panel. initialize runs
 * after the views are bound. It takes the shared FilterManager.filterItems list, sets each filter
 * to full strength, wires the adapter and the click, seek-bar and confirm listeners, and builds
 * the slide animators; it calls the callback whether or not setup succeeds. The selection lives in
 * selectedIndex and currentFilterItem. switchFilter, restoreState and the listeners change it, the
 * listeners through the static accessors, and switchFilter and restoreState announce the change
 * with a ChangeImageFilterEvent on the default EventBus. enterAdjustMode and exitAdjustMode slide
 * filterContainer and post ChangeFilterPanelAdjustMode.
 */
package com.quaronia.main.photoeditor.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.editor.bean.CameraFilterState;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.ChangeImageFilterEvent;
import com.quaronia.main.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.adapter.PhotoFilterAdapterV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.ConfirmClickListener2;
import unnamed.EnterAnimatorListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExitAnimatorListener;
import unnamed.FilterItemClickListener;
import unnamed.FilterItem;
import unnamed.FilterLoadCompletionCallback;
import com.quaronia.main.editor.manager.FilterManager;
import unnamed.ItemSpacingDecoration;
import unnamed.RefreshListener2;
import unnamed.StrengthChangeListener;

@EViewGroup(R.layout.view_photo_editor_filter_panel_v2)
public class PhotoEditorFilterPanelViewV2 extends RelativeLayout {
    /**
     * Set true only when initialize finishes without throwing, and false after a failed setup; the
     * callback runs in both cases.
     */
    public boolean initialized = false;

    private static final String TAG = PhotoEditorFilterPanelViewV2.class
            .getSimpleName();
    @ViewById
    protected RelativeLayout adjustButtonLayout;
    @ViewById
    protected RelativeLayout adjustContainer;
    public FilterItem currentFilterItem;
    @ViewById
    public RecyclerView filterRecyclerView;
    @ViewById
    public RelativeLayout filterContainer;
    @ViewById
    public SeekBar strengthSeekBar;
    /**
     * True from enterAdjustMode until an exitAdjustMode that passes its check; switchFilter does
     * nothing while it is set.
     */
    public boolean adjustMode;
    @ViewById
    public TextView titleView;
    public PhotoFilterAdapterV2 filterAdapter;
    //用来存gpufilter
    private ArrayList<NiceGPUImageFilter> gpuFilters;
    private LinearLayoutManager layoutManager;
    private ItemSpacingDecoration itemDecoration;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    private PhotoFilterAdapterV2.FilterClickListener clickListener;
    /**
     * Position in FilterManager.filterItems, which is also the list the adapter shows.
     */
    public int selectedIndex = 0;
    private float strength = 0;
    private boolean adjustEnabled = false;
    /**
     * Starts true; clearCanAdjust turns it off, and no method here turns it back on.
     */
    private boolean canAdjust = true;
    WeakReference<Context> contextRef;


    private Map<Integer, List<FilterItem>> mapFilters = new HashMap<Integer, List<FilterItem>>();


    // Accessors used by the panel's listeners.
    public static float setStrength(PhotoEditorFilterPanelViewV2 view, float strength) {
        view.strength = strength;
        return strength;
    }

    public static int setSelectedIndex(PhotoEditorFilterPanelViewV2 view, int selectedIndex) {
        view.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static FilterItem setCurrentFilterItem(PhotoEditorFilterPanelViewV2 view, FilterItem currentFilterItem) {
        view.currentFilterItem = currentFilterItem;
        return currentFilterItem;
    }

    public static PhotoFilterAdapterV2 getFilterAdapter(PhotoEditorFilterPanelViewV2 view) {
        return view.filterAdapter;
    }

    public static boolean setAdjustEnabled(PhotoEditorFilterPanelViewV2 view, boolean adjustEnabled) {
        view.adjustEnabled = adjustEnabled;
        return adjustEnabled;
    }

    public static FilterItem getCurrentFilterItem(PhotoEditorFilterPanelViewV2 view) {
        return view.currentFilterItem;
    }

    // always clears the flag, the argument is ignored
    public static boolean clearCanAdjust(PhotoEditorFilterPanelViewV2 view, boolean canAdjust) {
        view.canAdjust = false;
        return false;
    }

    public static PhotoFilterAdapterV2.FilterClickListener getClickListener(PhotoEditorFilterPanelViewV2 view) {
        return view.clickListener;
    }

    public static boolean isAdjustEnabled(PhotoEditorFilterPanelViewV2 view) {
        return view.adjustEnabled;
    }

    public static boolean canAdjust(PhotoEditorFilterPanelViewV2 view) {
        return view.canAdjust;
    }

    /**
     * Needs currentFilterItem to be set, as initialize does; it commits the strength on that
     * filter before posting the mode change.
     */
    public static void confirmAdjust(PhotoEditorFilterPanelViewV2 view) {
        view.currentFilterItem.filter.confirmAdjustStrength();
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false, true));
    }

    public static int getSelectedIndex(PhotoEditorFilterPanelViewV2 view) {
        return view.selectedIndex;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static float getStrength(PhotoEditorFilterPanelViewV2 view) {
        return view.strength;
    }

    /**
     * Edits adjustContainer's existing layout params in place, so the layout must already have
     * given it params.
     */
    public void setFilterPanelSize(int width, int height) {
        LayoutParams lp = (LayoutParams) adjustContainer.getLayoutParams();
        lp.height = height;
        lp.width = width;
        adjustContainer.requestLayout();
    }

    /**
     * Fresh params replace the ones from the layout: the strip gets the given size and the button
     * gets the same height with wrapped width, both pinned to the bottom with the margin above and
     * below.
     */
    public void layoutViews(int width, int height, int margin) {
        LayoutParams lp = new LayoutParams(
                width, height);
        lp.setMargins(0, margin, 0, margin);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        filterRecyclerView.setLayoutParams(lp);
        LayoutParams lp2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, height);
        lp2.setMargins(0, margin, 0, margin);
        lp2.addRule(ALIGN_PARENT_BOTTOM);
        adjustButtonLayout.setLayoutParams(lp2);
        requestLayout();
    }

    /**
     * Restores the default 85dp bottom strip with no margins. Setting selectedFilterNum to 0 means
     * exitAdjustMode does nothing until the adapter sets it to 1 again. This needs filterAdapter,
     * so initialize must have run.
     */
    public void resetLayout() {
        filterContainer.setVisibility(GONE);
        titleView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(85));
        lp.setMargins(0, 0, 0, 0);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        filterRecyclerView.setLayoutParams(lp);
        LayoutParams lp2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(85));
        lp2.setMargins(0, 0, 0, 0);
        lp2.addRule(ALIGN_PARENT_BOTTOM);
        adjustButtonLayout.setLayoutParams(lp2);
        requestLayout();

        filterAdapter.selectedFilterNum = 0;
    }


    public PhotoEditorFilterPanelViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Every item's filter is reset to strength 1 before the adapter shows it, and the first item
     * becomes current. Any Throwable, such as get(0) on an empty filterItems list, is caught and
     * leaves initialized false. onComplete runs on both paths, so callers must read initialized to
     * tell them apart.
     */
    public static void initialize(PhotoEditorFilterPanelViewV2 view, final FilterLoadCompletionCallback callback) {
        try {
            view.gpuFilters = new ArrayList<NiceGPUImageFilter>();

            ArrayList<FilterItem> fs = FilterManager.filterItems;
            for (FilterItem filterItem : fs) {
                NiceGPUImageFilter filter = filterItem.filter;
                filter.setStrength(1);
                view.gpuFilters.add(filter);
            }

            view.filterAdapter = new PhotoFilterAdapterV2(FilterManager.filterItems);
            view.filterAdapter.setRefreshPhotoFilterAdapterLisener(new RefreshListener2(view));
            // w is computed here and never read.
            int w = DisplayUtils.dpToPx(98);
            view.clickListener = new FilterItemClickListener(view);
            view.filterAdapter.setNicePhotoFilterClickListener(view.clickListener);
            view.layoutManager = new LinearLayoutManager(
                    view.getContext(), LinearLayoutManager.HORIZONTAL, false);
            view.filterRecyclerView.setLayoutManager(view.layoutManager);
            view.filterRecyclerView.setAdapter(view.filterAdapter);
            view.itemDecoration = new ItemSpacingDecoration(DisplayUtils.dpToPx(8));
            view.filterRecyclerView.addItemDecoration(view.itemDecoration);
            view.currentFilterItem = FilterManager.filterItems.get(0);
            view.selectedIndex = 0;

            view.adjustButtonLayout.setOnClickListener(new ConfirmClickListener2(view));
            view.strengthSeekBar.setOnSeekBarChangeListener(new StrengthChangeListener(view));
            float height = DisplayUtils.dpToPx(40);
            // Slides filterContainer up from 40dp below its place to its place in 300 ms;
            // exitAnimator plays the same move in reverse.
            view.enterAnimator = ObjectAnimator.ofFloat(view.filterContainer, "translationY", height, 0);
            view.enterAnimator.setDuration(300);
            view.enterAnimator.addListener(new EnterAnimatorListener(view));

            view.exitAnimator = ObjectAnimator.ofFloat(view.filterContainer, "translationY", 0, height);
            view.exitAnimator.setDuration(300);
            view.exitAnimator.addListener(new ExitAnimatorListener(view));
            view.initialized = true;
            callback.onComplete();
        } catch (Throwable e) {
            view.initialized = false;
            callback.onComplete();
        }
    }


    /**
     * Posts the mode change before the slide starts. It depends on initialize having built
     * enterAnimator.
     */
    public void enterAdjustMode() {
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(true));
        adjustMode = true;
        enterAnimator.start();

    }

    public void exitAdjustMode() {
        // Acts only when the adapter reports selectedFilterNum 1; otherwise adjustMode stays true
        // and no event is posted.
        if ((filterAdapter).selectedFilterNum == 1) {
            adjustMode = false;
            exitAnimator.start();
            EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false));
        }
    }

    /**
     * currentFilterItem comes from FilterManager.filterItems, so replacing its filter also changes
     * the entry in that shared list. A null current item leaves everything unchanged.
     */
    public void setCurrentGPUFilter(NiceGPUImageFilter currentGPUFilterAll) {
        if (currentFilterItem == null) {
            return;
        }

        this.currentFilterItem.filter = currentGPUFilterAll;
    }


    /**
     * Uses the item at the index FilterManager.resolveIndex(0) returns whenever the manager list
     * is non-empty, whatever selectedIndex is. Otherwise it takes the first adapter item of type
     * 0, and it returns null when neither exists.
     */
    public NiceGPUImageFilter getCurrentGPUFilter() {
        NiceGPUImageFilter currentGPUFilter = null;
        if (FilterManager.filterItems != null && FilterManager.filterItems.size() > 0) {
            currentGPUFilter = FilterManager.filterItems.get(FilterManager.resolveIndex(0)).filter;
        } else if (this.getFilters().size() > 0) {
            for (FilterItem item : this.getFilters()) {
                if (item.getType() == 0) {
                    currentGPUFilter = item.filter;
                    break;
                }
            }
        }
        return currentGPUFilter;

    }

    public void scrollToStart() {
        filterRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Moves the selection by step and wraps over every item except the last. With 5 items, index 3
     * plus 1 gives 4, which is at least 4, so it wraps to 0; index 0 minus 1 gives -1, which
     * becomes 3.
     */
    public void switchFilter(int step, int from) {
        if (adjustMode) {
            return;
        }
        List<FilterItem> filterItemList = getFilters();
        int index = selectedIndex + step;
        if (filterItemList == null) {
            return;
        }
        if (index < 0) {
            if (filterItemList.size() > 1) {
                index = filterItemList.size() - 2;
            }
        } else if (index >= filterItemList.size() - 1) {
            index = 0;
        }
        selectedIndex = index;
        filterAdapter.setSelectedFilterIndex(selectedIndex);
        currentFilterItem = filterItemList.get(selectedIndex);
        scrollToFilter(selectedIndex);
        // The analytics tag tells switches made inside filter mode apart from switches made
        // elsewhere.
        HashMap<String, String> params = new HashMap<String, String>();
        if (from == EditPhotoFragmentV3.EditMode.MODE_FILTER) {
            params.put("Function_Tapped", "edit_switch_filter_inner");
        } else {
            params.put("Function_Tapped", "edit_switch_filter");
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "Photo_Post_Tapped", params);
        EventBus.getDefault().post(new ChangeImageFilterEvent(currentFilterItem));
    }

    /**
     * Places the selected item with neighbours visible, judged from start, the first fully visible
     * position. Selecting 7 with start 3 (7-4) scrolls to 9 if 9 exists, and with start 6 (7-1) it
     * scrolls to 5. The second-to-last item also scrolls to the last, and index 0 to the start. It
     * needs layoutManager, which initialize creates.
     */
    public void scrollToFilter(int selectedIndex) {
        int start = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (start <= selectedIndex - 4 || start == selectedIndex - 3) {
            if (selectedIndex + 2 < filterAdapter.getItemCount()) {
                filterRecyclerView.smoothScrollToPosition(selectedIndex + 2);
            }
        } else if (start == selectedIndex - 1 || start >= selectedIndex) {
            if (selectedIndex - 2 >= 0) {
                filterRecyclerView.smoothScrollToPosition(selectedIndex - 2);
            }
        }
        if (selectedIndex == filterAdapter.getItemCount() - 2) {
            filterRecyclerView.smoothScrollToPosition(filterAdapter.getItemCount() - 1);
        }
        if (selectedIndex == 0) {
            filterRecyclerView.smoothScrollToPosition(0);
        }
    }


    /**
     * A null cameraFilter gives type 0 and strength 0. The adapter is created if missing, but
     * scrolling happens only when initialize has set up layoutManager. Exceptions are printed and
     * not rethrown.
     */
    public void restoreState(ImageOperationState state) {
        try {
            int type = 0;
            float strength = 0;
            CameraFilterState cameraFilterState = state.cameraFilter;
            if (cameraFilterState != null) {
                String key = cameraFilterState.getKey();
                // Only an optionally signed run of digits is parsed: "12" gives 12, while "abc" or
                // null gives 0.
                type = key != null && key.matches("-?\\d+") ? Integer.parseInt(key) : 0;
                strength = cameraFilterState.getIntensity();
            }
            // FilterManager maps the saved type to a list position.
            selectedIndex = FilterManager.resolveIndex(type);
            if (filterAdapter == null) {
                filterAdapter = new PhotoFilterAdapterV2(FilterManager.filterItems);
            }
            filterAdapter.setSelectedFilterIndex(selectedIndex);
            currentFilterItem = FilterManager.filterItems.get(selectedIndex);
            currentFilterItem.filter.setStrength(strength);
            if (layoutManager != null) {
                scrollToFilter(selectedIndex);
            }
            EventBus.getDefault().post(new ChangeImageFilterEvent(currentFilterItem, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the adapter's list, or a fresh immutable empty list before any adapter exists.
     */
    public List<FilterItem> getFilters() {
        if (null != filterAdapter) {
            return filterAdapter.getCurentFilters();
        }
        return Collections.emptyList();
    }


}
