package unnamed;

import android.view.View;

import com.quaronia.main.activities.TrendGoodsDetailActivity;

/**
 * The title bar's picture button of a goods detail: starts a post with the goods as its tag (as the
 * take-picture tile does).
 */
public final class RightButtonListener implements View.OnClickListener {

    private final TrendGoodsDetailActivity activity;

    public RightButtonListener(TrendGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
