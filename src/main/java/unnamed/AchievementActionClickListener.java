package unnamed;

import android.view.View;

import com.quaronia.main.activities.DiscoverTrendGoodsActivity_;
import com.quaronia.main.fragments.AchievementFragment;

/**
 * Action button of AchievementFragment's empty state: opens the trend goods page, where goods are
 * marked as owned or wanted.
 */
public final class AchievementActionClickListener implements View.OnClickListener {

    private final AchievementFragment fragment;

    public AchievementActionClickListener(AchievementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiscoverTrendGoodsActivity_.intentBuilder(v.getContext()).start();
    }
}
