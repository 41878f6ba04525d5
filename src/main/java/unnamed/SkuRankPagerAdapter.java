/*
 * Builds one rank page per category, on demand. Each page gets its own category and the same
 * default rank.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.skurank.SkuAllRankActivity;
import com.quaronia.main.shop.skurank.SkuAllRankItemFragment_;

import java.util.List;

/**
 * One SkuAllRankItemFragment_ page for each rank category, in the given order.
 */
public class SkuRankPagerAdapter extends SurvivableFragmentPagerAdapter {

    private final String defaultRank;
    private final List<SkuAllRankActivity.RankCategory> rankCategories;

    public SkuRankPagerAdapter(FragmentManager fragmentManager, String defaultRank,
                               List<SkuAllRankActivity.RankCategory> rankCategories) {
        super(fragmentManager);
        this.defaultRank = defaultRank;
        this.rankCategories = rankCategories;
    }

    @Override
    public int getCount() {
        // A null category list gives zero pages, not an error.
        return rankCategories == null ? 0 : rankCategories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment that getFragment already has for this position is reused; a new one is built
        // only when it returns null.
        Fragment fragment = getFragment(position);
        return fragment == null ? createPageFragment(position) : fragment;
    }

    /**
     * Every page gets the same defaultRank; only the category differs from page to page.
     */
    private Fragment createPageFragment(int position) {
        return SkuAllRankItemFragment_.builder()
                .withRankCategory(rankCategories.get(position))
                .withDefaultRank(defaultRank)
                .build();
    }
}
