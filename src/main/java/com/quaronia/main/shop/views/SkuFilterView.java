/*
 * Full-height panel that lists filter categories in a RecyclerView, one SkuFilterItemView per
 * category, all sharing one SkuFilterManager that holds the selected items and the minimum and
 * maximum price. Every refresh goes through loadFilterData: it shows the progress overlay,
 * optionally calls onBeforeReset, copies the callback's current parameters into the manager,
 * fetches the filter config and hands the result to a per-request listener. Item edits report
 * onFilterUpdated, confirm and background taps report onFilterChanged, and reset reports
 * onResetDone. Filter state can be saved as JSON under a caller-given key and later restored into
 * the manager.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.helper.SkuFilterManager;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_filter)
public class SkuFilterView extends RelativeLayout {
    public static final String TAG = SkuFilterView.class.getSimpleName();

    @ViewById(R.id.rv_filter)
    protected RecyclerView recyclerView;
    @ViewById(R.id.progress_bar_container)
    protected RelativeLayout progressBarContainer;
    @ViewById(R.id.btn_reset)
    public Button resetButton;

    /**
     * Last result from fetchFilterConfig; replaced on every successful load, even with null.
     */
    private SkuFilterData filterData;
    /**
     * Shared with every item view the adapter creates and must be non-null before any load;
     * initAdapter, setDefaultFilterParams or setManager provide it. Items already created keep the
     * instance they were given if it is later replaced.
     */
    private SkuFilterManager manager;
    /**
     * May be null; every notification checks it, and loads then pass a null filter param to the
     * manager.
     */
    private FilterCallback callback;
    private RecyclerViewAdapterBase<SkuFilterData.SkuFilterCategory, SkuFilterItemView> adapter;

    /**
     * Set while the gap below the visible frame exceeds 200 px, and cleared with one delayed
     * relayout when it drops back; see onKeyboardLayout.
     */
    boolean keyboardHidden = true;
    /**
     * 高度
     */
    public int height;

    private void showProgress() {
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
    }

    public SkuFilterView(Context context) {
        super(context);
    }

    public SkuFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Parses the JSON stored under key; returns null when parsing throws IOException.
     */
    public static SkuFilterParam loadFilterParam(String key) {
        String json = LocalDataPrvdr.get(key);
        SkuFilterParam param = null;
        try {
            param = LoganSquare.parse(json, SkuFilterParam.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Runs once the views are bound; creates a manager only if none was injected or restored
     * earlier, so prior state is kept.
     */
    @AfterViews
    protected void initAdapter() {
        if (manager == null) {
            manager = new SkuFilterManager();
        }

        adapter = new RecyclerViewAdapterBase<SkuFilterData.SkuFilterCategory, SkuFilterItemView>() {
            @Override
            protected SkuFilterItemView onCreateItemView(ViewGroup parent, int viewType) {
                // Each row is built in code and given the manager current at creation time, plus a
                // callback that reloads and reports onFilterUpdated whenever its selection
                // changes.
                SkuFilterItemView view =
                        SkuFilterItemView_.build(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setManager(manager);
                view.setCallback(new SkuFilterItemView.SelectionCallback() {
                    @Override
                    public void onChanged() {
                        reloadFilterData();
                    }
                });
                return view;
            }

            private void reloadFilterData() {
                // needReset is true here, so onBeforeReset fires before the fetch.
                loadFilterData(new FilterResultListener() {
                    @Override
                    public void onResult(SkuFilterData data) {
                        notifyFilterUpdated(data);
                    }
                }, true);
            }

            private void notifyFilterUpdated(SkuFilterData data) {
                if (callback != null) {
                    callback.onFilterUpdated(manager.getSelectedItemList(), manager.getMinPrice(), manager.getMaxPrice());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public SkuFilterData getFilterData() {
        return filterData;
    }

    public SkuFilterManager getManager() {
        return manager;
    }

    /**
     * Reports the manager's selection and price bounds as they stand after the reload.
     */
    private void notifyFilterChangedOnDismiss(SkuFilterData data) {
        if (callback != null) {
            callback.onFilterChanged(manager.getSelectedItemList(), manager.getMinPrice(), manager.getMaxPrice());
        }
    }

    private void notifyFilterChangedOnConfirm(SkuFilterData data) {
        if (callback != null) {
            callback.onFilterChanged(manager.getSelectedItemList(), manager.getMinPrice(), manager.getMaxPrice());
        }
    }

    private void hideProgress() {
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is updated only when data and its filterConfig are non-null, so a null result
     * keeps the old rows while filterData still becomes null and is passed to the listener.
     */
    private void onFilterLoaded(FilterResultListener listener, SkuFilterData d) throws Exception {
        hideProgress();
        filterData = d;
        if (filterData != null && filterData.filterConfig != null) {
            adapter.update(filterData.filterConfig);
        }
        if (listener != null) {
            listener.onResult(filterData);
        }
    }

    /**
     * On failure the listener is not called, so no callback fires for that request; only the toast
     * tells the user.
     */
    private void onLoadError(Throwable e) throws Exception {
        e.printStackTrace();
        hideProgress();
        ToastUtils.show(getContext(), R.string.network_error);
    }

    private void onKeyboardLayout() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        int screenHeight = getRootView().getHeight();
        //获取键盘高度
        int keyboardHeight = screenHeight - rect.bottom;
        boolean hidE = keyboardHeight > 200;
        if (hidE) {
            keyboardHidden = true;
        } else {
            if (keyboardHidden) {
                keyboardHidden = false;
                Worker.postMain(() -> requestLayout(), 200);
            }
        }
    }

    /**
     * Kept in a field so the same instance can be removed on detach and before re-adding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> onKeyboardLayout();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is deferred, and registerLayoutListener checks the window token because the
        // view may already be detached when it runs.
        Worker.postMain(() -> registerLayoutListener(), 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 注册全局布局监听
     */
    private void registerLayoutListener() {
        if (getWindowToken() == null) {
            return;
        }
        // Removing first keeps a single registration if attach happens more than once.
        this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        this.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Example: a screen of 2340 px, a status bar of 80 and a visible navigation bar of 130
            // give 2130.
            height = ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight(getContext());
            if (ScreenUtils.isNavigationBarShowing(getContext())) {
                // 获取NavigationBar的高度
                int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getContext());
                height -= navigationBarHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
            height = 0;
        }
        // The height is forced to EXACTLY this value, whatever the parent requested.
        int i = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, i);
        setMeasuredDimension(widthMeasureSpec, i);
    }

    /**
     * Requires a non-null manager and a completed initAdapter, since the success path updates
     * adapter. needReset only decides whether onBeforeReset is called.
     */
    private void loadFilterData(FilterResultListener l, boolean needReset) {
        showProgress();
        if (needReset && callback != null) {
            callback.onBeforeReset();
        }
        // With no callback, the manager's param is set to null on every load.
        manager.setFilterParam(callback == null ? null : callback.currentParam());
        manager.fetchFilterConfig()
                .subscribe(d -> onFilterLoaded(l, d), e -> onLoadError(e));
    }

    /**
     * Tapping the background reloads and reports onFilterChanged, the same as confirm.
     */
    @Click(R.id.view_fake_bg)
    protected void onFakeBgClick() {
        loadFilterData(new FilterResultListener() {
            @Override
            public void onResult(SkuFilterData data) {
                notifyFilterChangedOnDismiss(data);
            }
        }, true);
    }

    /**
     * Empty handlers: a click listener makes these views clickable, so taps on them are consumed
     * instead of reaching views beneath.
     */
    @Click(R.id.progress_bar_container)
    protected void onEmptyClick() {

    }

    @Click(R.id.ll_bottom_container)
    protected void onBottomContainerClick() {

    }

    @Click(R.id.btn_reset)
    protected void onResetClick() {
        // Clears the manager before the reload so the fetch uses the empty state; onResetDone
        // fires only after the reload succeeds.
        manager.reset();
        loadFilterData(new FilterResultListener() {
            @Override
            public void onResult(SkuFilterData data) {
                onResetFinished(data);
            }
        }, true);
    }

    private void onResetFinished(SkuFilterData data) {
        if (callback != null) {
            callback.onResetDone();
        }
    }

    @Click(R.id.btn_confirm)
    protected void onConfirmClick() {
        loadFilterData(new FilterResultListener() {
            @Override
            public void onResult(SkuFilterData data) {
                notifyFilterChangedOnConfirm(data);
            }
        }, true);
    }

    /**
     * 将筛选参数保存到本地
     */
    public void saveFilterParam(SkuFilterParam sp, String data) {
        // data is the storage key. A null param writes nothing, and a serialization failure is
        // logged without storing anything.
        if (sp == null) {
            return;
        }
        try {
            LocalDataPrvdr.set(data, LoganSquare.serialize(sp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadFilterDataWithParams(Map<String, String> params, String priceRange) {
        manager.setExtraParams(params, priceRange);
        // No listener and no onBeforeReset; callers see the result only through getFilterData.
        loadFilterData(null, false);
    }

    /**
     * 应用筛选参数并重新加载
     */
    public void applyFilterParam(SkuFilterParam param, FilterResultListener l) {
        manager.applyParam(param);
        loadFilterData(l, false);
    }

    /**
     * 根据当前筛选状态生成筛选参数
     */
    public SkuFilterParam getFilterParam() {
        SkuFilterParam sp2 = new SkuFilterParam();
        // initial is "no" once the manager reports it has requested, and "yes" before that.
        sp2.initial = manager.isRequested() ? "no" : "yes";
        sp2.minPrice = manager.getMinPrice();
        sp2.maxPrice = manager.getMaxPrice();
        // A fresh list, so later changes to which items the manager holds do not alter the
        // returned param; the items themselves are shared.
        sp2.selectedItemList = new ArrayList<>();
        if (manager.getSelectedItemList() != null && manager.getSelectedItemList().size() > 0) {
            sp2.selectedItemList.addAll(manager.getSelectedItemList());
        }
        return sp2;
    }

    /**
     * 还原数据
     */
    public void setDefaultFilterParams(SkuFilterParam param) {
        // A null param is a no-op. Null or empty prices and an empty selection are skipped,
        // leaving the manager's current values in place rather than clearing them.
        if (param != null) {
            if (manager == null) {
                manager = new SkuFilterManager();
            }

            if (param.maxPrice != null && !TextUtils.isEmpty(param.maxPrice)) {
                manager.setMaxPrice(param.maxPrice);
            }
            if (param.minPrice != null && !TextUtils.isEmpty(param.minPrice)) {
                manager.setMinPrice(param.minPrice);
            }
            if (param.selectedItemList != null && param.selectedItemList.size() > 0) {
                manager.setSelectedItems(param.selectedItemList);
            }
        }
    }

    /**
     * True when either price bound is non-empty or at least one item is selected; false while
     * there is no manager.
     */
    public boolean hasActiveFilter() {
        if (manager == null) {
            return false;
        }
        boolean minMaxPriceRanged = !TextUtils.isEmpty(manager.getMinPrice())
                || !TextUtils.isEmpty(manager.getMaxPrice());
        boolean selectedItemRanged = manager.getSelectedItemList() != null && manager.getSelectedItemList().size() > 0;
        return minMaxPriceRanged || selectedItemRanged;
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void setData(Map<String, String> params) {
        loadFilterDataWithParams(params, null);
    }

    /**
     * 从本地读取筛选参数并还原
     */
    public void restoreFilterParams(String extraData) {
        // An entry that fails to parse gives null, which setDefaultFilterParams ignores.
        SkuFilterParam param = loadFilterParam(extraData);
        setDefaultFilterParams(param);
    }

    public void setManager(SkuFilterManager manager) {
        this.manager = manager;
    }

    public interface FilterResultListener {
        void onResult(SkuFilterData data);
    }

    public interface FilterCallback {
        /**
         * 筛选状态发生改变
         */
        void onFilterChanged(List<SkuFilterData.SkuFilterCategoryItem> selectedItemList, String minPrice, String maxPrice);

        void onFilterUpdated(List<SkuFilterData.SkuFilterCategoryItem> selectedItemList, String minPrice, String maxPrice);

        void onBeforeReset();

        void onResetDone();

        /**
         * Read at the start of every load and copied into the manager.
         */
        SkuFilterParam currentParam();
    }
}
