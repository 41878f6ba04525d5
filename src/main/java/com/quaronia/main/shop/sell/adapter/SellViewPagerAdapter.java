/*
 * Supplies one fragment per sell flow type to a pager, in the order of the type list given at
 * construction. getItem first asks the base adapter for a fragment it already holds for that
 * position, and builds a new one through createFragment only when none is found. createFragment
 * chooses the fragment class and the part of the shared SkuSellInfo to pass for each type, and
 * gives every new fragment the current detail callback. setDetailListener should be called before
 * pages are created, because fragments built earlier keep whatever value they were given.
 */
package com.quaronia.main.shop.sell.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.sell.SellDetailFragment;
import com.quaronia.main.shop.sell.SellFuturesItemFragment;
import com.quaronia.main.shop.sell.SellFuturesItemFragment_;
import com.quaronia.main.shop.sell.SellItemFragment;
import com.quaronia.main.shop.sell.SellItemFragment_;
import com.quaronia.main.shop.sell.SellNowItemFragment;
import com.quaronia.main.shop.sell.SellNowItemFragment_;
import com.quaronia.main.shop.sell.SellNowItemV2Fragment;

import java.util.List;

public class SellViewPagerAdapter extends SurvivableFragmentPagerAdapter {

    /**
     * Shared by every page; the SELL case writes into its sale object.
     */
    private SkuSellInfo skuSellInfo;

    /**
     * Page positions follow this list's order, and a null list gives zero pages.
     */
    private List<SellType> flowTypes;

    private SellDetailFragment.SellDetailCallback detailListener;

    public SellViewPagerAdapter(FragmentManager fm, SkuSellInfo skuSellInfo, List<SellType> types) {
        super(fm);
        this.skuSellInfo = skuSellInfo;
        this.flowTypes = types;
    }

    private Fragment createFragment(int position) {
        // A position outside the list throws here, and switching on a null type throws
        // NullPointerException.
        SellType sellType = flowTypes.get(position);
        switch (sellType) {
            case SELL: {
                // Two values are copied into sale before the SELL page is built. RESELL passes the
                // same sale object, so it also sees these values if the SELL page was created
                // first.
                skuSellInfo.sale.selected = skuSellInfo.supportPriceJiao;
                skuSellInfo.sale.tabIndex = skuSellInfo.maxDecimalPrice;
                SellItemFragment sellItemFragment = SellItemFragment_.builder()
                        .isResell(false)
                        .sellInfo(skuSellInfo.sale)
                        .sellType(SellType.SELL)
                        .accountInfo(skuSellInfo.honestInfo)
                        .build();
                sellItemFragment.setCallback(detailListener);
                return sellItemFragment;
            }
            // Futures selling gets its own fragment class and the futures data.
            case SELL_FUTURES: {
                SellFuturesItemFragment fragment = SellFuturesItemFragment_
                        .builder()
                        .sellInfo(skuSellInfo.futures)
                        .accountInfo(skuSellInfo.honestInfo)
                        .build();
                fragment.setCallback(detailListener);
                return fragment;
            }
            case SELL_NOW: {
                Fragment sellItemFragment;
                // With enableBatch, the V2 fragment is used, and it gets the callback through
                // setCallback as well.
                if (skuSellInfo.enableBatch) {
                    SellNowItemV2Fragment fragment = SellNowItemV2Fragment.Companion.newInstance(skuSellInfo.immediateSale, skuSellInfo.honestInfo);
                    fragment.setCallback(detailListener);
                    sellItemFragment = fragment;
                } else {
                    SellNowItemFragment fragment = SellNowItemFragment_.builder()
                            .sellInfo(skuSellInfo.immediateSale)
                            .accountInfo(skuSellInfo.honestInfo)
                            .build();
                    fragment.setCallback(detailListener);
                    sellItemFragment = fragment;
                }
                return sellItemFragment;
            }
            // Resale reuses SellItemFragment with isResell true and the same sale data as SELL.
            case RESELL: {
                SellItemFragment sellItemFragment = SellItemFragment_.builder()
                        .isResell(true)
                        .sellInfo(skuSellInfo.sale)
                        .sellType(SellType.RESELL)
                        .accountInfo(skuSellInfo.honestInfo)
                        .build();
                sellItemFragment.setCallback(detailListener);
                return sellItemFragment;
            }
            case DIRECT: {
                SellItemFragment fragment = SellItemFragment_
                        .builder()
                        .isResell(false)
                        .sellType(SellType.DIRECT)
                        .sellInfo(skuSellInfo.directSale)
                        .accountInfo(skuSellInfo.honestInfo)
                        .build();

                fragment.setCallback(detailListener);
                return fragment;
            }
            // This case takes futureDirectSale but passes SellType.DIRECT as the type, so the
            // fragment receives the same type value as the DIRECT page.
            case DIRECT_FUTURE: {
                SellItemFragment fragment = SellItemFragment_
                        .builder()
                        .isResell(false)
                        .sellType(SellType.DIRECT)
                        .sellInfo(skuSellInfo.futureDirectSale)
                        .accountInfo(skuSellInfo.honestInfo)
                        .build();
                fragment.setCallback(detailListener);
                return fragment;
            }
            // A type with no case here produces a null fragment for that page.
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter is asked first, so a fragment it still holds for this position is
        // reused rather than rebuilt.
        Fragment fragment = getFragment(position);
        // 判断当前的 Fragment 是否存在，不存在时才创建
        if (fragment == null) {
            fragment = createFragment(position);
        }
        return fragment;
    }

    public void setDetailListener(SellDetailFragment.SellDetailCallback callback) {
        this.detailListener = callback;
    }

    @Override
    public int getCount() {
        return flowTypes == null ? 0 : flowTypes.size();
    }

    /**
     * Position handling is left entirely to the base adapter.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
