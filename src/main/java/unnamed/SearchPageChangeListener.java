package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.search.activities.DiscoverSearchActivity;

/**
 * Makes the selected page of DiscoverSearchActivity the current one and loads the keyword in the
 * search box into it.
 */
public final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {

    private final DiscoverSearchActivity activity;

    public SearchPageChangeListener(DiscoverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        DiscoverSearchActivity.setCurrentPage(activity, position);
        DiscoverSearchActivity.loadKeyword(activity, activity.searchEdit.getText().toString().trim());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
