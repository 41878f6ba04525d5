/*
 * Fragment pager adapter that also keeps a position-keyed lookup of the fragments currently
 * instantiated. Fragments are added in instantiateItem and dropped in destroyItem, so getFragment
 * returns null for any page that is not live. Errors thrown while finishing an update are logged
 * and swallowed.
 */
package com.quaronia.main.data.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.utils.DebugUtils;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public SmartFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped before the superclass destroys the fragment, so getFragment stops returning it.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object f = super.instantiateItem(container, position);
        fragments.put(position, (Fragment) f);
        return f;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
