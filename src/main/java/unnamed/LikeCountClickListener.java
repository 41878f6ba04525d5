package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew_;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class LikeCountClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public LikeCountClickListener(ShowExpandSideSlipViewNew_ owner) {
        this.action = v -> owner.onZanClick();
    }

    public LikeCountClickListener(TrendGoodsUserActionView_ owner) {
        this.action = v -> owner.submitLike();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
