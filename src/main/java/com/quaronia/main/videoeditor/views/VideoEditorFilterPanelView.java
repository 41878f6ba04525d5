/*
 * Shows a horizontal strip of filter thumbnails for the video editor, plus a seek-bar panel that
 * slides in to adjust the selected filter's strength. init loads the filter registry on an IO
 * thread. setupPanel then runs on the main thread: it builds full-strength GPU filters, the
 * adapter, the click and seek-bar listeners and the animators, and calls the InitCallback both
 * when it succeeds and when it throws. Taps, moveSelection, selectFilter and the adapter's refresh
 * all set currentIndex and currentFilter together and announce the choice with
 * ChangeVideoFilterEvent on the EventBus. The adapter reads itemHeight when setupPanel builds it,
 * so setPanelSize should run first or the adapter gets 0.
 */
package com.quaronia.main.videoeditor.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.editor.event.ShowArtistSeekBarNumberEvent;
import com.quaronia.main.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.main.videoeditor.bean.VideoFilterState;
import com.quaronia.main.videoeditor.event.AdjustVideoFilterEvent;
import com.quaronia.main.videoeditor.event.ChangeVideoFilterEvent;
import com.quaronia.main.videoeditor.event.ClickManageVideoFilterFlag;
import com.quaronia.main.videoeditor.fragment.EditVideoFragment;
import com.quaronia.main.videoeditor.views.adapter.VideoFilterAdapterV2;
import com.quaronia.main.views.decoration.FilterEditPanelDecoration;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.main.photoeditor.event.ChangeFilterPanelAdjustMode;
import unnamed.FilterRegistry;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.VideoFilter;

public class VideoEditorFilterPanelView extends RelativeLayout {

  private static final String TAG = VideoEditorFilterPanelView.class.getSimpleName();

  /**
   * Notified when setupPanel finishes or fails, or when loadFilters throws synchronously; calling
   * init again after a successful load returns without notifying.
   */
  public interface InitCallback {
    void onFinished();
  }

  private LinearLayoutManager layoutManager;
  private VideoFilterAdapterV2 adapter;

  private VideoFilterAdapterV2.FilterClickListener filterListener;
  /**
   * Selected entry and its position in the adapter's list; every selection path assigns both
   * together.
   */
  private VideoFilter currentFilter;
  private int currentIndex;
  /**
   * True between showPanel and hidePanel or dismissAdjustPanel; dismissIfShown reads this flag
   * rather than the view's visibility.
   */
  private boolean panelShown;
  private int itemScrollOffset;

  private FilterEditPanelDecoration decoration;

  private ObjectAnimator showAnimator;
  private ObjectAnimator hideAnimator;

  /**
   * Stops loadFilters from repeating a successful setup; setupPanel's catch resets it so a later
   * init tries again.
   */
  private boolean loaded = false;

  /**
   * ignoreNextProgress hides the number bubble for one programmatic setProgress;
   * ignoreFirstProgress hides it for the very first change reported.
   */
  private float currentStrength = 0;
  private boolean ignoreNextProgress = false;
  private boolean ignoreFirstProgress = true;

  protected RelativeLayout bottomContainer;

  RecyclerView filterThumbList;

  protected RelativeLayout backButton;

  RelativeLayout adjustPanel;

  SeekBar adjustSeekBar;

  public ArrayList<NiceVideoGPUImageFilter> filters;

  /**
   * Computed by setPanelSize; itemHeight is passed to the adapter when setupPanel builds it.
   */
  private int itemHeight;
  private int availableHeight;
  private int viewHeight;

  public VideoEditorFilterPanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Catches anything loadFilters throws synchronously, so the caller is still notified.
   */
  public void init(InitCallback callback) {
    try {
      loadFilters(callback);
    } catch (Throwable e) {
      callback.onFinished();
    }
  }

  public void loadFilters(InitCallback callback) {
    if (loaded) {
      return;
    }

    // Loading runs on an IO thread and the result arrives on the main thread, where setupPanel
    // touches views. The emitted list is ignored, because setupPanel reads FilterRegistry.filters
    // directly.
    FilterRegistry.load(NiceApplication.getApplication())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<VideoFilter>>() {
          @Override
          public void accept(List<VideoFilter> filters) throws Exception {
            onFiltersLoaded(filters);
          }

          public void onFiltersLoaded(List<VideoFilter> result) {
            setupPanel(callback);
          }
        });
  }

  private void setupPanel(InitCallback callback) {
    try {
      filters = new ArrayList<>();

      // Each registry entry's GPU filter is reset to full strength before it is collected.
      for (VideoFilter filter : FilterRegistry.filters) {
        NiceVideoGPUImageFilter impl = filter.getFilter();
        impl.setStrength(1f);
        filters.add(impl);
      }

      adapter =
          new VideoFilterAdapterV2(FilterRegistry.filters);

      adapter.setRefreshVideoFilterAdapterLisener(
          new VideoFilterAdapterV2.RefreshListener() {
            // When the adapter reports a selection, the strip scrolls to it and re-announces it.
            // The index is resolved against the adapter's current list, not the registry.
            @Override
            public void onRefresh(int selectedIndex) {
              filterThumbList.scrollToPosition(selectedIndex);
              currentIndex = selectedIndex;
              currentFilter = adapter.getCurentFilters().get(currentIndex);
              EventBus.getDefault().post(new ChangeVideoFilterEvent(currentFilter, false));
            }
          });

      adapter.setItemHeight(itemHeight);

      // Fixed nudge distance for tapped items that are clipped at either edge: 56dp + 42dp, i.e.
      // 98dp.
      itemScrollOffset = DisplayUtils.dp2px(56f + 42f);

      filterListener = new VideoFilterAdapterV2.FilterClickListener() {
        @Override
        public void onFilterSelected(int position, List<VideoFilter> filterList, int flag) {
          // Out-of-range positions are ignored. An open strength panel is hidden before the
          // selection switches.
          if (position >= 0 && position < filterList.size()) {

            if (adjustPanel.getVisibility() == View.VISIBLE) {
              hidePanel();
            }

            currentIndex = position;
            currentFilter = filterList.get(position);
            EventBus.getDefault().post(new ChangeVideoFilterEvent(currentFilter, false, flag));
            // Scrolls by one fixed offset only when the tapped item is not completely visible;
            // fully visible items cause no scroll.
            if (position < layoutManager.findFirstCompletelyVisibleItemPosition()) {
              filterThumbList.smoothScrollBy(-itemScrollOffset, 0);
            } else if (position > layoutManager.findLastCompletelyVisibleItemPosition()) {
              filterThumbList.smoothScrollBy(itemScrollOffset, 0);
            }
          }
        }

        @Override
        public void onFilterReselected(int reselected) {
          if (adjustPanel.getVisibility() == View.VISIBLE) {
            hidePanel();
          } else {
            showPanel();
          }
        }

        @Override
        public void onAddClick() {
          EventBus.getDefault().post(new ClickManageVideoFilterFlag(false, null));
        }

        @Override
        public void onManageClick() {
          EventBus.getDefault().postSticky(new CloseFilterPanelEvent());
        }
      };

      adapter.setNiceVideoFilterClickListener(filterListener);

      layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
      filterThumbList.setLayoutManager(layoutManager);
      filterThumbList.setAdapter(adapter);
      // Drops the decoration from an earlier setup so spacing does not stack on repeated calls.
      if (decoration != null) {
        filterThumbList.removeItemDecoration(decoration);
      }
      decoration = new FilterEditPanelDecoration(DisplayUtils.dp2px(10f));
      filterThumbList.addItemDecoration(decoration);

      backButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          filterListener.onManageClick();
        }
      });

      // Starts on the registry's first entry; an empty registry throws here and lands in the catch
      // below.
      currentFilter = FilterRegistry.filters.get(0);
      currentIndex = 0;

      adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          try {
            // Only the bubble text is skipped for flagged updates. The strength is applied and
            // AdjustVideoFilterEvent posted on every change, programmatic ones included.
            if (ignoreNextProgress) {
              ignoreNextProgress = false;
            } else if (ignoreFirstProgress) {
              ignoreFirstProgress = false;
            } else {
              EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(true, 
                  String.valueOf(progress)));
            }

            // Progress is divided by 100, e.g. 35 gives strength 0.35.
            currentFilter.getFilter().setAdjustStrength(progress / 100f);
            EventBus.getDefault().post(new AdjustVideoFilterEvent(currentFilter));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
          EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(true));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // Releasing the thumb commits the dragged strength through confirmAdjust.
          EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(false));
          confirmAdjust();
        }
      });

      createAnimators();

      loaded = true;
      // Reached only when every step above succeeded; the catch also calls back but leaves loaded
      // false.
      callback.onFinished();
    } catch (Throwable e) {
      loaded = false;
      callback.onFinished();
    }
  }

  public void scrollToCurrentFilter() {
    try {
      //如果扑捉到当前索引，那么滑动到当前索引的位置。
      if (currentIndex >= 0 && adapter != null) {
        // span is how many 56dp items fit across the screen. Past the first screenful, the target
        // is pushed half a span ahead so the selected item is not left at the edge. E.g. span 7
        // with 20 filters: index 10 scrolls to 13, while index 3 scrolls to 3.
        int screenWidth = DisplayUtils.getScreenWidth();
        int itemWidth = DisplayUtils.dp2px(56f);
        int span = screenWidth / itemWidth;
        int index = currentIndex;
        List<VideoFilter> filters = getCurentFilters();
        if (filters != null && filters.size() > 0) {
          int lengh = filters.size();
          if (index >= span && lengh >= index + span / 2) {
            filterThumbList.smoothScrollToPosition(index + span / 2);
          } else {
            filterThumbList.smoothScrollToPosition(index);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setPanelSize(int editorWidth, int editorHeight) {
    viewHeight = editorHeight;

    // Subtracts 32dp plus an 11sp label from the panel height, then clamps itemHeight to 44..62dp.
    // E.g. at density and font scale 2, a 200px panel gives 200-64-22=114, which falls inside
    // 88..124, so itemHeight is 114.
    availableHeight =
        viewHeight - DisplayUtils.dp2px(32f) - DisplayUtils.sp2px(11f);
    itemHeight = Math.max(Math.min(availableHeight, DisplayUtils.dp2px(62f)), DisplayUtils.dp2px(44f));

    //设置宽高
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
    params.height = editorHeight;
    params.width = editorWidth;
    bottomContainer.setLayoutParams(params);

    RelativeLayout.LayoutParams recyclerParams =
        (RelativeLayout.LayoutParams) filterThumbList.getLayoutParams();
    // Strip height is item plus 8dp plus label, with equal top and bottom margins to center it. In
    // the example above, height is 114+16+22=152 and each margin is (200-152)/2=24.
    recyclerParams.height = itemHeight + DisplayUtils.dp2px(8f) + DisplayUtils.sp2px(11f);
    recyclerParams.setMargins(0, (this.viewHeight - recyclerParams.height) / 2, 0,
        (viewHeight - recyclerParams.height) / 2);
    filterThumbList.setLayoutParams(recyclerParams);

    RelativeLayout.LayoutParams backParams =
        (RelativeLayout.LayoutParams) backButton.getLayoutParams();
    // The back button gets the same height and centering margins as the strip so the two line up.
    backParams.height = itemHeight + DisplayUtils.dp2px(8f) + DisplayUtils.sp2px(11f);
    backParams.setMargins(0, (this.viewHeight - backParams.height) / 2, 0,
        (viewHeight - backParams.height) / 2);
    backButton.setLayoutParams(backParams);
    requestLayout();
  }

  /**
   * Re-applies the centering margins using the heights and viewHeight that setPanelSize stored, so
   * it depends on setPanelSize having run.
   */
  public void centerContent() {
    RelativeLayout.LayoutParams recyclerParams =
        (RelativeLayout.LayoutParams) filterThumbList.getLayoutParams();
    recyclerParams.setMargins(0, (viewHeight - recyclerParams.height) / 2, 0,
        (viewHeight - recyclerParams.height) / 2);
    filterThumbList.setLayoutParams(recyclerParams);

    RelativeLayout.LayoutParams backParams =
        (RelativeLayout.LayoutParams) backButton.getLayoutParams();
    backParams.setMargins(0, (viewHeight - backParams.height) / 2, 0,
        (viewHeight - backParams.height) / 2);
    backButton.setLayoutParams(backParams);
    requestLayout();
  }

  /**
   * Hides the strength panel at once, without the animation or the events that hidePanel posts.
   */
  public void dismissAdjustPanel() {
    panelShown = false;
    adjustPanel.setVisibility(GONE);
    centerContent();
  }

  public void scrollToStart() {
    filterThumbList.smoothScrollToPosition(0);
  }

  private void confirmAdjust() {
    // Commits the strength adjusted during the drag, then posts that adjust mode has ended.
    currentFilter.getFilter().confirmAdjustStrength();
    EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false, true));
  }

  /**
   * Swaps the GPU filter inside the selected entry; does nothing before any selection exists.
   */
  public void setCurrentGPUFilter(NiceVideoGPUImageFilter filter) {
    if (currentFilter != null) {
      currentFilter.setFilter(filter);
    }
  }

  private void createAnimators() {
    // Both animators slide the strength panel over 40dp in 300ms.
    float startHeight = DisplayUtils.dp2px(40f);

    showAnimator =
        ObjectAnimator.ofFloat(adjustPanel, "translationY", startHeight, 0);
    showAnimator.setDuration(300);

    showAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Loads the filter's strength into the seek bar as it slides in, e.g. 0.8 becomes 80.
        // ignoreNextProgress is raised around the call so no number bubble appears. The panel
        // turns visible only after this.
        if (currentFilter != null && currentFilter.getFilter() != null) {
          currentStrength = currentFilter.getFilter().getStrength();
          ignoreNextProgress = true;
          adjustSeekBar.setProgress((int) (currentStrength * 100));
          ignoreNextProgress = false;
        }

        adjustPanel.setVisibility(VISIBLE);
        EventBus.getDefault().postSticky(new FilterAdjustPanelShowEvent());
      }
    });

    hideAnimator =
        ObjectAnimator.ofFloat(adjustPanel, "translationY", 0, startHeight);
    hideAnimator.setDuration(300);

    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The panel goes GONE only when the slide-out ends; it stays visible while animating.
        VideoEditorFilterPanelView.this.adjustPanel.setVisibility(GONE);
        EventBus.getDefault().post(new FilterAdjustPanelHideEvent());

        // Flags the next progress change so it shows no number bubble.
        ignoreNextProgress = true;
      }
    });
  }

  public NiceVideoGPUImageFilter getDefaultNiceGPUImageFilter() {
    // Looks up the type-0 entry in the registry when the registry has entries; otherwise it scans
    // the adapter's list for type 0. Returns null if both lists are empty or the scan finds
    // nothing.
    if (FilterRegistry.filters != null && FilterRegistry.filters.size() > 0) {
      int index = FilterRegistry.indexOfType(0);
      return FilterRegistry.filters.get(index).getFilter();
    } else if (getCurentFilters().size() > 0) {
      for (VideoFilter filter : getCurentFilters()) {
        if (filter.getType() == 0) {
          return filter.getFilter();
        }
      }
    }
    return null;
  }

  public void moveSelection(int step, EditVideoFragment.PanelState currentPanelState) {

    if (adjustPanel.getVisibility() == View.VISIBLE) {
      hidePanel();
    }

    int toIndex;
    List<VideoFilter> filters = getCurentFilters();
    // Wraps around but never lands on the last entry. E.g. with 5 filters, index 3 plus 1 gives 0,
    // and index 0 minus 1 gives 3; with one filter the result is always 0.
    int filterIndex = currentIndex + step;
    if (filters != null) {
      if (filterIndex < 0) {
        if (filters.size() > 1) {
          toIndex = filters.size() - 2;
        } else {
          toIndex = 0;
        }
      } else {
        if (filterIndex >= filters.size() - 1) {
          toIndex = 0;
        } else {
          toIndex = filterIndex;
        }
      }

      currentIndex = toIndex;
      adapter.setSelectedFilterIndex(currentIndex);
      currentFilter = filters.get(currentIndex);
      filterThumbList.smoothScrollToPosition(currentIndex);
      EventBus.getDefault().post(new ChangeVideoFilterEvent(currentFilter));
    }
  }

  public VideoFilterState getVideoFilterState() {
    // Snapshot of the selected filter's type, strength and name; requires currentFilter to be set.
    VideoFilterState result = new VideoFilterState();
    result.setFilterType(currentFilter.getType());
    result.setFilterIntensity(currentFilter.getFilter().getStrength());
    result.setFilterName(currentFilter.getName());

    return result;
  }

  public void selectFilter(int type, float strength) {
    try {
      // Restores a saved selection by registry index, not by position in the adapter's list. It
      // builds the adapter if setup has not, then applies the strength and announces the filter.
      // An exception is printed, and fields assigned before it keep their new values.
      currentIndex = FilterRegistry.indexOfType(type);
      if (adapter == null) {
        adapter =
            new VideoFilterAdapterV2(FilterRegistry.filters);
      }
      adapter.setSelectedFilterIndex(currentIndex);
      currentFilter = FilterRegistry.filters.get(currentIndex);
      currentFilter.getFilter().setStrength(strength);
      filterThumbList.smoothScrollToPosition(currentIndex);
      EventBus.getDefault().post(new ChangeVideoFilterEvent(currentFilter, false));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns whether panelShown was set; hidePanel itself still acts only if the panel is visible.
   */
  public boolean dismissIfShown() {
    if (panelShown) {
      hidePanel();
      return true;
    }

    return false;
  }

  protected void showPanel() {
    // Posts that adjust mode is on before the animation starts; the panel becomes visible when the
    // animation begins.
    EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(true));
    panelShown = true;
    startShowAnimation();
  }

  protected void startShowAnimation() {
    showAnimator.start();
  }

  public void hidePanel() {
    // Does nothing before setup or while the panel is hidden.
    if (adapter != null && adjustPanel.getVisibility() == View.VISIBLE) {
      panelShown = false;

      hideAnimator.start();
      EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false));
    }
  }

  public void updateFilters(List<VideoFilter> list) {
    try {
      if (adapter != null) {
        adapter.updateFilterList(list);
        // After the list is swapped, an open strength panel is closed if the first entry is
        // selected.
        if (currentIndex == 0 &&
            adjustPanel.getVisibility() == View.VISIBLE) {
          hidePanel();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Never returns null: before setup it gives an empty list.
   */
  public List<VideoFilter> getCurentFilters() {
    if (adapter != null) {
      return adapter.getCurentFilters();
    }
    return Collections.emptyList();
  }

}
