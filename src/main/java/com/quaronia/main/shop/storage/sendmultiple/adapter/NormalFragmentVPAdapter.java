/*
 * Pages a ViewPager through a caller-supplied list of fragments. Replacing the list with
 * setFragments notifies the pager. Because getItemPosition always answers POSITION_NONE, the pager
 * drops every page on each notify and asks getItem again.
 */
package com.quaronia.main.shop.storage.sendmultiple.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NormalFragmentVPAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();

    public NormalFragmentVPAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it change the pages
     * after the next notify.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments(){
        return fragments;
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls getItem with it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    //解决notifyDatasetchanged页面不刷新的问题
    //需要重写这个方法：getItemPosition（），并且让它返回POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
