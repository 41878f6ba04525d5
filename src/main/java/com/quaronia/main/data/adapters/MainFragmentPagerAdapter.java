/*
 * Pager adapter over a caller-supplied fragment list, which it holds by reference; it also
 * remembers the page the pager last made primary. replaceFirstFragment swaps slot 0 and notifies
 * the pager. getItemPosition then reports every fragment that is not a MainFragment as removed
 * (-2, POSITION_NONE). The pager destroys that fragment and calls getItem again, which returns the
 * new entry. Failures during the swap or while finishing the pager transaction are logged, not
 * thrown.
 */
package com.quaronia.main.data.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.main.fragments.MainFragment;
import com.quaronia.utils.DebugUtils;

import java.util.ArrayList;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private Fragment primaryFragment;

    public MainFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> list) {
        super(fragmentManager);
        this.fragments = list;
    }

    public void replaceFirstFragment(Fragment fragment) {
        try {
            // Only a non-null fragment that is not already added gets placed. An empty list makes
            // set throw IndexOutOfBoundsException, which the catch block logs.
            if (fragment != null && !fragment.isAdded()) {
                this.fragments.set(0, fragment);
                notifyDataSetChanged();
            }
        } catch (Throwable th) {
            reportError(th);
            DebugUtils.log(th);
            th.printStackTrace();
        }
    }

    private void reportError(final Throwable th) {
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        try {
            super.finishUpdate(viewGroup);
        } catch (Exception e) {
            reportError(e);
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getPrimaryFragment() {
        return this.primaryFragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A MainFragment is reported at position 0 wherever it sits, so the pager keeps it after a
        // data change.
        if (object == null || !(object instanceof MainFragment)) {
            return -2;
        }
        return 0;
    }
}
