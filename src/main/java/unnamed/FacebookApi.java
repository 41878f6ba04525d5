package unnamed;

import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.utils.DebugUtils;

import io.reactivex.Completable;

import org.json.JSONObject;

/**
 * The server calls of the Facebook binding page (settings/activities/ModifyFacebookAccountActivity).
 */
public final class FacebookApi {

    private FacebookApi() {
    }

    /**
     * Makes the Facebook page with this id and name the one shares go to
     * (account/facebookFanPageShareSetting); completes when the server answers code 0.
     */
    public static Completable bindFanPage(String fanPageId, String fanPageName) {
        JSONObject data = new JSONObject();
        try {
            data.put("fanpageid", fanPageId);
            data.put("fanpagename", fanPageName);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        return (Completable) ApiTaskFactory.get("account/facebookFanPageShareSetting", data, new RxOkTaskListener()).load();
    }
}
