package unnamed;

import android.view.View;
import com.quaronia.main.activities.BaseTribeDetailActivity_;

/**
 * Close button of the (activities package) tribe detail screen: goes back.
 */
public final class TribeDetailCloseClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TribeDetailCloseClickListener(BaseTribeDetailActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
