/*
 * Shows a list of sale months as a horizontally paged header, six months per ViewPager page, and
 * highlights one month with larger bold text and a dot. setMonths splits the list into page
 * sublists and installs an adapter that builds and caches each page's month items the first time
 * the page is requested. It then selects the starting month. A tap on a month item, or a swipe
 * that lands on another page, goes through selectMonth, which restyles every item built so far and
 * reports the month's index in the original list to the listener. setMonths must run before
 * setCurrentItem, because the pages and item lists are created there.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SaleCalendarSaleData;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 销售日历头部月份视图
 */
@EViewGroup(R.layout.view_sku_sale_calendar_header)
public class MonthHeaderView extends RelativeLayout {
    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;

    // 6个月为一页
    private List<List<SaleCalendarSaleData.SaleMonth>> monthPages;
    /**
     * Every month item built so far, across all pages, in build order. selectMonth restyles only
     * these items, so items on pages not yet built take their style from selectedIndex when they
     * are created.
     */
    private List<LinearLayout> monthLayouts;
    /**
     * Page views keyed by page position. They are kept after the pager removes them, so each page
     * is built once and its items are added to monthLayouts only once.
     */
    private SparseArray<LinearLayout> pageLayouts;

    // 原始月份数据
    private List<SaleCalendarSaleData.SaleMonth> months;

    /**
     * Receives the original-list index of a month chosen by tap or swipe, and is not called for
     * setCurrentItem.
     */
    private OnTabSelectedListener tabSelectedListener;
    /**
     * Index into months, not into a page; it stays -1 until setMonths or a selection sets it.
     */
    private int selectedIndex = -1;
    // 上一次选中的页，用来处理选中月份和CurrentItem 的联动
    private int currentPage = -1;

    public MonthHeaderView(Context context) {
        super(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MonthHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MonthHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonthHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取原始数据的Item数量
     */
    public int getOriItemCount() {
        // Counts the months across all pages, and is zero before setMonths or when setMonths got
        // null.
        return months == null ? 0 : months.size();
    }

    /**
     * 获取原始数据的选中Index
     */
    public int getOriSelectIndex() {
        return selectedIndex;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    private LinearLayout createPageLayout(int index) {
        LinearLayout pageLayout = new LinearLayout(getContext());
        pageLayout.setOrientation(LinearLayout.HORIZONTAL);
        pageLayout.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CLIP_HORIZONTAL);

        View.OnClickListener onClickListener = this::onMonthClicked;

        List<SaleCalendarSaleData.SaleMonth> monthList = monthPages.get(index);
        for (SaleCalendarSaleData.SaleMonth month : monthList) {
            // indexOf gives the position of the first element equal to month, which becomes the
            // item's tag and ties page items back to the original list; for example, the second
            // item on page 2 gets 13.
            int oriIndex = months.indexOf(month);
            LinearLayout monthItem = createMonthItem(oriIndex, onClickListener, month, oriIndex == selectedIndex);
            pageLayout.addView(monthItem);
            monthLayouts.add(monthItem);
        }

        return pageLayout;
    }

    private LinearLayout createMonthItem(
            int oriIndex,
            View.OnClickListener onClickListener,
            SaleCalendarSaleData.SaleMonth month,
            boolean isSelected) {
        LinearLayout monthItem = new LinearLayout(getContext());
        monthItem.setOrientation(LinearLayout.VERTICAL);
        monthItem.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        monthItem.setMinimumHeight(ScreenUtils.dp2px(72));

        NiceEmojiTextView monthTextView = new NiceEmojiTextView(getContext());
        // updateMonthItem looks up the ids tv_month and indicator; the 月 label has no id because
        // its style never changes.
        monthTextView.setId(R.id.tv_month);
        monthTextView.setTextColor(getResources().getColor(R.color.main_color));
        // These selected and unselected values (32sp bold, -3dp bottom padding, visible dot) must
        // match updateMonthItem, which reapplies them on every selection change.
        monthTextView.setTextSize(isSelected ? 32f : 15f);
        monthTextView.getPaint().setFakeBoldText(isSelected);
        monthTextView.setText(month.month);
        monthTextView.setMaxLines(1);
        monthTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
        monthTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        monthTextView.setIncludeFontPadding(false);
        monthTextView.setPadding(0, 0, 0, isSelected ? ScreenUtils.dp2px(-3) : 0);
        // The item and all three children carry the same tag and click listener, so a tap anywhere
        // on the item selects that month.
        monthTextView.setTag(oriIndex);
        monthTextView.setOnClickListener(onClickListener);
        monthItem.addView(monthTextView);

        NiceEmojiTextView monthDescTextView = new NiceEmojiTextView(getContext());
        monthDescTextView.setTextColor(getResources().getColor(R.color.main_color));
        monthDescTextView.setTextSize(10f);
        monthDescTextView.setText("月");
        monthDescTextView.setMaxLines(1);
        monthDescTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        monthDescTextView.setIncludeFontPadding(false);
        monthDescTextView.setTag(oriIndex);
        monthDescTextView.setOnClickListener(onClickListener);
        monthItem.addView(monthDescTextView);

        ImageView indicatorImageView = new ImageView(getContext());
        indicatorImageView.setId(R.id.indicator);
        indicatorImageView.setImageResource(R.drawable.bg_indicator_dot_black);
        indicatorImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        indicatorImageView.setOnClickListener(onClickListener);
        indicatorImageView.setTag(oriIndex);
        indicatorImageView.setPadding(0, ScreenUtils.dp2px(2), 0, 0);
        monthItem.addView(indicatorImageView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // With WRAP_CONTENT width and equal weight, the page's spare width is shared equally among
        // its items, so a short last page still spreads across the row.
        layoutParams.weight = 1;
        monthItem.setLayoutParams(layoutParams);
        monthItem.setTag(oriIndex);
        monthItem.setOnClickListener(onClickListener);

        return monthItem;
    }

    private void onMonthClicked(View v) {
        try {
            // The tag is the Integer set in createMonthItem; a missing or non-Integer tag throws
            // inside the try and is only printed.
            selectMonth((Integer) v.getTag(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Read on every call, so the count follows the pages from the latest setMonths.
                return monthPages == null ? 0 : monthPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object is the page view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout pageLayout = null;
                if (position < 0 || position >= getCount()) {
                    return null;
                }
                // Reuse the cached page if it was built earlier; otherwise build it and cache it.
                pageLayout = pageLayouts.get(position);
                if (pageLayout == null) {
                    pageLayout = createPageLayout(position);
                    pageLayouts.put(position, pageLayout);
                }
                container.addView(pageLayout);
                return pageLayout;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the page stays in pageLayouts and is reattached on the
                // next instantiateItem.
                container.removeView((View) object);
            }
        };
        this.viewPager.setAdapter(pagerAdapter);
    }

    private void selectMonth(int index, boolean isManualSelect) {
        // 更新各月份的选中状态，手动选中时回调监听
        selectedIndex = index;
        // The listener fires only for the item whose tag equals index, so an index that matches no
        // built item styles everything as unselected and reports nothing.
        for (LinearLayout item : monthLayouts) {
            boolean isCurrentMonth = ((Integer) item.getTag()) == index;
            updateMonthItem(item, isCurrentMonth);
            if (isManualSelect && isCurrentMonth && tabSelectedListener != null) {
                tabSelectedListener.onMonthSelected(index);
            }
        }
    }

    private void updateMonthItem(LinearLayout monthItem, boolean isSelected) {
        if (monthItem == null) {
            return;
        }

        // Relies on the ids set in createMonthItem; the lookup searches only inside this item.
        TextView monthTextView = monthItem.findViewById(R.id.tv_month);
        monthTextView.setTextSize(isSelected ? 32f : 15f);
        monthTextView.getPaint().setFakeBoldText(isSelected);
        monthTextView.setPadding(0, 0, 0, isSelected ? ScreenUtils.dp2px(-3) : 0);

        ImageView indicatorImageView = monthItem.findViewById(R.id.indicator);
        indicatorImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Page is index / 6, e.g. index 13 is on page 2. currentPage is set before the page changes,
     * so the page listener leaves this selection alone and a later swipe can tell its direction.
     */
    public void setCurrentItem(int index) {
        currentPage = index / 6;
        selectMonth(index, false);
        viewPager.setCurrentItem(index / 6);
    }

    public void setMonths(List<SaleCalendarSaleData.SaleMonth> months, int selectedIndex) {
        this.months = months;
        this.selectedIndex = selectedIndex;

        this.monthPages = new ArrayList<>();
        int dataLen = this.months == null ? 0 : this.months.size();
        // Ceiling division: 14 months give (14 + 5) / 6 = 3 pages, holding months 0–5, 6–11 and
        // 12–13.
        int pageCount = (dataLen + 5) / 6;
        for (int i = 0; i < pageCount; i++) {
            // Math.min trims the last page so it never reaches past the end of months.
            this.monthPages.add(this.months.subList(i * 6, Math.min(i * 6 + 6, dataLen)));
        }

        // Both caches are replaced before the new adapter is set, so every page is rebuilt from
        // the new list.
        this.monthLayouts = new ArrayList<>();
        this.pageLayouts = new SparseArray<>();
        setupAdapter();
        // Runs before the page listener below is added, so the first page jump neither reselects a
        // month nor notifies the listener.
        setCurrentItem(selectedIndex);

        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page set through setCurrentItem has already recorded currentPage, so only page
                // changes made by swiping reach the code below.
                if (position == currentPage) {
                    return;
                }
                // 翻页后选中新页中的月份
                int index = position * 6;
                if (currentPage >= 0) {
                    // Going back always lands on a full page, because only the last page can hold
                    // fewer than six, so position * 6 + 5 exists; for example, going from page 2
                    // back to page 1 selects index 11.
                    if (currentPage > position) {
                        // 翻到前一页，选中该页最后一个月
                        index = position * 6 + 5;
                    } else {
                        // 翻到后一页，选中该页第一个月
                        index = position * 6;
                    }
                }

                selectMonth(index, true);
                // Recorded after selecting, so the next swipe compares against this page.
                currentPage = position;
            }
        });
    }

    public interface OnTabSelectedListener {
        void onMonthSelected(int index);
    }
}
