package unnamed;

import android.view.View;

import com.quaronia.main.data.providable.MachineLoginApi;
import com.quaronia.main.router.routers.RouteYingyinjiCampaign;
import com.quaronia.utils.Log;

import org.json.JSONObject;

/**
 * Confirm button of the yingyinji campaign dialog: logs the current user in on the machine whose
 * code the campaign link carried.
 */
public final class ConfirmListener implements View.OnClickListener {

    private static final String TAG = "ConfirmListener";

    private final RouteYingyinjiCampaign route;

    public ConfirmListener(RouteYingyinjiCampaign route) {
        this.route = route;
    }

    @Override
    public void onClick(View v) {
        MachineLoginApi.login(RouteYingyinjiCampaign.getMachineCode(route), new MachineLoginApi.LoginCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d(TAG, "machine login: " + data);
            }

            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "machine login failed", error);
            }
        });
    }
}
