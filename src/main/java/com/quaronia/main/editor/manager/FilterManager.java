/*
 * Keeps the app-wide list of GPU filter options, which one is current, and where it sits in the
 * scrollable list. loadAllFilters, run on a worker thread, loads the per-model blacklist, makes a
 * new default filter, and builds filters from the normal or basic configuration asset depending on
 * the device model. It then lets the user's cached selection override enabled flags and order, and
 * builds filterList as the default filter followed by the selected filters. setCurrentFilter,
 * setCurrentIndex and scrollByOffset keep currentFilter and currentIndex pointing at the same
 * entry, while saveFilterSelection updates the lists and writes the user's choice to the cache
 * file later loads read back. The static members at the end serve the photo editor's filter strip
 * through filterItems.
 */
package com.quaronia.main.editor.manager;

import android.content.Context;
import android.os.Build;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.utils.RegExpUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.editor.bean.CameraFilterState;
import com.quaronia.main.editor.bean.FilterBlackList;
import com.quaronia.main.editor.bean.FilterConfigList;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import editorevents.FilterChangedEvent;

/**
 * 滤镜管理器
 */
public class FilterManager {
    /**
     * Name of the cache subdirectory holding the user's saved selection.
     */
    private static final String FILTERS_DIR = "filters";
    /**
     * Serves both as the file name of that saved selection and as the asset folder holding
     * basic_configs, normal_configs and black_configs.
     */
    private static final String CONFIGS_FILE = "filter_configs";

    /**
     * Created eagerly, and the constructor reads a resource string, so the application must be set
     * up before this class loads. The filter list and index methods lock on this instance, since
     * the loaders run on a worker thread.
     */
    private static FilterManager INSTANCE = new FilterManager();

    /**
     * Options whose configuration entry is selected, in configuration order; updateFilterList
     * appends them after the default filter, so each one's index in filterList is one more than
     * its index here.
     */
    private List<FilterOption> selectedFilters;
    /**
     * Options that passed the configuration and blacklist checks, enabled or not;
     * applyFilterConfigs and saveFilterSelection replace it with a new list rather than editing it
     * in place.
     */
    private ArrayList<FilterOption> allFilters = new ArrayList<>();
    private FilterOption defaultFilter;
    /**
     * setCurrentFilter replaces it by defaultFilter when it is not in filterList, and
     * releaseCurrentFilter clears it.
     */
    private FilterOption currentFilter;
    private ArrayList<FilterOption> filterList;
    private String filterTitle;
    private FilterConfigList basicConfig;
    private FilterConfigList normalConfig;
    // 按机型屏蔽的滤镜黑名单
    private FilterBlackList blackList;
    /**
     * Read once when the singleton is built and passed to FilterOption.isAllowed together with
     * what blackList.findModels returns for each filter id.
     */
    private String deviceModel = android.os.Build.MODEL;

    // 控制当前滚动到哪个滤镜
    private int currentIndex = 0;

    private boolean isLoaded = false;
    private boolean isEnabled = true;

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    /** The filters a photo story's swipe walks, as the last loadFilters left them. */
    public static volatile List<FilterOption> filters;

    /** Loads all filters (on the subscriber's scheduler) and hands on the list a swipe walks. */
    public static io.reactivex.Observable<List<FilterOption>> loadFilters(final Context context) {
        // Runs nothing until subscribed; every subscription repeats the full load on the
        // subscribing thread and emits a copy of filterList, so a caller can change the emitted
        // list without touching the manager's own.
        return io.reactivex.Observable.fromCallable(new java.util.concurrent.Callable<List<FilterOption>>() {
            @Override
            public List<FilterOption> call() {
                INSTANCE.loadAllFilters();
                List<FilterOption> list = new ArrayList<FilterOption>(INSTANCE.getFilterList());
                filters = list;
                return list;
            }
        });
    }

    private FilterManager() {
        filterTitle = NiceApplication.getApplication().getString(R.string.editor_filter_manager_tv);
    }

    /**
     * 根据机型是否判断支持滤镜
     */
    private static boolean isFilterSupported(Context context) {
        // Checks the model, upper-cased with Locale.US so the result does not depend on the device
        // language, against the listed entries through RegExpUtils.isFoundStr; a hit returns
        // false, which makes loadAllFilters take the basic configuration instead of the normal
        // one.
        List<String> unsupportedFilterDevices = Arrays.asList(context.getResources()
                .getStringArray(R.array.low_end_devices_cannot_use_filter));
        if (RegExpUtils.isFoundStr(unsupportedFilterDevices, Build.MODEL.toUpperCase(Locale.US))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the id case-insensitively with each loaded option's title and returns the first
     * match; the saved selection stores titles as ids, which is why titles are compared here.
     * Returns null for an empty id, an empty list or no match.
     */
    private FilterOption findLoadedFilterById(String filterId) {
        if (StringUtils.isEmpty(filterId)) {
            return null;
        }

        if (allFilters != null && allFilters.size() > 0) {
            for (FilterOption filter : allFilters) {
                if (filterId.equalsIgnoreCase(filter.getTitle())) {
                    return filter;
                }
            }
        }

        return null;
    }

    /**
     * Reads the JSON saveFilterSelection wrote and parses it with LoganSquare; a missing or
     * unreadable file or bad JSON ends in the catch and gives null.
     */
    private static FilterConfigList readCachedConfigs() {
        File filterCachedDir = StorageUtils.getCacheDir(NiceApplication.getAppContext(),
                FILTERS_DIR);
        FilterConfigList filterConfigList = null;
        try {
            String filterConfigListJson = FileUtils.readFile(new File(filterCachedDir,
                    CONFIGS_FILE));
            filterConfigList = LoganSquare.parse(filterConfigListJson, FilterConfigList.class);
        } catch (Exception e) {
            // ignore
        }
        return filterConfigList;
    }

    private void applyFilterConfigs() {
        FilterConfigList emptyConfigList = createEmptyConfigList();
        // Falls back to readCachedConfigs when the newly made FilterConfigList is null or has a
        // null or empty filterConfigs; otherwise that new list is applied as it stands.
        FilterConfigList allFilterConfigs = (emptyConfigList == null || emptyConfigList.filterConfigs == null || emptyConfigList.filterConfigs.isEmpty()) ?
                readCachedConfigs() : emptyConfigList;
        // Without a usable configuration, allFilters, selectedFilters and every enabled flag stay
        // as the loader set them.
        if (allFilterConfigs == null || allFilterConfigs.filterConfigs == null) {
            return;
        }

        selectedFilters = new ArrayList<>();
        ArrayList<FilterOption> newFilterList = new ArrayList<>();
        // 先全部置为未启用
        for (FilterOption filterOption : allFilters) {
            filterOption.setEnabled(false);
        }

        // 再按用户配置置为启用
        for (FilterConfigList.FilterConfig filterConfig : allFilterConfigs.filterConfigs) {
            FilterOption filter = findLoadedFilterById(filterConfig.id);
            if (filter != null) {
                filter.setEnabled(filterConfig.selected);
                newFilterList.add(filter);
                if (filterConfig.selected) {
                    selectedFilters.add(filter);
                }
            }
        }

        allFilters = newFilterList;
    }

    private static FilterConfigList createEmptyConfigList() {
        return new FilterConfigList();
    }

    /**
     * Replaces filterList with a new list of the default filter followed by selectedFilters, so
     * the default sits at index 0; holders of the previous list keep it unchanged. Re-setting
     * currentFilter recomputes currentIndex and swaps in the default when the current option is no
     * longer listed.
     */
    private synchronized void updateFilterList() {
        filterList = new ArrayList<>();
        if (defaultFilter == null) {
            defaultFilter = FilterFactory.createNormalFilter();
        }
        filterList.add(defaultFilter);
        if(selectedFilters!=null) {
            filterList.addAll(selectedFilters);
        }
        if(currentFilter == null) {
            setCurrentFilter(defaultFilter);
        } else {
            setCurrentFilter(currentFilter);
        }
    }

    /**
     * 根据当前选择的滤镜获取CameraFilterState
     */
    public CameraFilterState getCameraFilterState() {
        // Captures the current option as its title (key), path (name) and GPU strength
        // (intensity); a failing strength read, such as with a null GPU filter, is printed and
        // leaves intensity unset while title and path are still filled.
        if (currentFilter == null) {
            return null;
        }
        CameraFilterState cameraFilterState = new CameraFilterState();
        cameraFilterState.setKey(currentFilter.getTitle());

        try {
            cameraFilterState.setIntensity(currentFilter.getGpuFilter().getStrength());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cameraFilterState.setName(currentFilter.getPath());

        return cameraFilterState;
    }

    /**
     * 获取当前选中滤镜
     */
    public FilterOption getCurrentFilter() {
        if (this.currentFilter == null) {
            return getDefaultFilter();
        }
        return this.currentFilter;
    }
    
    /**
     * Builds the list on first call and returns the manager's own list, not a copy.
     */
    public synchronized ArrayList<FilterOption> getFilterList() {
        if (filterList == null) {
            updateFilterList();
        }
        return this.filterList;
    }

    /**
     * 根据id获取FilterOption
     */
    public synchronized FilterOption findFilterById(String filterId) {
        // Searches only filterList, the default plus selected options, comparing titles
        // case-insensitively, so a loaded but unselected option is not found; null for an empty id
        // or before filterList exists.
        if (StringUtils.isEmpty(filterId)) {
            return null;
        }
        if (filterList == null) {
            return null;
        }

        for (FilterOption filterOption : filterList) {
            if (filterId.equalsIgnoreCase(filterOption.getTitle())) {
                return filterOption;
            }
        }

        return null;
    }

    /**
     * Used when isFilterSupported fails: builds allFilters and selectedFilters from the
     * basic_configs asset in its order, with blackList read for per-model exclusions, so
     * loadBlackList has to run first as loadAllFilters does. On a parse failure basicConfig keeps
     * an earlier call's value.
     */
    @WorkerThread
    public void loadBasicFilters() throws Exception {
        allFilters = new ArrayList<>();
        selectedFilters = new ArrayList<>();
        try {
            InputStream jsonInputStream = FileUtils.getInputStreamFromAsset(
                    NiceApplication.getApplication(), CONFIGS_FILE + "/basic_configs");
            basicConfig = LoganSquare.parse(jsonInputStream, FilterConfigList.class);
            jsonInputStream.close();
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }

        // This fallback fills only selectedFilters, with the 13 default options, and leaves
        // allFilters empty.
        if (basicConfig == null || basicConfig.filterConfigs == null) {
            selectedFilters = FilterFactory.createDefaultFilters();
        } else {
            FilterOption gpuFilterOption = null;
            for (FilterConfigList.FilterConfig filterConfig : basicConfig.filterConfigs) {
                // createFilterById gives null for unknown ids and for the heavy filters on low-end
                // devices, and those entries are skipped.
                gpuFilterOption = FilterFactory.createFilterById(filterConfig.id);
                if (gpuFilterOption != null) {
                    gpuFilterOption.setEnabled(filterConfig.selected);
                    ArrayList<String> blackIds = null;
                    if (blackList != null) {
                        blackIds = blackList.findModels(filterConfig.id);
                    }
                    // Only options isAllowed accepts for this model enter allFilters, and only
                    // selected ones among them enter selectedFilters.
                    if (gpuFilterOption.isAllowed(blackIds, deviceModel)) {
                        allFilters.add(gpuFilterOption);

                        if (filterConfig.selected) {
                            selectedFilters.add(gpuFilterOption);
                        }
                    }
                }
                gpuFilterOption = null;
            }
        }
    }

    /**
     * 加载某些手机不支持的特效
     */
    @WorkerThread
    public void loadBlackList() {
        // On any failure blackList keeps its earlier value, null at first, and the loaders then
        // pass null model lists to isAllowed.
        try {
            InputStream jsonInputStream = FileUtils.getInputStreamFromAsset(
                    NiceApplication.getApplication(), CONFIGS_FILE + "/black_configs");
            blackList = LoganSquare.parse(jsonInputStream, FilterBlackList.class);
            jsonInputStream.close();
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }
    }

    /**
     * 加载所有的滤镜
     */
    @WorkerThread
    public void loadAllFilters() {
        // 加载黑名单
        loadBlackList();

        // Runs before the loaders because updateFilterList puts this new default at the head of
        // the rebuilt list.
        loadDefaultFilter();

        // 创建所有的滤镜
        try {
            if (isFilterSupported(NiceApplication.getApplication())) {
                loadNormalFilters();
            } else {
                loadBasicFilters();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        applyFilterConfigs();
        updateFilterList();
    }

    /**
     * 加载一般常用的滤镜
     */
    @WorkerThread
    public void loadNormalFilters() throws Exception{
        // Same steps as loadBasicFilters with normal_configs; when normalConfig is still null,
        // selectedFilters gets the full list of 22 options, 19 on low-end devices, and allFilters
        // stays empty.
        allFilters = new ArrayList<>();
        selectedFilters = new ArrayList<>();
        try {
            InputStream jsonInputStream = FileUtils.getInputStreamFromAsset(
                    NiceApplication.getApplication(), CONFIGS_FILE + "/normal_configs");
            normalConfig = LoganSquare.parse(jsonInputStream, FilterConfigList.class);
            jsonInputStream.close();
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }

        if (normalConfig == null ||normalConfig.filterConfigs == null) {
            selectedFilters = FilterFactory.createAllFilters();
        } else {
            FilterOption gpuFilterOption = null;
            for (FilterConfigList.FilterConfig filterConfig : normalConfig.filterConfigs) {
                gpuFilterOption = FilterFactory.createFilterById(filterConfig.id);
                if (gpuFilterOption != null) {
                    gpuFilterOption.setEnabled(filterConfig.selected);
                    ArrayList<String> blackIds = null;
                    if (blackList != null) {
                        blackIds = blackList.findModels(filterConfig.id);
                    }
                    if (gpuFilterOption.isAllowed(blackIds, deviceModel)) {
                        allFilters.add(gpuFilterOption);

                        if (filterConfig.selected) {
                            selectedFilters.add(gpuFilterOption);
                        }
                    }
                }
                gpuFilterOption = null;
            }
        }
    }

    /**
     * After this getCurrentFilter returns the default; an option without a GPU filter is left as
     * current.
     */
    public void releaseCurrentFilter() {
        if(currentFilter != null && currentFilter.getGpuFilter() != null) {
            currentFilter.getGpuFilter().destroy();
            currentFilter = null;
        }
    }

    /**
     * 根据ImageOperationState应用对应的FilterOption
     */
    public void applyFilterState(ImageOperationState imageOperationState) {
        try {
            CameraFilterState cameraFilterState = imageOperationState.getCameraFilter();
            // With no saved filter state the id stays empty and the strength 1.0, so the default
            // option is applied at full strength.
            String filterId = "";
            float strength = 1.0f;
            if (cameraFilterState != null) {
                filterId = cameraFilterState.getKey();
                strength = cameraFilterState.getIntensity();
            }

            FilterOption filterOption = null;
            if (StringUtils.isEmpty(filterId)) {
                filterOption = getDefaultFilter();
            } else {
                filterOption = findFilterById(filterId);
            }
            if (filterOption == null) {
                filterOption = getDefaultFilter();
            }
            if (filterOption != null && filterOption.getGpuFilter() != null) {
                // The strength goes onto the GPU filter object held in filterList, so it stays on
                // that option afterwards.
                filterOption.getGpuFilter().setStrength(strength);
            }
            setCurrentFilter(filterOption);
            // Posts currentFilter instead of the local option because setCurrentFilter may have
            // swapped in the default.
            EventBus.getDefault().post(new FilterChangedEvent(currentFilter, false));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the result of the filter manager screen: selectedFilters and allFilters become copies
     * of the given lists, the strip list is rebuilt, and enabled flags are set on the given option
     * objects. An empty full list changes and saves nothing.
     */
    public void saveFilterSelection(final List<FilterOption> allFilters,
                                    final List<FilterOption> selectedFilters) {
        if (allFilters == null || allFilters.size() <= 0) {
            return;
        }

        this.selectedFilters = new ArrayList<>();
        this.selectedFilters.addAll(selectedFilters);
        updateFilterList();

        for(FilterOption f: allFilters){
            f.setEnabled(false);
        }
        for(FilterOption f: selectedFilters){
            f.setEnabled(true);
        }

        this.allFilters = new ArrayList<>();
        this.allFilters.addAll(allFilters);

        // On a worker thread, writes one entry per option of allFilters in order, with its title
        // as id and its enabled flag as selected; readCachedConfigs reads this file in the next
        // loadAllFilters. Flags are read when the worker runs, and write failures are ignored.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                FilterConfigList filterConfigList = new FilterConfigList();
                filterConfigList.filterConfigs = new ArrayList<>();

                FilterConfigList.FilterConfig filterConfig = null;
                for (FilterOption filter : allFilters) {
                    filterConfig = new FilterConfigList.FilterConfig();
                    filterConfig.id = filter.getTitle();
                    filterConfig.selected = filter.isEnabled();
                    filterConfigList.filterConfigs.add(filterConfig);
                }

                try {
                    String configsJson = LoganSquare.serialize(filterConfigList);
                    File filterCachedDir = StorageUtils.getCacheDir(
                            NiceApplication.getAppContext(), FILTERS_DIR);
                    FileUtils.writeFile(new File(filterCachedDir, CONFIGS_FILE), configsJson);
                } catch(Exception e) {
                }
            }
        });
    }

    /**
     * With filterList [default, A, B], setting B gives index 2; an option not in the list is
     * replaced by the default at its index, 0 for lists updateFilterList builds. Before filterList
     * exists only the field changes.
     */
    public synchronized void setCurrentFilter(FilterOption currentFilter) {
        this.currentFilter = currentFilter;
        if (this.filterList != null) {
            if (this.filterList.indexOf(currentFilter) >= 0) {
                this.currentIndex = this.filterList.indexOf(currentFilter);
            } else {
                this.currentFilter = defaultFilter;
                this.currentIndex = this.filterList.indexOf(defaultFilter);
            }
        }
    }

    /**
     * 设置当前需要滚动到的特效
     */
    public synchronized void setCurrentIndex(int currentIndex) {
        // The index has to be within filterList's bounds once it exists, since get throws
        // IndexOutOfBoundsException otherwise.
        this.currentIndex = currentIndex;
        if (this.filterList != null) {
            this.currentFilter = this.filterList.get(currentIndex);
        }
    }

    /**
     * 滚动滤镜 控制down 或者 up
     */
    public synchronized void scrollByOffset(int offset) {
        // Moves by offset, wrapping within the section holding currentFilter: entries before the
        // default for ARTIST, the default and after for NORMAL. currentFilter must not be null.
        int newIndex = currentIndex + offset;
        if (filterList != null && filterList.size() > 0) {
            // With the default at index d, normalSize counts entries from d to the end and
            // artistSize equals d; a six-entry list with d 2 gives 4 and 2.
            int normalSize = filterList.size() - filterList.indexOf(defaultFilter);
            int artistSize = filterList.size() - normalSize;
            if (currentFilter.getType() == FilterOption.FilterType.NORMAL) {
                // In that example index 5 plus 1 gives (6 - 2 + 4) % 4 + 2 = 2, and index 2 minus
                // 1 gives (1 - 2 + 4) % 4 + 2 = 5.
                newIndex = (newIndex - artistSize + normalSize) % normalSize + artistSize;
            } else {
                // Index 1 plus 1 gives (2 + 2) % 2 = 0; this needs at least one entry before the
                // default, as the remainder is taken by artistSize.
                newIndex = (newIndex + artistSize) % artistSize;
            }
            // Java's % keeps the sign: for d 2, index 2 minus 5 gives 1, later rejected as it lies
            // before the default, while minus 7 gives -1, made 5 here and accepted.
            newIndex = (newIndex + filterList.size()) % filterList.size();

            // Commits only inside currentFilter's own section, so this method never crosses
            // between artist and normal entries.
            if ((currentFilter.getType() == FilterOption.FilterType.NORMAL &&
                    newIndex >= filterList.indexOf(defaultFilter) && newIndex < filterList.size()) ||
                    (currentFilter.getType() == FilterOption.FilterType.ARTIST &&
                            newIndex < filterList.indexOf(defaultFilter))) {
                setCurrentIndex(newIndex);
            }
        }
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Searches filterList by title rather than returning defaultFilter, so it is null before the
     * list exists or when no title matches.
     */
    public FilterOption getDefaultFilter() {
        return findFilterById("filter_normal_normal");
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public List<FilterOption> getAllFilters() {
        return allFilters;
    }

    public void loadDefaultFilter() {
        defaultFilter = FilterFactory.createNormalFilter();
    }

    // The photo editor's filter strip (PhotoEditorFilterPanelViewV2 and its adapter).

    /** The strip's filters as FilterListLoader last loaded them, in order. */
    public static volatile ArrayList<unnamed.FilterItem> filterItems = new ArrayList<>();

    /** Title of the strip's last entry, which opens the filter manager. */
    public static String manageFilterName = INSTANCE.getFilterTitle();

    /** The strip's built-in filter (the photo as it is, id 0); it stands right after the artist filters. */
    public static unnamed.FilterItem createManageFilter(Context context) {
        // When getDefaultFilter gives null or an option without a GPU filter, a new
        // NiceGPUImageFilter is used, and with no option at all the title is empty and the
        // thumbnail null.
        FilterOption normal = INSTANCE.getDefaultFilter();
        com.quaronia.imageprocessor.NiceGPUImageFilter filter = normal != null && normal.getGpuFilter() != null
                ? normal.getGpuFilter() : new com.quaronia.imageprocessor.NiceGPUImageFilter();
        return new unnamed.FilterItem(new unnamed.FilterConfig(0, false, ""), filter,
                normal != null ? normal.getTitle() : "", normal != null ? normal.getThumbnail() : null,
                getDefaultFilterIndex());
    }

    /** Where the built-in filter stands in the strip: after the artist filters. */
    public static int getDefaultFilterIndex() {
        // The count of artistFilters in ArtistFilterManager's instance, so the built-in entry
        // directly follows those filters.
        return unnamed.ArtistFilterManager.getInstance().artistFilters.size();
    }

    /** The place in filterItems of the filter with this id; the first place when none has it. */
    public static int resolveIndex(int id) {
        // Reads the volatile list once into a local so one list is scanned even if filterItems is
        // replaced meanwhile; for ids [5, 0, 7], id 7 gives 2 and id 9 gives 0, the same as a
        // match at the first place.
        List<unnamed.FilterItem> items = filterItems;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    /** The place in filterItems of the first filter of this type (0 normal, 1 artist); the first place when none is. */
    public static int findIndexOfType(int type) {
        // Same single read and same 0 on no match; for types [1, 1, 0], type 0 gives 2.
        List<unnamed.FilterItem> items = filterItems;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                return i;
            }
        }
        return 0;
    }
}
