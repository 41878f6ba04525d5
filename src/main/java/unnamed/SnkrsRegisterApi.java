package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.snkrslotterydetails.bean.AmountAccountResp;

import org.json.JSONObject;

import io.reactivex.Single;

/**
 * The SNKRS draw calls that are no screen's own request bean: how many of the user's SNKRS accounts can enter
 * a draw (AmountAccountResp, "account_amount"). The path is a guess from its family (snkrs/...): nothing in the
 * tree names it.
 */
public final class SnkrsRegisterApi {

    private SnkrsRegisterApi() {
    }

    public static Single<AmountAccountResp> fetchAccountAmount(String activityId) {
        RxJsonTaskListener<AmountAccountResp> listener = new RxJsonTaskListener<AmountAccountResp>() {
            @Override
            public AmountAccountResp onTransform(JSONObject json) throws Throwable {
                JSONObject data = json.optJSONObject("data");
                return LoganSquare.parse(data != null ? data.toString() : "{}", AmountAccountResp.class);
            }
        };
        JSONObject options = new JSONObject();
        try {
            options.put("activity_id", activityId == null ? "" : activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("snkrs/getAccountAmount", options, listener).load();
        return listener;
    }
}
