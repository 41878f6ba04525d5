package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class ShareCountClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ShareCountClickListener(TrendGoodsUserActionView_ owner) {
        this.action = v -> owner.submitShare();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
