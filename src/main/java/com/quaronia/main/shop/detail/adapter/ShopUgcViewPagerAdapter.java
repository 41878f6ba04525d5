package com.quaronia.main.shop.detail.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.data.enumerable.ShopUgcType;
import com.quaronia.main.shop.detail.fragment.ShopUgcFragment;

import java.util.List;

/**
 * Pager adapter with one ShopUgcFragment per ShopUgcType. Each tab gets its type's title and key,
 * the SHOP_SKU_UGC list type, and the id and source shared by all tabs.
 */
public class ShopUgcViewPagerAdapter extends SurvivableFragmentPagerAdapter {
    private List<ShopUgcType> types;
    private long id;
    private String source;
    public ShopUgcViewPagerAdapter(FragmentManager fm, List<ShopUgcType> types, long id, String source) {
        super(fm);
        this.types = types;
        this.id = id;
        this.source = source;    
    }

    /**
     * Asks the base adapter for an existing fragment at this position first, and builds a new one
     * only when none is found.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
        }
        return fragment;
    }

    private Fragment createFragment(int position) {
        ShopUgcType type = types.get(position);
        // A null entry in the types list yields no fragment for that tab.
        if (type == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", type.title);
        bundle.putString("key", type.key);
        bundle.putSerializable("type", ShowListFragmentType.SHOP_SKU_UGC);
        bundle.putLong("id", id);
        bundle.putString("source", source);
        return ShopUgcFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        // A null types list means zero pages.
        return types == null ? 0 : types.size();
    }
    
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
