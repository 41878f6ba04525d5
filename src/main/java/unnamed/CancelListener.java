package unnamed;

import android.view.View;

import com.quaronia.main.router.routers.RouteYingyinjiCampaign;
import com.quaronia.main.views.StickerView;

/**
 * Cancel button of the yingyinji campaign dialog: the dialog closes and the machine code is not
 * used.
 */
public final class CancelListener implements View.OnClickListener {

    private final RouteYingyinjiCampaign route;

    public CancelListener(RouteYingyinjiCampaign route) {
        this.route = route;
    }

    /**
     * Cancel button of a StickerView's delete dialog: the dialog closes and the sticker stays.
     */
    public CancelListener(StickerView stickerView) {
        this.route = null;
    }

    @Override
    public void onClick(View v) {
    }
}
