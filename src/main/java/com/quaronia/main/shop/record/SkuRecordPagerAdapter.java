/*
 * Supplies one SkuRecordItemFragment per channel to a view pager and tracks the live ones in a
 * SparseArray keyed by position. A new fragment gets the goods id, its channel and a filter: the
 * latest one passed to updateFilter, or else one built from the size and type strings given to the
 * constructor. updateFilter stores a non-null filter and pushes it to every tracked fragment, and
 * destroyItem removes a position from tracking.
 */
package com.quaronia.main.shop.record;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.RecordType;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;

import java.util.List;

import unnamed.FilterInfo;

public class SkuRecordPagerAdapter extends SurvivableFragmentPagerAdapter {
    /**
     * The page count equals this list's size; a null list gives zero pages.
     */
    private List<SkuRecordConfig.Channel> channels;
    private String goodsId;
    private String size;
    private String type;
    /**
     * The most recent filter passed to updateFilter, applied to fragments created afterwards.
     */
    private FilterInfo filterInfo;
    /**
     * Positions whose fragment is currently instantiated, added by getItemFragment and removed by
     * destroyItem, so updateFilter reaches only these.
     */
    private SparseArray<SkuRecordItemFragment> fragments;

    public SkuRecordPagerAdapter(final FragmentManager supportFragment,
                                 List<SkuRecordConfig.Channel> channels,
                                 String goodsId, String size, String type) {
        super(supportFragment);
        this.channels = channels;
        this.goodsId = goodsId;
        this.size = size;
        this.type = type;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItemFragment(int position) {
        // A fragment already found for this position is reused before a new one is created; either
        // way it is recorded, and the cast on put requires it to be a SkuRecordItemFragment.
        Fragment fragment = findExistingFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
        }
        fragments.put(position, (SkuRecordItemFragment) fragment);
        return fragment;
    }

    private SkuRecordItemFragment createFragment(int index) {
        DetailSize ds = null;
        // A null or empty size leaves ds null, so the default filter carries no size.
        if (!TextUtils.isEmpty(this.size)) {
            ds = new DetailSize();
            ds.setId(this.size);
        }

        // channels.get(index) requires index to lie below getCount().
        SkuRecordItemFragment fragment = SkuRecordItemFragment_.builder().
                goodsId(this.goodsId).
                channel(this.channels.get(index)).
                build();
        RecordType recordType = null;
        // Type follows the same rule: only a non-empty string yields a RecordType.
        if (!TextUtils.isEmpty(this.type)) {
            recordType = new RecordType();
            recordType.id = this.type;
        }
        FilterInfo filterInfo = new FilterInfo();
        filterInfo.recordType = recordType;
        filterInfo.detailSize = ds;
        // A stored filter takes precedence over the constructor defaults; e.g. after
        // updateFilter(f), a page created later receives f rather than the size and type filter.
        fragment.setFilterInfo(this.filterInfo != null ? this.filterInfo : filterInfo);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the position keeps updateFilter from reaching a destroyed fragment.
        fragments.delete(position);
    }

    @Override
    public int getCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    public void updateFilter(FilterInfo filterInfo) {
        try {
            // A null argument neither replaces the stored filter nor triggers any update.
            if (filterInfo != null) {
                this.filterInfo = filterInfo;
            }
            if (filterInfo == null || fragments.size() == 0) {
                return;
            }
            int size = fragments.size();
            // Walks the SparseArray by slot index and reads the key at each slot, because live
            // positions need not be contiguous, e.g. only positions 2 and 3 may be present.
            for (int i = 0; i < size; i++) {
                int position = fragments.keyAt(i);
                SkuRecordItemFragment fragment = fragments.get(position);
                if (fragment != null) {
                    fragment.update(filterInfo);
                }
            }
        } catch (Exception ex) {
            // An exception thrown by one fragment's update ends the loop here, so fragments after
            // it keep their old filter; the exception is only printed.
            ex.printStackTrace();
        }
    }
}
