package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the fashion pick comment requests.
 */
public class CommentRequestParams {

    /**
     * A product score as shown next to its stars: rounded to one decimal, so 7.26 gives 7.3.
     */
    public static float formatScore(float score) {
        return Math.round(score * 10f) / 10f;
    }

    /**
     * Loads one page of the users who gave a goods item the given status ("goods/userStatus").
     * An empty nextKey asks for the first page. The page, or the failure, goes to callback.
     */
    public void fetchStatuses(String statusType, long gid, String nextKey, final UserStatusCallback callback) {
        AsyncHttpTaskListener<TrendGoodsUserStatusData> listener = new AsyncHttpTaskListener<TrendGoodsUserStatusData>() {
            @Override
            public void onComplete(String key, @Nullable TrendGoodsUserStatusData response) {
                if (response == null || response.statusCode != 0 || response.data == null) {
                    callback.onError(new Exception(response == null ? "empty response" : String.valueOf(response.statusCode)));
                    return;
                }
                callback.onLoaded(response.data.userList, response.data.nextKey);
            }

            @Override
            public TrendGoodsUserStatusData onStream(String key, InputStream is) throws Exception {
                return LoganSquare.parse(is, TrendGoodsUserStatusData.class);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("gid", String.valueOf(gid));
        params.put("type", statusType == null ? "" : statusType);
        params.put("nextkey", nextKey == null ? "" : nextKey);
        ApiTaskFactory.get("goods/userStatus", params, listener).load(false);
    }

    /**
     * Marks (like) or unmarks (unlike) a goods item for the current user ("goods/like" or
     * "goods/unlike", the goods id under "id"); the reply goes to listener.
     */
    public void requestLike(long gid, boolean like, AsyncHttpTaskListener<org.json.JSONObject> listener) {
        Map<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(gid));
        ApiTaskFactory.get(like ? "goods/like" : "goods/unlike", params, listener).load(false);
    }

    /**
     * The goods detail's second mark (dislike): sent as "goods/unlike", the call the trend goods
     * zan buttons make for a thumbs-down, whichever way the mark goes; the reply goes to listener.
     */
    public void requestDislike(long gid, boolean dislike, AsyncHttpTaskListener<org.json.JSONObject> listener) {
        Map<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(gid));
        ApiTaskFactory.get("goods/unlike", params, listener).load(false);
    }

    /**
     * Loads one page of a user's notes on a goods item: params is the JSON {"uid", "gid"} the
     * notes screen hands BannerFourFragment, sent to "goods/shows" with the goods id as "id"; an
     * empty nextKey asks for the first page. The shows and the next key go to callback.
     */
    public void request(String params, final String nextKey, final BannerDataCallback callback) {
        JSONObject data;
        try {
            data = new JSONObject(params);
            data.put("id", data.optLong("gid"));
            data.put("nextkey", nextKey == null ? "" : nextKey);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        AppUtils.request("goods/shows", data, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    if (json == null || json.getInt("code") != 0) {
                        onError(new Exception("goods/shows: " + json));
                        return;
                    }
                    JSONObject page = json.getJSONObject("data");
                    JSONArray array = page.optJSONArray("shows");
                    List<Show> shows = new ArrayList<>();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            shows.add(Show.valueOf(array.getJSONObject(i)));
                        }
                    }
                    callback.onLoaded(shows, page.optString("nextkey", ""), nextKey);
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        }).execute(false);
    }
}
