package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of VisitorFragment's grid: asks the api ("feed/guestpage" or "feed/timeline") for the
 * page after nextKey, whose reply is {code, data: {timeline: [{show}...], nextkey}}; the shows
 * and the next key go to the callback, a nonzero code or a bad reply is an error.
 */
public final class FriendRequest extends AsyncHttpTaskJSONListener {

    public FriendRequestCallback callback;

    public void load(String api, String nextKey, boolean canUseCache) {
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request(api, params, this).execute(canUseCache);
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        try {
            if (json == null || json.getInt("code") != 0) {
                onError(new Exception(url + ": " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            JSONArray array = data.optJSONArray("timeline");
            List<Show> shows = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i).optJSONObject("show");
                    if (item != null) {
                        shows.add(Show.valueOf(item));
                    }
                }
            }
            if (callback != null) {
                callback.onLoaded(shows, data.optString("nextkey", ""));
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e instanceof Exception ? (Exception) e : new Exception(e));
        }
    }
}
