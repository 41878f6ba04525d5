package unnamed;

import android.view.View;
import com.quaronia.main.tribe.activities.BaseTribeDetailActivity;

/**
 * Send button of a tribe detail screen: sends the comment.
 */
public final class TribeDetailSendClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TribeDetailSendClickListener(BaseTribeDetailActivity owner) {
        this.action = v -> owner.sendComment();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
