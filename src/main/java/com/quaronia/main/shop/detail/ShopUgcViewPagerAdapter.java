/*
 * Supplies one page per ShopUgcType in the list, each page a ShopUgcFragment tied to a single
 * item. getPageItem first asks the parent adapter for a fragment it already holds at that
 * position. It builds a new one only when none is cached, so an existing page is reused rather
 * than rebuilt.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.data.enumerable.ShopUgcType;

import java.util.List;

import unnamed.ShowSource;

public class ShopUgcViewPagerAdapter extends SurvivableFragmentPagerAdapter {

    private List<ShopUgcType> types;
    private long itemId;
    private String source;

    public ShopUgcViewPagerAdapter(FragmentManager fm, List<ShopUgcType> types, long itemId, String source) {
        super(fm);
        this.types = types;
        this.itemId = itemId;
        this.source = source;
    }

    @Override
    public Fragment getPageItem(int position) {
        Fragment fragment = getCachedFragment(position);
        if (fragment == null) {
            fragment = this.createFragment(position);
        }
        return fragment;
    }


    /**
     * Position must be below getCount. A null entry in the list yields no fragment, and
     * getPageItem returns that null as is. The arguments carry the type's title and key, the fixed
     * SHOP_SKU_UGC value, the item id and the source string.
     */
    private Fragment createFragment(int position) {
        ShopUgcType type = this.types.get(position);
        if (type == null) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString("title", type.title);
        args.putString("key", type.key);
        args.putSerializable("type", ShowSource.SHOP_SKU_UGC);
        args.putLong("id", this.itemId);
        args.putString("source", source);
        return ShopUgcFragment.newInstance(args);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return this.types == null ? 0 : this.types.size();
    }
}
