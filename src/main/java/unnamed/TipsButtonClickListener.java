package unnamed;

import android.view.View;
import com.quaronia.main.views.FindFriendTipsCardView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class TipsButtonClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TipsButtonClickListener(FindFriendTipsCardView_ owner) {
        this.action = v -> { if (owner.listener != null) owner.listener.onTipClicked(owner.currentTip); };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
