package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class LikeContainerClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public LikeContainerClickListener(TrendGoodsUserActionView_ owner) {
        this.action = v -> owner.submitLike();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
