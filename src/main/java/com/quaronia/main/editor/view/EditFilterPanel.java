/*
 * Shows a horizontal strip of filter thumbnails with a strength slider that slides up beneath it,
 * and keeps its selection in step with the shared FilterManager. Adapter callbacks either toggle
 * the slider panel or pick a new filter. A new pick is written to the manager, broadcast as a
 * FilterChangedEvent on the default EventBus, and scrolled to a spot with room on both sides.
 * Slider moves write progress / 100 into the current filter's GPU filter and post events, and
 * releasing the thumb confirms the strength. initViews runs after EditFilterPanel_ has inflated
 * the layout and bound the views, and the animators it builds must exist before the panel is shown
 * or hidden.
 */
package com.quaronia.main.editor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.main.R;
import com.quaronia.main.editor.adapter.PhotoFilterAdapter;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.manager.FilterManager;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.main.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.main.photoeditor.event.ToggleState;
import com.quaronia.main.views.decoration.FilterEditPanelDecoration;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import editorevents.FilterChangedEvent;
import editorevents.FilterStrengthChangedEvent;
import editorevents.OriginalFilterEvent;
import editorevents.StrengthAdjustEvent;

@EViewGroup(R.layout.view_photo_editor_filter_panel)
public class EditFilterPanel extends RelativeLayout {

    @ViewById(R.id.filter_panel_thumb_rv)
    protected RecyclerView thumbRecyclerView;
    @ViewById(R.id.adjust_panel)
    protected RelativeLayout adjustPanel;
    @ViewById(R.id.adjust_seekbar)
    protected SeekBar adjustSeekBar;
    @ViewById(R.id.btn_back)
    protected RelativeLayout backButton;
    @ViewById(R.id.bottom_container)
    protected RelativeLayout bottomContainer;

    /**
     * Local copy of the selected option; loadFilters compares it by reference with the manager's
     * current filter to detect a change made elsewhere.
     */
    private FilterOption currentFilter;
    /**
     * The manager's filters plus one trailing "filter_normal_manager" entry; onFilterChanged
     * bounds-checks positions against this list, so indexes include that extra entry.
     */
    private ArrayList<FilterOption> filterList;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * True between showAdjustPanel and hideAdjustPanel; handleBackPress reads this flag, while the
     * tap handlers test the adjust panel's visibility instead.
     */
    private boolean panelShown;
    private PhotoFilterAdapter filterAdapter;
    /**
     * Strength read from the GPU filter when the slider panel starts to show, on the same scale as
     * progress / 100.
     */
    private float currentStrength = 0f;
    /**
     * Set around the programmatic setProgress and after hiding; the next onProgressChanged clears
     * it instead of posting a StrengthAdjustEvent.
     */
    private boolean skipNextProgress = false;
    /**
     * Starts true, so the first progress change that skipNextProgress does not absorb also posts
     * nothing; after that it stays false.
     */
    private boolean ignoreNextChange = true;
    private LinearLayoutManager layoutManager;
    /**
     * Height passed to onPanelSizeChanged; resetThumbMargins recentres with it, so it is zero
     * until that call.
     */
    private int panelHeight;
    private int availableHeight;
    private int itemHeight;
    private FilterEditPanelDecoration filterDecoration;
    /**
     * The manager, not this view, holds the selected filter and index; the slider callbacks and
     * confirmStrength read the filter from it.
     */
    private final FilterManager filterManager = FilterManager.getInstance();

    /**
     * Set on the adapter in initViews and nulled on detach.
     */
    private PhotoFilterAdapter.FilterListener filterClickListener = new PhotoFilterAdapter.FilterListener() {
        @Override
        public void onFilterSelected(int position) {
            // Toggles the strength panel by its visibility, which stays VISIBLE until the hide
            // animation ends.
            if (EditFilterPanel.this.adjustPanel.getVisibility() == VISIBLE) {
                EditFilterPanel.this.hideAdjustPanel();
            } else {
                EditFilterPanel.this.showAdjustPanel();
            }
        }

        @Override
        public void onFilterChanged(int position,
                                    List<FilterOption> list,
                                    int prePosition) {
            // Out-of-range positions are ignored, so nothing is posted or logged for them.
            if (position < 0 || position >= filterList.size()) return;
            // The slider is synced only when it is shown, so it is closed rather than left showing
            // the old filter's strength.
            if (EditFilterPanel.this.adjustPanel.getVisibility() == View.VISIBLE) {
                hideAdjustPanel();
            }

            currentFilter = filterList.get(position);
            // The slider callbacks act on the manager's current filter, so this aims later
            // strength changes at the newly picked one.
            filterManager.setCurrentFilter(currentFilter);
            EventBus.getDefault().post(new FilterChangedEvent(currentFilter, false, prePosition));

            EditFilterPanel.this.scrollToFilter(position);

            HashMap<String, String> values = new HashMap<>();
            values.put("Function_Tapped", "edit_filter_select");
            NiceLogAgent.onActionDelayEventByWorker(EditFilterPanel.this.getContext(),
                    "Photo_Post_Tapped",
                    values);
        }

        @Override
        public void onOriginalFilterClick() {
            EventBus.getDefault().post(new OriginalFilterEvent(false, null));
        }


    };
    /**
     * Start and stop of a drag post sticky StrengthAdjustEvent(true) and (false); the stop also
     * confirms the strength.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Each change consumes at most one flag, skipNextProgress first and then the
                // one-off ignoreNextChange. Only when both are clear is the progress posted as
                // text, e.g. "75". The strength is applied in every case.
                if (skipNextProgress) {
                    skipNextProgress = false;
                } else if (ignoreNextChange) {
                    ignoreNextChange = false;
                } else {
                    EventBus.getDefault().post(new StrengthAdjustEvent(true, String.valueOf(progress)));
                }
                // Progress 75 gives setAdjustStrength(0.75f). A missing current filter or GPU
                // filter throws here and is caught below, so no FilterStrengthChangedEvent is
                // posted for it.
                filterManager.getCurrentFilter().getGpuFilter()
                        .setAdjustStrength(progress / 100f);
                EventBus.getDefault().post(new FilterStrengthChangedEvent(filterManager.getCurrentFilter()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sticky posts stay in EventBus after delivery, so a subscriber that registers later
            // still receives the latest drag state.
            EventBus.getDefault().postSticky(new StrengthAdjustEvent(false));
            EditFilterPanel.this.confirmStrength();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            EventBus.getDefault().postSticky(new StrengthAdjustEvent(true));
        }
    };

    /**
     * Commits the dragged strength on the current GPU filter. A failure while reading the filter,
     * such as no current filter, is caught and printed and leaves the local null, so neither the
     * confirm nor the ToggleState post happens.
     */
    private void confirmStrength() {
        NiceGPUImageFilter gpuImageFilter = null;
        try {
            gpuImageFilter = filterManager.getCurrentFilter().getGpuFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gpuImageFilter != null) {
            gpuImageFilter.confirmAdjustStrength();

            // 拖动结束后,标记过滤器有效
            EventBus.getDefault().post(new ToggleState(false, true));
        }
    }

    /**
     * Runs on detach: drops the list, decoration, cached filter and both listeners, and destroys
     * the adapter if one was created.
     */
    private void releaseResources() {
        filterList = null;
        filterDecoration = null;
        currentFilter = null;
        if (filterAdapter != null) {
            filterAdapter.destroy();
        }
        seekBarListener = null;
        filterClickListener = null;
    }

    /**
     * Both animators move adjustPanel on translationY over 300 ms between 40 dp below its place
     * and 0. They capture adjustPanel when this runs, so it must follow view binding, as it does
     * in initViews.
     */
    private void setupAnimators() {
        float hideOffset = ScreenUtils.dp2px(40f);
        showAnimator = ObjectAnimator.ofFloat(adjustPanel, "translationY", hideOffset, 0);
        showAnimator.setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The seek bar is synced to the stored strength before the panel appears, so 0.6
                // becomes progress 60. skipNextProgress keeps that sync from posting a
                // StrengthAdjustEvent.
                if (filterManager.getCurrentFilter() != null && filterManager.getCurrentFilter().getGpuFilter() != null) {
                    currentStrength = filterManager.getCurrentFilter().getGpuFilter()
                            .getStrength();
                    skipNextProgress = true;
                    // The cast truncates, so a stored 0.257 becomes progress 25.
                    adjustSeekBar.setProgress(((int) (currentStrength * 100f)));
                    // When the value is unchanged the seek bar reports nothing, so clearing the
                    // flag here keeps it from swallowing the user's first drag.
                    skipNextProgress = false;
                }

                // Visibility is set at animation start, so the panel is drawn while it slides up
                // from the offset.
                adjustPanel.setVisibility(View.VISIBLE);

                EventBus.getDefault().postSticky(new FilterAdjustPanelShowEvent());
            }
        });

        hideAnimator = ObjectAnimator.ofFloat(adjustPanel, "translationY", 0, hideOffset);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes GONE only here, so for 300 ms after hideAdjustPanel it still
                // reads as VISIBLE.
                adjustPanel.setVisibility(View.GONE);

                EventBus.getDefault().postSticky(new FilterAdjustPanelHideEvent());
                // Leaves skipNextProgress set, so the first progress change after hiding posts no
                // StrengthAdjustEvent.
                skipNextProgress = true;
            }
        });

    }

    /**
     * Moves the manager's selection by offset, then copies the result into currentFilter and the
     * adapter. It scrolls the strip straight to that index rather than through scrollToFilter, and
     * posts the one-argument FilterChangedEvent, unlike the tap path.
     */
    public void selectFilter(int offset) {
        if (adjustPanel.getVisibility() == VISIBLE) {
            hideAdjustPanel();
        }
        filterManager.scrollByOffset(offset);
        currentFilter = filterManager.getCurrentFilter();
        filterAdapter.setSelectedFilterIndex(filterManager.getCurrentIndex());
        thumbRecyclerView.smoothScrollToPosition(filterManager.getCurrentIndex());
        EventBus.getDefault().post(new FilterChangedEvent(filterManager.getCurrentFilter()));
    }


    /**
     * 加载滤镜
     */
    public void loadFilters() {
        // Rebuilds the list the same way initViews does, so the extra normal entry stays last
        // after a reload.
        filterList = new ArrayList<>();
        filterList.addAll(filterManager.getFilterList());
        if (filterList != null) {
            FilterOption normalFilter = new FilterOption();
            normalFilter.setId("filter_normal_manager");
            normalFilter.setPath(filterManager.getFilterTitle());
            normalFilter.setThumbnail("res:///" + R.drawable.edit_filter_panel_thumbnail);
            filterList.add(normalFilter);
        }

        filterAdapter.updateItems(filterList);

        // A reference comparison: the event is posted only when the manager now holds a different
        // filter object. The slider is closed if that object is the manager's default filter.
        if (currentFilter != filterManager.getCurrentFilter()) {
            currentFilter = filterManager.getCurrentFilter();
            if (currentFilter == filterManager.getDefaultFilter()
                    && adjustPanel.getVisibility() == View.VISIBLE) {
                hideAdjustPanel();
            }
            EventBus.getDefault().post(new FilterChangedEvent(currentFilter, false));
        }
    }

    /**
     * Falls back to NORMAL when the manager has no current filter.
     */
    public FilterOption.FilterType getCurrentTYPEFilter() {
        if (filterManager != null && filterManager.getCurrentFilter() != null) {
            return filterManager.getCurrentFilter().getType();
        } else {
            return FilterOption.FilterType.NORMAL;
        }
    }

    /**
     * Does nothing before initViews has created the adapter, and any exception is printed and
     * swallowed. The local list is the manager's own, without the extra normal entry.
     */
    public void restoreSelection() {
        try {
            if (filterAdapter == null) {
                return;
            }
            filterAdapter.setSelectedFilterIndex(filterManager.getCurrentIndex());
            final List<FilterOption> filterList = filterManager.getFilterList();
            if (filterList != null && filterList.size() > 0) {
                // The scroll is handed to Worker.postMain rather than run inline, and it is
                // skipped when the manager has no filters.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        scrollToFilter(filterManager.getCurrentIndex());
                    }
                }, 20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * panelShown drops at once, but visibility changes only at animation end. Code that tests
     * visibility instead of the flag still sees the panel as open during the slide.
     */
    public void hideAdjustPanel() {
        panelShown = false;
        hideAnimator.start();

        // ToggleState(false) is posted as the slide starts, not when it ends.
        EventBus.getDefault().post(new ToggleState(false));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
    }

    /**
     * The constructors only call super; inflation, view binding and initViews happen in
     * EditFilterPanel_.
     */
    public EditFilterPanel(Context context) {
        super(context);
    }

    public EditFilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFilterPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public EditFilterPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called from EditFilterPanel_.onViewChanged once the views are bound. The strip is horizontal
     * with a 10 dp decoration, and setupAnimators runs last because its animators target
     * adjustPanel.
     */
    @AfterViews
    public void initViews() {
        filterList = new ArrayList<>();
        filterList.addAll(filterManager.getFilterList());
        if (filterList != null) {
            FilterOption normalFilter = new FilterOption();
            normalFilter.setId("filter_normal_manager");
            normalFilter.setPath(filterManager.getFilterTitle());
            normalFilter.setThumbnail("res:///" + R.drawable.edit_filter_panel_thumbnail);
            filterList.add(normalFilter);
        }

        filterAdapter = new PhotoFilterAdapter(filterList);
        filterAdapter.setFilterClickListener(filterClickListener);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        thumbRecyclerView.setLayoutManager(layoutManager);
        thumbRecyclerView.setAdapter(filterAdapter);
        filterDecoration = new FilterEditPanelDecoration(ScreenUtils.dp2px(10));
        thumbRecyclerView.addItemDecoration(filterDecoration);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloseFilterPanelEvent());
            }
        });

        adjustSeekBar.setOnSeekBarChangeListener(seekBarListener);

        setupAnimators();
    }

    /**
     * Ignored when no filter has been selected yet; otherwise it changes the cached option, which
     * after a tap is the same object the manager holds.
     */
    public void setCurrentGPUFilter(NiceGPUImageFilter filter) {
        if (null != currentFilter) {
            currentFilter.setGpuFilter(filter);
        }
    }

    /**
     * ToggleState(true) is posted before the slide starts. The seek bar sync and the sticky show
     * event follow in the animator's start callback.
     */
    protected void showAdjustPanel() {

        EventBus.getDefault().post(new ToggleState(true));

        panelShown = true;
        startShowAnimation();
    }

    protected void startShowAnimation() {
        showAnimator.start();
    }

    /**
     * Returns true when the back press was used up by hiding the strength panel.
     */
    public boolean handleBackPress() {

        if (panelShown) {
            hideAdjustPanel();
            return true;
        }

        return false;
    }

    /**
     * Item height is the panel height less 32 dp and 11 sp, clamped to between 44 and 62 dp. The
     * strip and back button get that height plus 8 dp and 11 sp, with equal top and bottom
     * margins. At one pixel per dp and sp, a 100 px panel gives 57, a 76 px strip and margins of
     * 12. A 200 px panel clamps to 62, giving 81 and margins of 59 after integer division.
     */
    public void onPanelSizeChanged(int width, int height) {
        this.panelHeight = height;
        this.availableHeight = this.panelHeight - ScreenUtils.dp2px(32) - ScreenUtils.sp2px(11);
        itemHeight = Math.min(availableHeight, ScreenUtils.dp2px(62));
        itemHeight = Math.max(itemHeight, ScreenUtils.dp2px(44));
        // Uses the adapter directly, so initViews must have run first.
        filterAdapter.setItemHeight(itemHeight);

        // bottomContainer takes the full reported width and height.
        RelativeLayout.LayoutParams params = (LayoutParams) bottomContainer.getLayoutParams();
        params.height = height;
        params.width = width;
        bottomContainer.setLayoutParams(params);

        params = (LayoutParams) thumbRecyclerView.getLayoutParams();
        params.height = itemHeight
                + ScreenUtils.dp2px(8)
                + ScreenUtils.sp2px(11);
        params.setMargins(0, (panelHeight - params.height) / 2, 0, (panelHeight - params.height) / 2);
        thumbRecyclerView.setLayoutParams(params);

        params = (LayoutParams) backButton.getLayoutParams();
        params.height = itemHeight
                + ScreenUtils.dp2px(8)
                + ScreenUtils.sp2px(11);
        params.setMargins(0, (panelHeight - params.height) / 2, 0, (panelHeight - params.height) / 2);
        backButton.setLayoutParams(params);

        this.requestLayout();
    }

    /**
     * Recentres using the heights already on the params and the panelHeight from the last
     * onPanelSizeChanged.
     */
    public void resetThumbMargins() {
        RelativeLayout.LayoutParams params = (LayoutParams) thumbRecyclerView.getLayoutParams();
        params.setMargins(0, (panelHeight - params.height) / 2, 0, (panelHeight - params.height) / 2);
        thumbRecyclerView.setLayoutParams(params);

        params = (LayoutParams) backButton.getLayoutParams();
        params.setMargins(0, (panelHeight - params.height) / 2, 0, (panelHeight - params.height) / 2);
        backButton.setLayoutParams(params);

        this.requestLayout();
    }

    /**
     * Hides without the animator; no hide event is posted and panelShown keeps its value.
     */
    public void hideAdjustPanelImmediately() {
        adjustPanel.setVisibility(View.GONE);
        this.resetThumbMargins();
    }

    /**
     * Uses the first completely visible item to decide which neighbour to bring into view, so the
     * selection gets room on either side. smoothScrollToPosition scrolls only until its target is
     * visible, which is why it aims at index - 2 or index + 2 rather than index.
     */
    public void scrollToFilter(int index) {
        int leftVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        // 根据第一个完整可见项的位置，让选中的滤镜尽量不贴边显示
        if (leftVisibleIndex > (index - 4)
                && leftVisibleIndex != (index - 3)) {
            if (leftVisibleIndex == index - 1
                    || leftVisibleIndex >= index) {
                if (index - 2 >= 0) {
                    thumbRecyclerView.smoothScrollToPosition(index - 2);
                }
            }
        } else {
            if (index + 2 < filterAdapter.getItemCount()) {
                thumbRecyclerView.smoothScrollToPosition(index + 2);
            }
        }
        // The second-to-last and first positions are then pushed to the ends of the strip, which
        // can override the scroll chosen above.
        if (index == (filterAdapter.getItemCount() - 2)) {
            thumbRecyclerView.smoothScrollToPosition(filterAdapter.getItemCount() - 1);
        } if (index == 0) {
            thumbRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void scrollToStart() {
        thumbRecyclerView.smoothScrollToPosition(0);
    }
}
