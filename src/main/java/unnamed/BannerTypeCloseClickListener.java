package unnamed;

import android.view.View;
import com.quaronia.main.activities.BannerTypeActivity_;

/**
 * Close button of the banner type screen: finishes it.
 */
public final class BannerTypeCloseClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public BannerTypeCloseClickListener(BannerTypeActivity_ owner) {
        this.action = v -> owner.finish();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
