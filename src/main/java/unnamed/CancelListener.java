package unnamed;

import android.view.View;

import com.quaronia.main.router.routers.RouteYingyinjiCampaign;

/**
 * Cancel button of the yingyinji campaign dialog: the dialog closes and the machine code is not
 * used.
 */
public final class CancelListener implements View.OnClickListener {

    private final RouteYingyinjiCampaign route;

    public CancelListener(RouteYingyinjiCampaign route) {
        this.route = route;
    }

    @Override
    public void onClick(View v) {
    }
}
