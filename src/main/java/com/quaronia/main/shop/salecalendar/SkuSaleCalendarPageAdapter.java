/*
 * Pager adapter with one SkuSaleCalendarItemFragment page per SaleMonth, in list order. Pages are
 * created lazily in getItem and cached by position, and getFragment returns the cached page or
 * null. Every page gets the same year, month and skuId; only its saleMonth and the two pull flags
 * differ.
 */
package com.quaronia.main.shop.salecalendar;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.SaleCalendarSaleData;

import java.util.List;

public class SkuSaleCalendarPageAdapter extends SurvivableFragmentPagerAdapter {

    private String year;
    private String month;
    private String skuId;
    private List<SaleCalendarSaleData.SaleMonth> saleMonths;
    /**
     * Filled by getItem, so each position is created at most once per adapter instance.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public SkuSaleCalendarPageAdapter(FragmentManager fm, List<SaleCalendarSaleData.SaleMonth> saleMonths, String year, String month, String skuId) {
        super(fm);
        this.saleMonths = saleMonths;
        this.year = year;
        this.month = month;
        this.skuId = skuId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return saleMonths == null ? 0 : saleMonths.size();
    }

    private SkuSaleCalendarItemFragment createFragment(int position) {
        // Example with three months: page 0 gets canRefresh false and canLoadMore true, page 1
        // gets both true, and page 2 gets canLoadMore false.
        return SkuSaleCalendarItemFragment_
                .createBuilder()
                .saleMonth(getSaleMonth(position))
                .year(year)
                .month(month)
                .skuId(skuId)
                .canLoadMore(position < getCount() - 1)
                .canRefresh(position > 0)
                .build();
    }

    /**
     * Linear search comparing year and month as strings; returns the first match, or -1 when
     * nothing matches or the list is empty.
     */
    public int findMonthIndex(String year, String month) {
        int index = -1;
        int count = getCount();

        if (count <= 0) {
            return index;
        }

        for (int i = 0; i < count; i++) {
            SaleCalendarSaleData.SaleMonth saleMonth = saleMonths.get(i);
            if ((TextUtils.equals(saleMonth.year, year))
                    && TextUtils.equals(saleMonth.month, month)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * null when there is no list or the position is past its end.
     */
    public SaleCalendarSaleData.SaleMonth getSaleMonth(int position) {
        return saleMonths != null && position < saleMonths.size() ? saleMonths.get(position) : null;
    }

    @Override
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
