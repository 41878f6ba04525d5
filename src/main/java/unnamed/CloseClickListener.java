package unnamed;

import android.view.View;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;
import com.quaronia.main.activities.BaseTribeDetailActivity_;
import com.quaronia.main.activities.BannerTypeActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class CloseClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public CloseClickListener(BannerTypeActivity_ owner) {
        this.action = v -> owner.finish();
    }

    public CloseClickListener(BaseTribeDetailActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public CloseClickListener(PaperPlaneCameraActivity_ owner) {
        this.action = v -> owner.handleClose();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
