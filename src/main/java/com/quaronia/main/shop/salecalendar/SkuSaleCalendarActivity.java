/*
 * Shows a month-by-month sale calendar for goods. The starting year and month, an optional SKU and
 * an optional filter arrive as extras, and loadSaleData fetches the month list and the category
 * tabs off the main thread. onSaleDataLoaded then sets up the month header, then the category tabs
 * or the title-bar filter button, then the ViewPager of month pages, so the header and the pager
 * share one index space. Header taps and pager swipes keep each other in step through
 * shouldSyncHeader, and BooleanHolder events from EventBus move one month back or forward. A
 * category or filter change updates the filter state and reloads the visible month page and its
 * neighbours.
 */
package com.quaronia.main.shop.salecalendar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.SaleCalendarSaleData;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.salecalendar.views.MonthHeaderView;
import com.quaronia.main.shop.salecalendar.views.SkuCalendarTabView;
import com.quaronia.main.shop.views.SkuFilterView;
import com.quaronia.main.shop.views.SkuFilterView_;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.flags2.BooleanHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品销售日历
 */
@EActivity(R.layout.activity_sku_sale_calendar)
public class SkuSaleCalendarActivity extends TitledActivity {

    /**
     * Tag for the log line written when a month-change event arrives.
     */
    private static String TAG = "SkuSaleCalendarActivity";

    /**
     * Matched against each SaleMonth.year to pick the first page, and shown in the centre title
     * before any data arrives.
     */
    @Extra
    protected String year; // 开始年份

    @Extra
    protected String month; // 开始月

    /**
     * Handed to every month page through the page adapter.
     */
    @Extra
    protected String skuId;

    /**
     * Only read when the loaded data has no category tabs: then the title bar gets a filter button
     * and a filter view is built.
     */
    @Extra
    protected boolean showFilter; // 是否显示筛选器

    /**
     * When true and no skuFilterParam was passed, the filter stored under
     * KEY_CALENDAR_FILTER_PARAMS is used for the first request and as the filter view's default.
     */
    @Extra
    protected boolean saveFilter;

    /**
     * Filter passed by the caller; selectCategory creates a default one when it is null, so it can
     * become non-null later.
     */
    @Extra
    protected SkuFilterParam skuFilterParam;

    @ViewById(R.id.head_view)
    protected MonthHeaderView headView;

    @ViewById(R.id.tab_view)
    protected SkuCalendarTabView tabView;

    @ViewById(R.id.fragment_view_pager)
    protected ViewPager viewPager;

    /**
     * Title-bar button that is reused as the filter button, with its text, colour and left icon
     * set here.
     */
    @ViewById(R.id.titlebar_next_btn)
    protected TextView nextButton;

    /**
     * Guide image that updateGuideVisibility shows only while the stored flag is unset, and that
     * any touch hides.
     */
    @ViewById(R.id.iv_guide)
    ImageView guideView;

    //滑动的时候,判断是否同步
    private boolean shouldSyncHeader = true;

    /**
     * Built lazily by createFilterView, either on the no-tabs path or on the first filter click;
     * getFilterParam falls back when it is still null.
     */
    private SkuFilterView filterView;

    /**
     * Only exists after the data has loaded, so every method that reads it checks for null first.
     */
    private SkuSaleCalendarPageAdapter pageAdapter;

    /**
     * Last chosen category; selectCategory compares names with it to ignore repeated taps.
     */
    private SkuFilterData.SkuFilterCategoryItem selectedCategory;

    /**
     * Runs once the views are bound. The title starts from the year extra and the request starts
     * last, because its result touches the header, tabs and pager.
     */
    @AfterViews
    protected void initViews() {
        initTitleBar();
        titleView.getPaint().setFakeBoldText(true);
        setCenterTitle(buildMonthTitle(year));
        loadSaleData();
        this.logPageEnter();
    }

    /**
     * Click handler for the filter popup; the clicked view is ignored and the popup is closed.
     */
    private static void dismissFilterPopup(View view) {
        PopupManager.dismiss();
    }

    /**
     * The header is set up before the pager so both start on the same index. For example, if no
     * month in a three-month list matches the extras, findMonthIndex returns -1, which is clamped
     * to 0, and both start on the first month.
     */
    private void onSaleDataLoaded(SaleCalendarSaleData data) throws Exception {
        // 找不到起始月份时从第一个月开始
        int monthIndex = Math.max(0, this.findMonthIndex(data.titleList, this.year, this.month));
        setupMonthHeader(data.titleList, monthIndex);
        setupCategoryTabs(data.tabList);
        setupPager(data.titleList, monthIndex);
    }

    /**
     * Linear search that compares both year and month with TextUtils.equals, so null matches null.
     * It returns the first match, or -1 for no match or a null or empty list.
     */
    private int findMonthIndex(List<SaleCalendarSaleData.SaleMonth> list, String year, String month) {
        int size = list == null ? 0 : list.size();
        if (size <= 0) {
            return -1;
        }
        for (int i = 0; i < size; ++i) {
            SaleCalendarSaleData.SaleMonth item = list.get(i);
            if (TextUtils.equals(item.year, year) && TextUtils.equals(item.month, month)) {
                return i;
            }
        }
        return -1;
    }

    private void setupMonthHeader(List<SaleCalendarSaleData.SaleMonth> list, int selectedIndex) {
        this.headView.setOnTabSelectedListener(this::onMonthTabSelected);
        this.headView.setMonths(list, selectedIndex);
    }

    /**
     * Clearing shouldSyncHeader before moving the pager stops the resulting onPageSelected from
     * pushing the position back into the header that just chose it; the listener sets the flag
     * back to true afterwards.
     */
    private void onMonthTabSelected(int position) {
        this.shouldSyncHeader = false;
        this.viewPager.setCurrentItem(position);
    }

    /**
     * Tabs and the filter button are alternatives: with tabs, choices go through selectCategory;
     * without tabs, the filter button appears only when showFilter is set.
     */
    private void setupCategoryTabs(List<SkuFilterData.SkuFilterCategoryItem> tabList) {
        if (this.tabView == null) {
            return;
        }
        if (tabList == null || tabList.isEmpty()) {
            this.tabView.setVisibility(View.GONE);
            // 在无选项卡的情况下应该初始化顶部的筛选按钮
            if (this.showFilter) {
                this.setupFilterButton();
                this.createFilterView();
            }
        } else {
            this.tabView.setVisibility(View.VISIBLE);
            this.tabView.setData(new IndexedItem(0, tabList));
            this.tabView.setOnActionClickListener(this::selectCategory);
        }
    }

    /**
     * The adapter also receives the starting year, month and skuId. An offscreen limit of 1 keeps
     * one page on each side alive, which covers the same three positions that
     * updateFragmentVisibility reloads.
     */
    private void setupPager(List<SaleCalendarSaleData.SaleMonth> list, int initionalIndex) {
        this.pageAdapter = new SkuSaleCalendarPageAdapter(
                getSupportFragmentManager(),
                list,
                this.year,
                this.month,
                this.skuId);
        this.viewPager.setAdapter(this.pageAdapter);
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Every page change rebuilds the title from that month's year. Any exception
                    // from the lookup is printed, and that page change then leaves the title and
                    // header unchanged.
                    SaleCalendarSaleData.SaleMonth item = SkuSaleCalendarActivity.this.pageAdapter.getSaleMonth(position);
                    SkuSaleCalendarActivity.this.setCenterTitle(SkuSaleCalendarActivity.this.buildMonthTitle(item.year));
                    if (shouldSyncHeader) {
                        SkuSaleCalendarActivity.this.headView.setCurrentItem(position);
                    }
                    // Re-armed after every page change, so only the one change triggered by a
                    // header tap skips the header sync.
                    shouldSyncHeader = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The start page is selected only after the listener is attached, so a non-zero start
        // index updates the title and header through onPageSelected.
        this.viewPager.setCurrentItem(initionalIndex);
    }

    private void logPageEnter() {
        NiceLogAgent.onXLogEnterEvent("enterGoodsSaleCalendar");
    }

    /**
     * Null or unnamed items are ignored, and so is a repeat of the current name, so tapping the
     * same tab twice reloads only once. Otherwise the filter's selected list is replaced so that
     * it holds just this category, and the visible pages reload.
     */
    private void selectCategory(SkuFilterData.SkuFilterCategoryItem item) {
        if (item == null || TextUtils.isEmpty(item.name)) {
            return;
        }
        if (this.selectedCategory != null && item.name.equals(this.selectedCategory.name)) {
            return;
        }
        this.selectedCategory = item;
        if (this.skuFilterParam == null) {
            this.skuFilterParam = SkuFilterParam.createDefault();
        }
        if (this.skuFilterParam.selectedItemList == null) {
            this.skuFilterParam.selectedItemList = new ArrayList<>();
        }
        this.skuFilterParam.selectedItemList.clear();
        this.skuFilterParam.selectedItemList.add(this.selectedCategory);
        updateFragmentVisibility();
    }

    /**
     * The title is the year followed by 年. The year's characters use the roboto_black font through
     * an overridden StyleSpan, and the suffix is bold. An empty or null year gives an empty title.
     */
    private SpannableString buildMonthTitle(String year) {
        if (TextUtils.isEmpty(year)) {
            return new SpannableString("");
        }
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(year);
        titleBuilder.append("年");
        SpannableString spannable = new SpannableString(titleBuilder.toString());
        spannable.setSpan(null, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                Typeface font = ResourcesCompat.getFont(SkuSaleCalendarActivity.this, R.font.roboto_black);
                ds.setTypeface(font);
            }
        }, 0, year.length(), 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), year.length(), titleBuilder.length(), 0);
        return spannable;
    }

    /**
     * Only reached on the no-tabs path. The guide check runs here, so the guide can only appear
     * when the filter button does.
     */
    private void setupFilterButton() {
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setText(R.string.filtrate);
        this.nextButton.setBackground(null);
        this.nextButton.setCompoundDrawablePadding(ScreenUtils.dp2px(4.0F));
        this.setFiltrateIcon(R.drawable.haohuo_tab_screen_icon_select);
        this.nextButton.setOnClickListener(this::onFilterClick);
        this.updateGuideVisibility();
    }

    private void onFilterClick(View view) {
        this.showFilterPopup();
    }

    /**
     * An explicit filter takes precedence; the stored one is used only when none was passed and
     * saveFilter is true. The result is observed on the main thread because onSaleDataLoaded
     * touches views.
     */
    private void loadSaleData() {
        SkuFilterParam param = this.skuFilterParam;
        if (param == null && this.saveFilter) {
            param = SkuFilterView.loadFilterParam("KEY_CALENDAR_FILTER_PARAMS");
        }
        this.addDisposable(ShopSkuApi.getSaleCalendarList(
                this.year,
                this.month,
                param
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaleDataLoaded));
    }

    /**
     * Without an active filter the button shows grey text and the plain icon; with one it shows
     * orange text and the "selected" icon.
     */
    public void setFilterHighlighted(boolean highlighted) {
        String color = !highlighted
                ? "#333333" :
                "#F75026";
        int icon = !highlighted ?
                R.drawable.haohuo_tab_screen_icon_select
                : R.drawable.haohuo_tab_screen_icon_yixuanze;
        this.nextButton.setTextColor(Color.parseColor(color));
        this.setFiltrateIcon(icon);
    }

    /**
     * Runs when the filter popup is dismissed. It sets the button's highlight from the filter
     * view's state and closes both popup layers; filterView exists by then because showFilterPopup
     * creates it first.
     */
    private void restoreFilterState() {
        boolean hasFilter = this.filterView.hasActiveFilter();
        this.setFilterHighlighted(hasFilter);
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    /**
     * Reads the index from the header rather than the pager. The current page reloads with true
     * and its neighbours with false. For example, with index 0 of 3 months, page 0 gets
     * reload(true), page 1 gets reload(false), and index -1 is skipped by its range check.
     */
    private void updateFragmentVisibility() {
        if (this.viewPager == null || this.pageAdapter == null) {
            return;
        }
        if (this.headView == null) {
            return;
        }
        // 获取当前选中的Tab的索引
        int currentIndex = this.headView.getOriSelectIndex();
        int previousIndex = currentIndex - 1;
        int nextIndex = currentIndex + 1;
        int tabCount = this.headView.getOriItemCount();
        if (0 <= tabCount && currentIndex < tabCount) {
            SkuSaleCalendarItemFragment currentFragment = (SkuSaleCalendarItemFragment) this.pageAdapter.getItem(currentIndex);
            currentFragment.reload(true);
        }
        if (0 <= previousIndex && previousIndex < tabCount) {
            SkuSaleCalendarItemFragment previousFragment = (SkuSaleCalendarItemFragment) this.pageAdapter.getItem(previousIndex);
            previousFragment.reload(false);
        }
        if (0 <= nextIndex && nextIndex < tabCount) {
            SkuSaleCalendarItemFragment nextFragment = (SkuSaleCalendarItemFragment) this.pageAdapter.getItem(nextIndex);
            nextFragment.reload(false);
        }
    }

    /**
     * Defaults are chosen in the same order as in loadSaleData: the passed filter first, then the
     * stored one when saveFilter is set. The button's highlight is synced right away, and the
     * extra data marks this use as "calendar".
     */
    public void createFilterView() {
        this.filterView = SkuFilterView_.build(this);
        if (this.skuFilterParam != null) {
            this.filterView.setDefaultFilterParams(this.skuFilterParam);
        } else if (this.saveFilter) {
            this.filterView.setDefaultFilterParams(SkuFilterView.loadFilterParam("KEY_CALENDAR_FILTER_PARAMS"));
        }
        this.setFilterHighlighted(filterView.hasActiveFilter());
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("type", "calendar");
        this.filterView.setData(extraParams);
        this.filterView.setCallback(new SkuFilterView.FilterCallback() {
            @Override
            public void onBeforeReset() {

            }

            @Override
            public void onFilterChanged(List<SkuFilterData.SkuFilterCategoryItem> list, String sort, String location) {
                SkuSaleCalendarActivity.this.updateFragmentVisibility();
                // Stored under the same key that loadSaleData and createFilterView read, whether
                // or not saveFilter is set.
                SkuSaleCalendarActivity.this.filterView.saveFilterParam(
                        SkuSaleCalendarActivity.this.filterView.getFilterParam(),
                        "KEY_CALENDAR_FILTER_PARAMS");
                PopupHelper.dismiss();
                PopupManager.dismiss();
            }

            @Override
            public SkuFilterParam currentParam() {
                return null;
            }

            @Override
            public void onResetDone() {
                SkuSaleCalendarActivity.this.updateFragmentVisibility();
            }

            @Override
            public void onFilterUpdated(List<SkuFilterData.SkuFilterCategoryItem> list, String sort, String location) {

            }
        });
    }

    /**
     * Places the icon at the button's start (left) side at its intrinsic size, replacing any other
     * compound drawables.
     */
    private void setFiltrateIcon(int resId) {
        Drawable navigationIcon = getResources().getDrawable(resId);
        this.nextButton.setCompoundDrawablesWithIntrinsicBounds(navigationIcon, null, null, null);
    }

    /**
     * Makes sure the filter view exists, then shows a drop-down popup the full height of the
     * screen. The popup closes on an outside touch, and its dismiss listener restores the button
     * highlight.
     */
    private void showFilterPopup() {
        if (this.filterView == null) {
            this.createFilterView();
        }
        PopupBuilder builder = new PopupBuilder();
        builder.setAnchorView(this.filterView)
                .setOnDismissListener(this::restoreFilterState)
                .setOnClickListener(SkuSaleCalendarActivity::dismissFilterPopup)
                .setCustomView(this.headView)
                .setXOffset(R.style.anim_view_sku_filter)
                .setDismissOnTouchOutside(true)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.DEFINE)
                .setCancelable(false)
                .setHeight(ScreenUtils.getScreenHeightPx())
                .setAnimationDuration(0);
        PopupManager.showAsDropDown(this, builder);
    }

    /**
     * The first time the stored flag is not "yes", the guide is shown and the flag is written, so
     * later calls find "yes" and keep the guide hidden.
     */
    private void updateGuideVisibility() {
        boolean hideGuide = "yes".equalsIgnoreCase(LocalDataPrvdr.get("KEY_IS_HIDE_CALENDAR_FILTER_GUIDE"));
        this.guideView.setVisibility(hideGuide ? View.GONE : View.VISIBLE);
        if (!hideGuide) {
            LocalDataPrvdr.set("KEY_IS_HIDE_CALENDAR_FILTER_GUIDE", "yes");
        }
    }

    private void hideGuide() {
        this.guideView.setVisibility(View.GONE);
    }

    /**
     * A true flag moves to the previous month and scrolls that page to its end; a false flag moves
     * to the next month and scrolls it to the top. At the first or last month nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMonthPage(BooleanHolder booleanHolder){
        if(headView == null){
            return;
        }
        int index = this.headView.getOriSelectIndex();
        Log.e(TAG,"oriSelectIndex=" + index);
        if(booleanHolder.flag){
            if(index > 0){
                this.setCurrentMonth(index - 1);
                if(this.getCurrentFragment() != null){
                    this.getCurrentFragment().scrollToLast();
                }
            }

        } else {
            if(index < this.headView.getOriItemCount() - 1){
                this.setCurrentMonth(index + 1);
                if(this.getCurrentFragment() != null){
                    this.getCurrentFragment().scrollToTop();
                }
            }
        }
    }

    /**
     * The header is moved first, so getCurrentFragment, which reads the header's index, already
     * sees the new month.
     */
    private void setCurrentMonth(int index){
        this.headView.setCurrentItem(index);
        this.viewPager.setCurrentItem(index);
    }

    /**
     * Uses the header's selected index, so it is only correct once the header has been moved.
     */
    private SkuSaleCalendarItemFragment getCurrentFragment(){
        if(this.viewPager != null && this.pageAdapter != null && this.headView != null){
            return (SkuSaleCalendarItemFragment) this.pageAdapter.getItem(
                    this.headView.getOriSelectIndex());
        }
        return null;
    }

    /**
     * Any touch anywhere hides the guide before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        this.hideGuide();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns, in order of preference, the filter view's parameters, the caller's filter, or a new
     * default.
     */
    public SkuFilterParam getFilterParam() {
        return this.filterView != null ?
                this.filterView.getFilterParam()
                : (this.skuFilterParam != null ?
                this.skuFilterParam : SkuFilterParam.createDefault());
    }

    /**
     * Results are forwarded only to the month page the pager currently shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.pageAdapter != null) {
            Fragment fragment = this.pageAdapter.getFragment(this.viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The isRegistered guard stops a second registration; onDestroy unregisters, so month-change
     * events only arrive while the screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
