/*
 * Supplies the pages of a bid ViewPager, one page per entry in the bid type list, each a bid item
 * fragment built from the shared SKU bid info. getItem first asks the base adapter for a fragment
 * it already holds at the position and only builds a new one when none comes back. The bid id and
 * callback listener are read at the moment a page is built, so setBidId and setListener must run
 * before the pager first asks for pages; later calls never reach fragments already built.
 */
package com.quaronia.main.shop.bid;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SkuBidInfo;

import java.util.List;

public class BidViewPagerAdapter extends SurvivableFragmentPagerAdapter {

    /**
     * May be null, in which case getCount reports zero pages; any position handed to
     * createFragment must be within the list's range.
     */
    private List<BidType> bidTypes;
    private SkuBidInfo skuBidInfo;
    private BidDetailFragment.Callback2 listener;
    private String bidId;

    public BidViewPagerAdapter(FragmentManager fm, List<BidType> bidTypes, SkuBidInfo skuBidInfo) {
        super(fm);
        this.bidTypes = bidTypes;
        this.skuBidInfo = skuBidInfo;
    }

    /**
     * Chooses which part of skuBidInfo the page shows from the bid type: BID and BID_SH both use
     * stockInfo, while BID_DIRECT, BID_RESALE, BID_STORAGE and BID_FUTURES each use their own
     * info, and every page also gets commonInfo. Any other type falls to default and returns null.
     * A null list entry makes the switch throw a NullPointerException.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        BidType bidType = bidTypes.get(position);
        switch (bidType) {
            case BID:
                // The listener is attached after build, so a null listener at this point stays
                // null in the fragment even if setListener is called later.
                fragment = BidItemFragment_.builder().from(bidId).setBidType(bidType).info(skuBidInfo.stockInfo).setCommonInfo(skuBidInfo.commonInfo).build();
                ((BidItemFragment) fragment).setCallback(listener);
                break;
            case BID_DIRECT:
                fragment = BidItemFragment_.builder().from(bidId).setBidType(bidType).info(skuBidInfo.directInfo).setCommonInfo(skuBidInfo.commonInfo).build();
                ((BidItemFragment) fragment).setCallback(listener);
                break;
            case BID_SH:
                fragment = BidItemFragment_.builder().from(bidId).setBidType(bidType).info(skuBidInfo.stockInfo).setCommonInfo(skuBidInfo.commonInfo).build();
                ((BidItemFragment) fragment).setCallback(listener);
                break;
            case BID_RESALE:
                fragment = BidItemFragment_.builder().from(bidId).setBidType(bidType).info(skuBidInfo.resaleInfo).setCommonInfo(skuBidInfo.commonInfo).build();
                ((BidItemFragment) fragment).setCallback(listener);
                break;
            case BID_STORAGE:
                fragment = BidItemFragment_.builder().from(bidId).setBidType(bidType).info(skuBidInfo.storageInfo).setCommonInfo(skuBidInfo.commonInfo).build();
                ((BidItemFragment) fragment).setCallback(listener);
                break;
            case BID_FUTURES:
                fragment = BidItemFragment_.builder().from(bidId).setBidType(bidType).info(skuBidInfo.futureInfo).setCommonInfo(skuBidInfo.commonInfo).build();
                ((BidItemFragment) fragment).setCallback(listener);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return bidTypes == null ? 0 : bidTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment returned here is handed back unchanged, so its arguments are not rebuilt from
        // the current bid id or info.
        Fragment fragment = getFragment(position);
        return fragment == null ? createFragment(position) : fragment;
    }

    // Pages are recreated rather than restored from saved state.
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public void setListener(BidDetailFragment.Callback2 listener) {
        this.listener = listener;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }
}
