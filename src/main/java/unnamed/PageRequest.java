package unnamed;

import android.text.TextUtils;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One page of a server-named list (the banner screens' "api" link parameter): GET pagePath with
 * the link's "params" JSON object as request values plus nextkey (empty for the first page).
 */
public class PageRequest {

    public void loadPage(String nextKey, String pagePath, String pageParams, AsyncHttpTaskJSONListener callback) {
        Map<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(pageParams)) {
            try {
                JSONObject params = new JSONObject(pageParams);
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    data.put(key, params.optString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.put("nextkey", nextKey == null ? "" : nextKey);
        String api = pagePath == null ? "" : pagePath;
        // the links name the api as a path ("/feed/..."); the api names of the tree have no leading slash
        if (api.startsWith("/")) {
            api = api.substring(1);
        }
        ApiTaskFactory.get(api, data, callback).load();
    }

    public void loadMorePage(String nextKey, String pagePath, String pageParams, AsyncHttpTaskJSONListener callback) {
        loadPage(nextKey, pagePath, pageParams, callback);
    }
}
