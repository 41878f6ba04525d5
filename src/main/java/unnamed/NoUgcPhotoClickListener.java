package unnamed;

import android.view.View;
import com.quaronia.main.views.TrendGoodsUserPhotoNoUGCLayout_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class NoUgcPhotoClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public NoUgcPhotoClickListener(TrendGoodsUserPhotoNoUGCLayout_ owner) {
        this.action = v -> owner.notifyClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
