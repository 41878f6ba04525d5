/*
 * Serves pages straight from the list it was given, so page count and order follow that list. Each
 * position maps to one fixed fragment instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of DiscoverSearchActivity: one fragment per position of the given list.
 */
public final class SearchPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SearchPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from the list itself.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
