/*
 * ViewPager adapter that creates one sell-form fragment per entry in sellTypeList. Each page gets
 * the matching slice of the shared SkuSellInfo together with its commonInfo, plus the shared
 * callback. getItem first asks the base adapter's getFragment for the position and creates a
 * fragment only when that returns null. The page count is the list size, and a null list gives no
 * pages.
 */
package com.quaronia.main.shop.sell;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.util.List;

public class SellViewPagerAdapter extends SurvivableFragmentPagerAdapter {

    /**
     * Source of every page's data. Each case picks its own sub-object, and every case also passes
     * commonInfo.
     */
    private SkuSellInfo sellInfo;
    private List<SellType> sellTypeList;
    /**
     * Passed to each fragment when it is created; fragments created before setCallback keep a null
     * callback.
     */
    private SellDetailFragment.SellDetailCallback callback;

    public SellViewPagerAdapter(FragmentManager fm, SkuSellInfo sellInfo, List<SellType> sellTypeList) {
        super(fm);
        this.sellInfo = sellInfo;
        this.sellTypeList = sellTypeList;
    }

    /**
     * Maps a position to its SellType and builds the matching fragment. SELL, RESELL, DIRECT and
     * DIRECT_FUTURE all use SellItemFragment and differ in the isResell flag, sellType and
     * sell-info slice. SELL_NOW and SELL_FUTURES use their own fragment classes. A position
     * outside the list throws from get.
     */
    private Fragment createFragment(int position) {
        SellType sellType = sellTypeList.get(position);
        switch (sellType) {
            case SELL: {
                SellItemFragment fragment = SellItemFragment_.builder()
                        .isResell(false)
                        .sellInfo(sellInfo.normalSellInfo)
                        .sellType(SellType.SELL)
                        .setCommonInfo(sellInfo.commonInfo)
                        .build();
                fragment.setCallback(callback);
                return fragment;
            }
            case SELL_NOW: {
                // The newSellNow flag picks the V2 fragment. It takes its data through a factory
                // method and its callback through setSellCallback, and the older builder path
                // below runs only when the flag is false.
                if (sellInfo.newSellNow) {    // 新样式的立即出售界面
                    SellNowItemV2Fragment fragment=
                            SellNowItemV2Fragment.Companion.newInstance(sellInfo.sellNowInfo,sellInfo.commonInfo);
                    fragment.setSellCallback(callback);
                    return fragment;
                }

                SellNowItemFragment fragment = SellNowItemFragment_.builder()
                        .setSellNowInfo(sellInfo.sellNowInfo)
                        .setCommonInfo(sellInfo.commonInfo)
                        .build();
                fragment.setCallback(callback);
                return fragment;
            }
            case SELL_FUTURES: {
                SellFuturesItemFragment fragment = SellFuturesItemFragment_.builder()
                        .setFuturesInfo(sellInfo.futuresSellInfo)
                        .setCommonInfo(sellInfo.commonInfo)
                        .build();
                fragment.setCallback(callback);
                return fragment;
            }
            // Same fragment class as SELL but with isResell true and RESELL as the type; both read
            // normalSellInfo.
            case RESELL: {
                SellItemFragment fragment = SellItemFragment_.builder()
                        .isResell(true)
                        .sellInfo(sellInfo.normalSellInfo)
                        .sellType(SellType.RESELL)
                        .setCommonInfo(sellInfo.commonInfo)
                        .build();
                fragment.setCallback(callback);
                return fragment;
            }
            case DIRECT: {
                SellItemFragment fragment = SellItemFragment_.builder()
                        .isResell(false)
                        .sellType(SellType.DIRECT)
                        .sellInfo(sellInfo.directSellInfo)
                        .setCommonInfo(sellInfo.commonInfo)
                        .build();
                fragment.setCallback(callback);
                return fragment;
            }
            case DIRECT_FUTURE: {
                SellItemFragment fragment = SellItemFragment_.builder()
                        .isResell(false)
                        .sellType(SellType.DIRECT)
                        .sellInfo(sellInfo.directFutureSellInfo)
                        .setCommonInfo(sellInfo.commonInfo)
                        .build();
                fragment.setCallback(callback);
                return fragment;
            }
            // A SellType without a case makes createFragment return null, and getItem passes that
            // null on unchanged.
            default:
                break;
        }
        return null;
    }

    /**
     * Call before the pager first asks for items, because the callback is given to fragments only
     * when they are created.
     */
    public void setCallback(SellDetailFragment.SellDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list yields 0 so the pager shows no pages instead of failing.
        return sellTypeList == null ? 0 : sellTypeList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Asks the base adapter's getFragment first, and createFragment runs only when that
        // returns null.
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
