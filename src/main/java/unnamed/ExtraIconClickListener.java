package unnamed;

import android.view.View;

import com.quaronia.main.activities.DiscoverDetailActivity;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

/**
 * Click on the title bar's extra icon of a trend goods detail page: opens the fragment's trend
 * goods settings dialog.
 */
public final class ExtraIconClickListener implements View.OnClickListener {

    private final DiscoverDetailActivity activity;

    public ExtraIconClickListener(DiscoverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DiscoverDetailFragment fragment = DiscoverDetailActivity.getFragment(activity);
        if (fragment != null) {
            fragment.showTrendGoodsConfigDialog();
        }
    }
}
